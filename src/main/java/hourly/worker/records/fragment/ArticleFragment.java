/*
 * Builds the home tab: a horizontal category strip, a horizontal entry list, a search box, a start
 * button and a feed ad. Tapping a category runs fetchArticles on LOADER, which fills datas from
 * MovieDao, then hands the list back to the UI thread for articleAdapter. Tapping an entry,
 * searching or pressing start stores one target and calls showAd. openPendingTarget later opens
 * the first stored target and clears all three.
 */
package hourly.worker.records.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.util.QMUIKeyboardHelper;

import com.chad.library.adapter.base.BaseQuickAdapter;

import hourly.worker.records.activity.ArticleDetailActivity;
import hourly.worker.records.activity.ScreenActivity;
import hourly.worker.records.activity.SearchActivity;
import hourly.worker.records.ad.AdFragment;
import hourly.worker.records.adapter.ArticleHorAdapter;
import hourly.worker.records.adapter.CheckAdapter;
import hourly.worker.records.repository.MovieDao;
import hourly.worker.records.entity.DataModel;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import vadx.asgu.wbchy.R;

/**
 * Home tab with a category strip, a horizontal list of entries and a feed ad. Every navigation
 * waits in fields (articleBean, keyword, type) until onFragmentShown opens it.
 */
public class ArticleFragment extends AdFragment {

    /**
     * Filled by ArticleFragment_ViewBinding from the inflated layout; these are package-private so
     * that class can assign them.
     */
    @BindView(R.id.search)
    EditText search;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.checkList)
    RecyclerView checkList;

    @BindView(R.id.qib_start)
    QMUIAlphaImageButton qibStart;
    @BindView(R.id.qib_search)
    QMUIAlphaImageButton qibSearch;
    @BindView(R.id.fl_feed)
    FrameLayout flFeed;

    private CheckAdapter adapter;
    private ArticleHorAdapter articleAdapter;

    /**
     * Selected category label; its starting value has to match a case in fetchArticles for the
     * first load to fill datas.
     */
    private String category = "热门";
    /**
     * Pending targets. openPendingTarget checks them in the order articleBean, keyword, type.
     */
    private String keyword;
    private DataModel articleBean;

    private String[] stringList = {"热门", "动漫", "电视剧", "电影"};
    /**
     * Last loaded list, written on the LOADER thread and read on the UI thread by
     * updateArticleList.
     */
    private List<DataModel> datas;
    /**
     * Loads run one after another, so the last tapped category's list is the one left showing.
     */
    private static final ExecutorService LOADER = Executors.newSingleThreadExecutor();
    /**
     * -1 means no pending screen; onStartClick sets 0, and any value other than -1 opens
     * ScreenActivity.
     */
    private int type = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_article;
    }

    @Override
    protected void initViews() {
        showFeedAd(flFeed);

        qibStart.setOnClickListener(v -> onStartClick(v));
        qibSearch.setOnClickListener(v -> onSearchClick(v));
        search.setOnKeyListener(new View.OnKeyListener() {//按下回车键后开始搜索
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-down of Enter acts, so one press does not search twice; returning
                // false lets the EditText still handle the key.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    keyword = search.getText().toString();
                    QMUIKeyboardHelper.hideKeyboard(search);
                    if (TextUtils.isEmpty(keyword)) {
                        showTip("未输入关键词");
                    } else {
                        showAd();
                    }
                }
                return false;
            }
        });

        checkList.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        adapter = new CheckAdapter(Arrays.asList(stringList));
        checkList.setAdapter(adapter);

        adapter.setOnItemClickListener((adapter, view, position) -> onCategoryClick(adapter, view, position));

        articleAdapter = new ArticleHorAdapter();
        rv.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        rv.setAdapter(articleAdapter);

        articleAdapter.setOnItemClickListener((adapter, view, position) -> onArticleClick(adapter, view, position));
        // The first load uses the initial category.
        loadArticles(category);
    }

    @Override
    protected void onFragmentShown() {
        // Posted to flFeed so it runs on the UI thread after the current message, when the views
        // are in place.
        flFeed.post(() -> openPendingTarget());
    }

    private void onStartClick(View v) {
        type = 0;
        showAd();
    }

    private void onSearchClick(View v) {
        keyword = search.getText().toString();
        QMUIKeyboardHelper.hideKeyboard(search);
        if (TextUtils.isEmpty(keyword)) {
            showTip("未输入关键词");
        } else {
            showAd();
        }
    }

    private void onCategoryClick(BaseQuickAdapter adapter, View view, int position) {
        // The lambda's adapter parameter shadows this field, which is why the strip adapter is
        // reached through this.
        this.adapter.selectPosition(position);
        category = this.adapter.getItem(position);
        loadArticles(category);
    }

    private void onArticleClick(BaseQuickAdapter adapter, View view, int position) {
        articleBean = articleAdapter.getItem(position);
        showAd();
    }

    private void loadArticles(String category) {
        // Work goes to the background thread; nothing here touches views.
        LOADER.execute(() -> fetchArticles(category));
    }

    private void updateArticleList() {
        articleAdapter.setList(datas);
    }

    private void fetchArticles(String category) {
        // A label that matches no case leaves datas as it was, and the list is redrawn with it.
        // The two all-movies cases take fixed index ranges of 50 and 150 entries, so they need at
        // least 150 and 300 movies.
        switch (category) {
            case "动漫":
                datas = MovieDao.getMoviesByType("动画");
                break;
            case "热门":
                datas = MovieDao.getAllMovies().subList(100, 150);
                break;
            case "电影":
                datas = MovieDao.getAllMovies().subList(150, 300);
                break;
            case "电视剧":
                datas = MovieDao.getMoviesByContentType("电视剧");
                break;
        }

        // Adapter changes must happen on the UI thread, so the result is passed back through the
        // activity.
        activity.runOnUiThread(() -> updateArticleList());
    }

    private void openPendingTarget() {
        // Only the first target that is set opens. All three are cleared afterwards, so a later
        // showing opens nothing until a new tap or search.
        if (articleBean != null) {
            ArticleDetailActivity.start(context, articleBean);
        } else if (keyword != null) {
            SearchActivity.launch(context, keyword, 0);
        } else if (type != -1) {
            Intent intent = new Intent(context, ScreenActivity.class);
            startActivity(intent);
        }
        type = -1;
        keyword = null;
        articleBean = null;
    }

}
