/*
 * Binds DataModel items to item_article_hor rows with an image, a title, a description and a date
 * label, loading the image through Glide with ic_empty as the placeholder.
 */
package hourly.worker.records.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import com.chad.library.adapter.base.BaseQuickAdapter;

import hourly.worker.records.entity.DataModel;
import hourly.worker.records.repository.DateUtils;

import java.util.Date;

import vadx.asgu.wbchy.R;

public class ArticleHorAdapter extends BaseQuickAdapter<DataModel, BaseViewHolder> {

    public ArticleHorAdapter() {
        super(R.layout.item_article_hor);
    }

    @Override
    protected void convert(BaseViewHolder helper, final DataModel item) {
        Glide.with(getContext()).load(item.img)
                .placeholder(R.mipmap.ic_empty)
                .into((ImageView) helper.getView(R.id.img));
        helper.setText(R.id.title, item.title);
        helper.setText(R.id.des, item.des);
        // The date label is not read from the item: it is worked out from DateUtils on every bind,
        // so a row can show a different date after it is rebound.
        String date1 = DateUtils.getDateTenDaysLater();
        String date2 = DateUtils.getToday();
        String time = DateUtils.getRandomDateBetween(date1, date2);
        helper.setText(R.id.date, time);
    }
}
