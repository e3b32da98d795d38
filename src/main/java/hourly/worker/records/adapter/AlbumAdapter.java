/*
 * Binds each album row to its folder name, a cover image and a picture count, querying LitePal for
 * the PictureModel rows whose folderName matches the album's.
 */
package hourly.worker.records.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import com.chad.library.adapter.base.BaseQuickAdapter;

import hourly.worker.records.entity.AlbumModel;
import hourly.worker.records.entity.PictureModel;

import java.util.List;

import org.litepal.LitePal;

import vadx.asgu.wbchy.R;

public class AlbumAdapter extends BaseQuickAdapter<AlbumModel, BaseViewHolder> {

    public AlbumAdapter() {
        super(R.layout.item_album);
    }

    @Override
    protected void convert(BaseViewHolder holder, AlbumModel item) {
        holder.setText(R.id.title, item.getFolderName());
        // The query runs again on every bind, so the cover and the count show the database as it
        // is at bind time.
        List<PictureModel> models = LitePal.where("folderName=?", item.getFolderName()).find(PictureModel.class);
        String size;
        if (models.size() > 0) {
            Glide.with(getContext()).load(models.get(0).getPicPath()).placeholder(R.mipmap.album_item_ic)
                    .into((ImageView) holder.getView(R.id.img));
            // Example: with three matching pictures, the first one's path is the cover and the
            // label reads "3 张".
            size = models.size() + " 张";
        } else {
            holder.setImageResource(R.id.img, R.mipmap.album_item_ic);
            size = "0 张";
        }
        holder.setText(R.id.des, size);
    }
}
