package hourly.worker.records.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.quexin.pickmedialib.l;

import f.e.a.a.a.a;

import hourly.worker.records.repository.FileUtils;

import vadx.asgu.wbchy.R;

public class PlayerAdapter extends a<l, BaseViewHolder> {

    public PlayerAdapter() {
        super(R.layout.item_player);
    }

    @Override
    protected void G(BaseViewHolder helper, l item) {
        // When f() is 1, a fixed audio icon is shown; any other value loads an image from i() with
        // Glide.
        if (item.f() != 1) {
            ((RequestBuilder) Glide.with(N()).load(item.i())
                    .U(R.mipmap.ic_empty))
                    .into((ImageView) helper.findView(R.id.iv));
        } else {
            helper.setImageResource(R.id.iv, R.mipmap.audio_icon);
        }
        helper.setText(R.id.title, item.h());
        helper.setText(R.id.size, item.j());
        helper.setText(R.id.duration, item.e());
        // The time label is derived from the path i() by FileUtils, not from a field of the item.
        helper.setText(R.id.time, FileUtils.formatFilePathTime(item.i()));
    }
}
