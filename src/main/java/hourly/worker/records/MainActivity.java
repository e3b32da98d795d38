/*
 * Home screen with a bottom tab bar of four tabs tied to four fragment pages, plus a banner ad
 * slot. initViews sets the transition, builds the tabs, then creates the pages and links the pager
 * to the tab segment, and sets up ads last. Tab i shows fragment i, so the add order in initTabs
 * and initPager must stay in step. Swiping between pages is turned off, so only tab taps change
 * the page.
 */
package hourly.worker.records;

import android.graphics.Typeface;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.BindView;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUIViewPager;
import com.qmuiteam.qmui.widget.tab.QMUITab;
import com.qmuiteam.qmui.widget.tab.QMUITabBuilder;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;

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

public class MainActivity extends AbstractLayoutActivity {
    @BindView(R.id.tabs)
    QMUITabSegment tabs;
    @BindView(R.id.pager)
    QMUIViewPager pager;
    @BindView(R.id.bannerView)
    FrameLayout bannerView;

    private Map<Integer, Boolean> exitMap = new HashMap<>();
    /**
     * Filled in initPager; the adapter holds this same list, so its order is the page order.
     */
    private ArrayList<BaseFragment> fragments;


    private void initPager() {
        fragments = new ArrayList<>();
        fragments.add(new AddPlayerFragment());
        fragments.add(new ArticleFragment());
        fragments.add(new AlbumFragment());
        fragments.add(new SetFragment());
        pager.setAdapter(new PageAdapter(getSupportFragmentManager(), fragments));
        pager.setSwipeable(false);
        // Passing false keeps the tabs added in initTabs instead of taking titles from the
        // adapter, and PageAdapter defines no page titles.
        tabs.setupWithViewPager(pager, false);
    }


    private void initTabs() {
        // one builder is reused for every tab
        QMUITabBuilder builder = tabs.tabBuilder();
        // Font, icon scale and the 13sp size set before the first build carry over to all four
        // tabs, while drawables and text are set again before each build.
        builder.setTypeface(null, Typeface.DEFAULT_BOLD);
        builder.setSelectedIconScale(1f);
        builder.setTextSize(QMUIDisplayHelper.sp2px(this, 13), QMUIDisplayHelper.sp2px(this, 13));
        builder.setDynamicChangeIconColor(false);
        builder.setNormalDrawable(ContextCompat.getDrawable(this, R.mipmap.tab1_nor));
        builder.setSelectedDrawable(ContextCompat.getDrawable(this, R.mipmap.tab1_sel));
        // The labels read Home, News, Album and Mine in that order.
        builder.setText("首页");
        builder.setDynamicChangeIconColor(false);
        builder.skinChangeWithTintColor(false);
        QMUITab homeTab = builder.build(this);
        builder.setNormalDrawable(ContextCompat.getDrawable(this, R.mipmap.tab2_nor));
        builder.setSelectedDrawable(ContextCompat.getDrawable(this, R.mipmap.tab2_sel));
        builder.setText("资讯");
        builder.setDynamicChangeIconColor(false);
        builder.skinChangeWithTintColor(false);
        QMUITab newsTab = builder.build(this);
        builder.setNormalDrawable(ContextCompat.getDrawable(this, R.mipmap.tab3_nor));
        builder.setSelectedDrawable(ContextCompat.getDrawable(this, R.mipmap.tab3_sel));
        builder.setText("相册");
        builder.setDynamicChangeIconColor(false);
        builder.skinChangeWithTintColor(false);
        QMUITab albumTab = builder.build(this);
        // The fourth tab uses the tab5 icon pair.
        builder.setNormalDrawable(ContextCompat.getDrawable(this, R.mipmap.tab5_nor));
        builder.setSelectedDrawable(ContextCompat.getDrawable(this, R.mipmap.tab5_sel));
        builder.setText("我的");
        builder.setDynamicChangeIconColor(false);
        builder.skinChangeWithTintColor(false);
        QMUITab mineTab = builder.build(this);

        tabs.addTab(homeTab);
        tabs.addTab(newsTab);
        tabs.addTab(albumTab);
        tabs.addTab(mineTab);
        // Refreshes the segment so the four added tabs are laid out.
        tabs.notifyDataChanged();
    }


    private void initAd() {

        // With ads switched off, neither the ad manager nor the banner is touched.
        if (AdConfig.adClosed) {
            return;
        }
        // Only mode 2 attaches the shared AdManager to this activity with its flag set false; the
        // banner is shown in every mode that reaches here.
        if (AdConfig.adMode == 2) {
            AdManager adManager = AdManager.getInstance();
            adManager.attach(this);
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
     * Returns the fragment instances made in initPager rather than creating new ones; getCount
     * gives 4 for the list built there.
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
