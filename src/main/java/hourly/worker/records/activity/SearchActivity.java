/*
 * Shows search results for a title passed in the launch intent, laid out as a three-column grid. A
 * tapped item opens in the video player or the article detail screen, depending on the type extra.
 * initViews reads the extras, wires the adapter and then schedules the lookup. The lookup runs on
 * the main thread after a post, and the adapter is filled 500 ms later.
 */
package hourly.worker.records.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import hourly.worker.records.ad.AbstractLayoutActivity;
import hourly.worker.records.adapter.ArticleAdapter;
import hourly.worker.records.decoration.GridSpacingItemDecoration;
import hourly.worker.records.entity.DataModel;
import hourly.worker.records.repository.MovieDao;

import java.util.ArrayList;
import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import vadx.asgu.wbchy.R;

public class SearchActivity extends AbstractLayoutActivity {

    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;

    private String title;
    private ArticleAdapter adapter;
    /**
     * Replaced wholesale by loadResults. The adapter receives the list only when showResults runs.
     */
    private List<DataModel> results = new ArrayList<>();
    private int type;

    private void onBackClick(View view) {
        finish();
    }


    /**
     * Type 0 opens the player, passing the item's content type as the raw id, and type 1 opens the
     * article detail. Any other type, including the default -1 when the extra is missing, ignores
     * the click.
     */
    private void onItemClick(BaseQuickAdapter baseAdapter, View view, int position) {
        DataModel dataModel = adapter.getItem(position);
        switch (type) {
            case 0:
                SimplePlayer.launch(activity, dataModel.title, dataModel.movieContentType);
                break;
            case 1:
                ArticleDetailActivity.start(context, dataModel);
                break;
        }
    }

    private void showResults() {

        adapter.setList(results);
    }

    private void loadResults() {
        results = MovieDao.searchMoviesByName(title);
        // The query runs on the UI thread inside the posted runnable. Display then waits a further
        // 500 ms, and until then the adapter holds no items.
        topBar.postDelayed(this::showResults, 500);
    }

    private void scheduleLoad() {
        topBar.post(this::loadResults);
    }

    public static void launch(Context context, String title, int type) {
        Intent intent = new Intent(context, SearchActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    protected void initViews() {
        topBar.addLeftBackImageButton().setOnClickListener(this::onBackClick);
        rv.setLayoutManager(new GridLayoutManager(activity, 3));
        // Three columns matching the layout manager, with the two spacing values converted from 12
        // and 20 dp to pixels for the current screen.
        rv.addItemDecoration(new GridSpacingItemDecoration(3, QMUIDisplayHelper.dp2px(activity, 12), QMUIDisplayHelper.dp2px(activity, 20)));
        title = getIntent().getStringExtra("title");
        type = getIntent().getIntExtra("type", -1);
        topBar.setTitle(title + "搜索结果");
        adapter = new ArticleAdapter();
        rv.setAdapter(adapter);
        adapter.setOnItemClickListener(this::onItemClick);
        adapter.setEmptyView(R.layout.empty_view);
        scheduleLoad();
    }
}
