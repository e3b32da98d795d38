/*
 * Binds each DataModel to an item_cf row: its img loads into the image view through Glide with
 * ic_empty as the placeholder, and its title and actors fill two text views.
 */
package hourly.worker.records.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import com.chad.library.adapter.base.BaseQuickAdapter;

import hourly.worker.records.entity.DataModel;

import vadx.asgu.wbchy.R;

public class CastAdapter extends BaseQuickAdapter<DataModel, BaseViewHolder> {

    public CastAdapter() {
        super(R.layout.item_cf);
    }

    @Override
    protected void convert(BaseViewHolder helper, final DataModel item) {

        Glide.with(getContext()).load(item.img)
                .placeholder(R.mipmap.ic_empty)
                .into((ImageView) helper.findView(R.id.img));
        helper.setText(R.id.title, item.title);
        // The actors string is shown exactly as stored on the item.
        helper.setText(R.id.actor, item.actors);
    }
}
