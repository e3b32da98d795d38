/*
 * Binds each album row to its folder name, a picture count and a cover taken from the first stored
 * picture in that folder.
 */
package hourly.worker.records.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import hourly.worker.records.entity.AlbumModel;
import hourly.worker.records.entity.PictureModel;

import java.util.List;

import org.litepal.LitePal;

import vadx.asgu.wbchy.R;

public class AlbumHorAdapter extends BaseQuickAdapter<AlbumModel, BaseViewHolder> {

    public AlbumHorAdapter() {
        super(R.layout.item_album_hor);
    }

    @Override
    protected void convert(BaseViewHolder helper, AlbumModel item) {
        helper.setText(R.id.title, item.getFolderName());
        // The database is queried on every bind, so the count and cover follow the pictures stored
        // at that moment. An empty result keeps the "0 张" text and shows the default icon.
        List<PictureModel> pictureModels = LitePal.where("folderName=?", item.getFolderName()).find(PictureModel.class);
        String des = "0 张";
        if (pictureModels.size() > 0) {
            des = pictureModels.size() + " 张";
            Glide.with(getContext()).load(pictureModels.get(0).getPicPath()).placeholder(R.mipmap.album_item_ic).into((ImageView) helper.getView(R.id.img));
        } else {
            helper.setImageResource(R.id.img, R.mipmap.album_item_default);
        }
        helper.setText(R.id.des, des);
    }
}
