package hourly.worker.records.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import f.e.a.a.a.a;

import hourly.worker.records.entity.DataModel;

import vadx.asgu.wbchy.R;

public class CastAdapter extends a<DataModel, BaseViewHolder> {

    public CastAdapter() {
        super(R.layout.item_cf);
    }

    /**
     * Binds the cover from item.img with Glide, then the title and actors text of the same
     * DataModel.
     */
    @Override
    protected void G(BaseViewHolder helper, final DataModel item) {

        ((RequestBuilder) Glide.with(N()).load(item.img)
                .U(R.mipmap.ic_empty))
                .into((ImageView) helper.findView(R.id.img));
        helper.setText(R.id.title, item.title);
        helper.setText(R.id.actor, item.actors);
    }
}
