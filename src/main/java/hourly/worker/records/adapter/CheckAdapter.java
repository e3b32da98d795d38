/*
 * Shows a list of strings as single-choice rows and marks the row at selectedPosition, which
 * starts at 0, so the first row is selected when the adapter is created.
 */
package hourly.worker.records.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import vadx.asgu.wbchy.R;

public class CheckAdapter extends SingleSelectAdapter<String, BaseViewHolder> {

    public CheckAdapter(List<String> data) {
        super(R.layout.item_check, data);
        this.selectedPosition = 0;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.title, item);
        helper.getView(R.id.title).setSelected(selectedPosition == getItemPosition(item));
    }
}
