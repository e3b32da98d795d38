/*
 * Base for tab pages that show an interstitial through the shared AdManager. It reacts to the
 * bus's AdCloseEvent only when it asked for that ad itself. Visibility is reported from two
 * lifecycle paths, so onPageShown fires whether the page becomes visible while resumed or resumes
 * while already visible.
 */
package hourly.worker.records.ad;

import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.Toast;

import hourly.worker.records.base.BaseFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Base of the tab pages that show ads. showAd shows an ad; onFragmentShown runs once it is over.
 * onPageShown runs each time this page comes into view.
 */
public abstract class AdFragment extends BaseFragment {
    /**
     * Set by showAd and cleared on the first AdCloseEvent after it. Close events caused by other
     * screens are ignored, and onFragmentShown runs once per showAd.
     */
    private boolean adPending;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lets the @Subscribe method below receive AdCloseEvent.
        EventBus.getDefault().register(this);
    }

    protected void showAd() {
        adPending = true;
        AdManager adManager = AdManager.getInstance();
        // Attaches the host activity, because the manager builds its ad dialog from the attached
        // activity.
        adManager.attach(activity);
        adManager.show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void adClose(AdCloseEvent event) {
        if (adPending) {
            adPending = false;
            onFragmentShown();
        }
    }

    protected void onFragmentShown() {
    }

    protected void onPageShown() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Covers a page that is already the visible tab when it resumes.
        if (getUserVisibleHint()) {
            onPageShown();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Covers a tab switch onto a page that is already resumed; a page that is not yet resumed
        // waits for onResume.
        if (isVisibleToUser && isResumed()) {
            onPageShown();
        }
    }

    protected void showFeedAd(FrameLayout container) {
        AdManager.getInstance().showInContainer(container);
    }

    protected void showTip(String tip) {
        Toast.makeText(context, tip, Toast.LENGTH_SHORT).show();
    }
}
