package hourly.worker.records.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.quexin.pickmedialib.MediaModel;

import com.chad.library.adapter.base.BaseQuickAdapter;

import hourly.worker.records.repository.FileUtils;

import vadx.asgu.wbchy.R;

public class PlayerAdapter extends BaseQuickAdapter<MediaModel, BaseViewHolder> {

    public PlayerAdapter() {
        super(R.layout.item_player);
    }

    @Override
    protected void convert(BaseViewHolder helper, MediaModel item) {
        // When getType() is 1, a fixed audio icon is shown; any other value loads getPath() with
        // Glide.
        if (item.getType() != 1) {
            Glide.with(getContext()).load(item.getPath())
                    .placeholder(R.mipmap.ic_empty)
                    .into((ImageView) helper.findView(R.id.iv));
        } else {
            helper.setImageResource(R.id.iv, R.mipmap.audio_icon);
        }
        helper.setText(R.id.title, item.getName());
        helper.setText(R.id.size, item.getSize());
        helper.setText(R.id.duration, item.getDuration());
        // The time label is derived from the path getPath() by FileUtils, not from a field of the item.
        helper.setText(R.id.time, FileUtils.formatFilePathTime(item.getPath()));
    }
}
