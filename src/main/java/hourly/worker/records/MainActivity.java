package hourly.worker.records;

import android.graphics.Typeface;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUIViewPager;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;

import f.h.a.p.e_2;

import hourly.worker.records.ad.AbstractLayoutActivity;
import hourly.worker.records.ad.AdConfig;
import hourly.worker.records.ad.AdManager;
import hourly.worker.records.base.BaseFragment;
import hourly.worker.records.fragment.AddPlayerFragment;
import hourly.worker.records.fragment.AlbumFragment;
import hourly.worker.records.fragment.ArticleFragment;
import hourly.worker.records.fragment.SetFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import vadx.asgu.wbchy.R;

/**
 * Hosts four tab pages. initViews builds them in order: tabs, then pager, then ads.
 */
public class MainActivity extends AbstractLayoutActivity {
    @BindView
    QMUITabSegment tabs;
    @BindView
    QMUIViewPager pager;
    @BindView
    FrameLayout bannerView;

    private Map<Integer, Boolean> exitMap = new HashMap<>();
    private ArrayList<BaseFragment> fragments;


    /**
     * Page order is list order and lines up position by position with the tabs added in initTabs.
     * Reorder both together.
     */
    private void initPager() {
        fragments = new ArrayList<>();
        fragments.add(new AddPlayerFragment());
        fragments.add(new ArticleFragment());
        fragments.add(new AlbumFragment());
        fragments.add(new SetFragment());
        pager.setAdapter(new PageAdapter(getSupportFragmentManager(), fragments));
        // Pages cannot be changed by swiping.
        pager.setSwipeable(false);
        tabs.M(pager, false);
    }


    private void initTabs() {
        // one builder is reused for every tab
        com.qmuiteam.qmui.widget.tab.c_2 builder = tabs.G();
        builder.j(null, Typeface.DEFAULT_BOLD);
        builder.g(1f);
        builder.i(e_2.k(this, 13), e_2.k(this, 13));
        builder.b(false);
        // From here each tab overwrites only its own images and title. The calls made once above
        // carry over to all four tabs.
        builder.e(androidx.core.content.a.d(this, R.mipmap.tab1_nor));
        builder.f(androidx.core.content.a.d(this, R.mipmap.tab1_sel));
        builder.h("首页");
        builder.b(false);
        builder.k(false);
        com.qmuiteam.qmui.widget.tab.a homeTab = builder.a(this);
        builder.e(androidx.core.content.a.d(this, R.mipmap.tab2_nor));
        builder.f(androidx.core.content.a.d(this, R.mipmap.tab2_sel));
        builder.h("资讯");
        builder.b(false);
        builder.k(false);
        com.qmuiteam.qmui.widget.tab.a newsTab = builder.a(this);
        builder.e(androidx.core.content.a.d(this, R.mipmap.tab3_nor));
        builder.f(androidx.core.content.a.d(this, R.mipmap.tab3_sel));
        builder.h("相册");
        builder.b(false);
        builder.k(false);
        com.qmuiteam.qmui.widget.tab.a albumTab = builder.a(this);
        builder.e(androidx.core.content.a.d(this, R.mipmap.tab5_nor));
        builder.f(androidx.core.content.a.d(this, R.mipmap.tab5_sel));
        builder.h("我的");
        builder.b(false);
        builder.k(false);
        com.qmuiteam.qmui.widget.tab.a mineTab = builder.a(this);

        tabs.o(homeTab);
        tabs.o(newsTab);
        tabs.o(albumTab);
        tabs.o(mineTab);
        tabs.A();
    }


    private void initAd() {

        // With ads disabled, the method returns before showBanner, so nothing is shown.
        if (AdConfig.adDisabled) {
            return;
        }
        // Only for ad type 2, the shared AdManager is handed this activity before the banner is
        // requested.
        if (AdConfig.adType == 2) {
            AdManager adManager = AdManager.getInstance();
            adManager.setActivity(this);
            adManager.setFlag(false);
        }
        showBanner(bannerView);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initViews() {
        // 动画
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        initTabs();
        initPager();
        initAd();
    }


    /**
     * getItem returns the same fragment instances from the list every time. The adapter keeps the
     * caller's list itself, not a copy, so changes to fragments change getCount.
     */
    private class PageAdapter extends FragmentPagerAdapter {
        private List<BaseFragment> pages;

        public PageAdapter(FragmentManager fm, List<BaseFragment> pages) {
            super(fm);
            this.pages = pages;
        }

        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public Fragment getItem(int position) {
            return pages.get(position);
        }
    }


}
