/*
 * Drives MainActivity under Robolectric with ads switched off, checking that each of its four tabs
 * has a label and an icon and that tapping a tab selects the matching pager page and fragment. A
 * long horizontal drag on the pager must leave the page where it was. The touch helper synthesises
 * a full down, move and up gesture, then advances the main looper so that click handlers and page
 * changes have run before the assertions. The @After hook clears the static ad flag that the test
 * sets.
 */
package hourly.worker.records;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.qmuiteam.qmui.widget.QMUIViewPager;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;

import hourly.worker.records.ad.AdConfig;
import hourly.worker.records.fragment.AddPlayerFragment;
import hourly.worker.records.fragment.AlbumFragment;
import hourly.worker.records.fragment.ArticleFragment;
import hourly.worker.records.fragment.SetFragment;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import vadx.asgu.wbchy.R;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * AdConfig.adClosed is static and outlives a single test, so it is cleared after each one;
     * otherwise later tests in the same JVM would start with it still set.
     */
    @After
    public void reset() {
        AdConfig.adClosed = false;
    }

    /**
     * Sends one ACTION_DOWN, five ACTION_MOVE events 10 ms apart at evenly spaced x positions, and
     * ACTION_UP at 60 ms, all at mid-height. Equal fromX and toX make a tap; fromX 90 and toX 10
     * give moves at 74, 58, 42, 26 and 10.
     */
    private static void touch(View view, float fromX, float toX) {
        long t = SystemClock.uptimeMillis();
        float y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, y, 0));
        for (int i = 1; i <= 5; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, fromX + (toX - fromX) * i / 5, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, toX, y, 0));
        // Idling for one virtual second runs posted click handlers and lets pager scrolling finish
        // before the caller reads state.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void fourTabsSwitchPagesByTapNotBySwipeAndBannerStaysEmptyWithAdsClosed() throws Exception {
        AdConfig.adClosed = true;
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        QMUITabSegment tabs = main.findViewById(R.id.tabs);
        QMUIViewPager pager = main.findViewById(R.id.pager);
        String[] names = {"首页", "资讯", "相册", "我的"};
        Class<?>[] pages = {AddPlayerFragment.class, ArticleFragment.class, AlbumFragment.class, SetFragment.class};
        assertEquals(4, tabs.getTabCount());
        ViewGroup tabViews = (ViewGroup) tabs.getChildAt(0);
        // Walking from the last tab to the first makes every tap move the pager away from its
        // previous page, including the final tap back to page 0.
        for (int i = 3; i >= 0; i--) {
            assertEquals(names[i], tabs.getTab(i).getText().toString());
            assertNotNull(tabs.getTab(i).getTabIcon());
            View tab = tabViews.getChildAt(i);
            touch(tab, tab.getWidth() / 2f, tab.getWidth() / 2f);
            assertEquals(i, pager.getCurrentItem());
            // The tag has the form FragmentPagerAdapter gives its fragments, so this finds the
            // fragment the pager created for position i.
            Fragment shown = main.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":" + i);
            assertTrue(pages[i].isInstance(shown) && shown.getUserVisibleHint());
        }
        // A right-to-left drag across 80% of the width would normally advance a ViewPager; staying
        // on page 0 shows that swiping does not change pages.
        touch(pager, pager.getWidth() * 0.9f, pager.getWidth() * 0.1f);
        assertEquals(0, pager.getCurrentItem());
        // Because adClosed was set before the activity was built, the banner container must have
        // no child views.
        assertEquals(0, ((ViewGroup) main.findViewById(R.id.bannerView)).getChildCount());
    }
}
