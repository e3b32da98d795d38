/*
 * Shows one DataModel passed as a serializable extra: title, origin, rating, directors, actors,
 * synopsis, and an image loaded by Glide with the launcher icon as placeholder. The int extra type
 * picks the layout: 0 gives raw values, and anything else gives values with labels. Both binders
 * strip every literal /n from the synopsis before showing it.
 */
package hourly.worker.records.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import hourly.worker.records.ad.AbstractLayoutActivity;
import hourly.worker.records.entity.DataModel;

import vadx.asgu.wbchy.R;

public class ArticleDetailActivity extends AbstractLayoutActivity {
    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_locationName)
    TextView tv_locationName;
    @BindView(R.id.tv_rating)
    TextView tv_rating;
    @BindView(R.id.tv_directors)
    TextView tv_directors;
    @BindView(R.id.tv_actors)
    TextView tv_actors;
    @BindView(R.id.tv_content)
    TextView tv_content;
    @BindView(R.id.img)
    ImageView img;

    /**
     * Prefixes each field with its label for origin, rating, director and actors.
     */
    private void bindFullDetail(DataModel dataModel) {
        tv_title.setText(dataModel.title);
        tv_locationName.setText("产地：" + dataModel.locationName);
        tv_rating.setText("评分：" + dataModel.rating);
        tv_directors.setText("导演：" + dataModel.directors);
        tv_actors.setText("演员：" + dataModel.actors);
        String content = dataModel.content;
        // Matches the two characters slash and n, not a newline, so a/nb becomes ab; content must
        // be non-null here.
        if (content.contains("/n")) {
            content = content.replace("/n", "");

        }
        tv_content.setText("简介：" + content);
        Glide.with(activity)
                .load(dataModel.img)
                .placeholder(R.mipmap.ic_launcher)
                .into(img);


    }

    /**
     * Shows the values without labels; only the synopsis keeps its prefix.
     */
    private void bindSimpleDetail(DataModel dataModel) {
        tv_title.setText(dataModel.title);
        tv_locationName.setText(dataModel.locationName);
        tv_rating.setText(dataModel.rating);
        tv_directors.setText(dataModel.directors);
        tv_actors.setText(dataModel.actors);
        String content = dataModel.content;
        if (content.contains("/n")) {
            content = content.replace("/n", "");
        }
        tv_content.setText("简介：" + content);
        Glide.with(activity)
                .load(dataModel.img)
                .placeholder(R.mipmap.ic_launcher)
                .into(img);
    }


    private void onBackClick(View view) {
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_detail_show;
    }

    @Override
    protected void initViews() {
        topBar.addLeftBackImageButton().setOnClickListener(v -> onBackClick(v));
        // The model extra is required; if it is absent, model is null and the title line below
        // throws.
        DataModel model = (DataModel) getIntent().getSerializableExtra("model");
        // Gives -1 when the extra is absent, and only 0 chooses the plain layout.
        int detailType = getIntent().getIntExtra("type", -1);
        topBar.setTitle(model.title);
        if (detailType == 0) {
            bindSimpleDetail(model);
        } else {
            bindFullDetail(model);
        }

    }

    /**
     * Puts no type extra, so pages opened here read -1 and take the labelled layout.
     */
    public static void start(Context context, DataModel model) {
        Intent intent = new Intent(context, ArticleDetailActivity.class);
        intent.putExtra("model", model);
        context.startActivity(intent);

    }
}
