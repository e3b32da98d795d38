/*
 * Binds each DataModel to a row showing its image, title and actors.
 */
package hourly.worker.records.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import hourly.worker.records.entity.DataModel;

import vadx.asgu.wbchy.R;

public class CFAdapter extends BaseQuickAdapter<DataModel, BaseViewHolder> {

    public CFAdapter() {
        super(R.layout.item_cf);
    }

    @Override
    protected void convert(BaseViewHolder helper, DataModel item) {
        // Glide loads item.img into the row's image view asynchronously and shows ic_empty until
        // the image arrives.
        Glide.with(getContext()).load(item.img).placeholder(R.mipmap.ic_empty).into((ImageView) helper.findView(R.id.img));
        helper.setText(R.id.title, item.title);
        helper.setText(R.id.actor, item.actors);
    }
}
