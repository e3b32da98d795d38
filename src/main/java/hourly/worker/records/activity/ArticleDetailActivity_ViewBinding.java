package hourly.worker.records.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.b.c_2;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import vadx.asgu.wbchy.R;

public class ArticleDetailActivity_ViewBinding implements Unbinder {

    public ArticleDetailActivity_ViewBinding(ArticleDetailActivity target, View source) {
        target.topBar =  c_2.c(source,  R.id.topBar, "field 'topBar'", QMUITopBarLayout.class);
        target.tv_title =  c_2.c(source,  R.id.tv_title, "field 'tv_title'", TextView.class);
        target.tv_locationName =  c_2.c(source,  R.id.tv_locationName, "field 'tv_locationName'", TextView.class);
        target.tv_rating =  c_2.c(source,  R.id.tv_rating, "field 'tv_rating'", TextView.class);
        target.tv_directors =   c_2.c(source,  R.id.tv_directors, "field 'tv_directors'", TextView.class);
        target.tv_actors =  c_2.c(source,  R.id.tv_actors, "field 'tv_actors'", TextView.class);
        target.tv_content = c_2.c(source,  R.id.tv_content  , "field 'tv_content'", TextView.class);
        target.img =  c_2.c(source,  R.id.img, "field 'img'", ImageView.class);
    }
}
