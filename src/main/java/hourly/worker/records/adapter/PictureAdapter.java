/*
 * Shows each PictureModel as an item_picture cell whose image Glide loads from getPicPath(), with
 * ic_empty shown until the load completes.
 */
package hourly.worker.records.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import com.chad.library.adapter.base.BaseQuickAdapter;

import hourly.worker.records.entity.PictureModel;

import vadx.asgu.wbchy.R;

public class PictureAdapter extends BaseQuickAdapter<PictureModel, BaseViewHolder> {

    public PictureAdapter() {
        super(R.layout.item_picture);
    }

    @Override
    protected void convert(BaseViewHolder helper, final PictureModel item) {

        // The path goes to Glide unchanged, so it must be in a form Glide can load, such as a file
        // path or URI.
        Glide.with(getContext()).load(item.getPicPath())
                .placeholder(R.mipmap.ic_empty)
                .into((ImageView) helper.findView(R.id.img));
    }
}
