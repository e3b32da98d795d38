/*
 * Base activity that limits how often ads are shown across the app and reacts to ad close events.
 * The static fields are shared by every subclass instance, so an ad shown from one activity delays
 * the next ad for all of them. showBanner checks the interval and then uses the AdManager
 * singleton to show an ad both as a dialog and inside a given container. Close events arrive only
 * between onCreate registering with EventBus and onDestroy unregistering.
 */
package hourly.worker.records.ad;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.Nullable;

import hourly.worker.records.base.BaseActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class AbstractLayoutActivity extends BaseActivity {

    public static boolean adEnabled = true;
    /**
     * One hour: 1000 * 60 * 60 = 3,600,000 ms.
     */
    public static long adDelayMillis = 1000 * 60 * 60; // 间隔时间
    public static long adStartTime = 0;
    public static long lastAdTime = 0; // 上次显示广告的时间
    public static String currentAdClass; // 当前显示广告的类
    public static long lastCheckTime = 0;
    public static boolean coldStart = true;

    protected boolean adDialogShowing = false;

    protected void showBanner(ViewGroup container) {

        if (AdConfig.adClosed) return;
        long currentTime = System.currentTimeMillis();
        // lastAdTime starts at 0, so the first call passes. A call 30 minutes after the last ad
        // gives 1,800,000 < 3,600,000 and is skipped.
        if (currentTime - lastAdTime >= adDelayMillis) {
            lastAdTime = System.currentTimeMillis();

            requestAd();
            showAdInContainer(container);
        }
    }

    // Dialog展示
    private void requestAd() {
        if (AdConfig.adMode == 0) return;
        // The dialog is skipped only when the config is ready and the mode is 4; mode 0 has
        // already returned above.
        if (!AdConfig.isReady() || AdConfig.adMode != 4) {
            adDialogShowing = true;

            AdManager adManager = AdManager.getInstance();
            adManager.attach(this);
            adManager.show();
        }
    }

    // Container展示
    private void showAdInContainer(ViewGroup container) {
        if (AdConfig.isReady() && AdConfig.adMode == 5) {

        } else {
            AdManager adManager = AdManager.getInstance();
            adManager.attach(this);
            adManager.showInContainer(container);
        }
    }

    protected void onAdClosed() {
    }

    /** Back hook (key and top-bar icon); subclasses add their own handling. */
    protected void handleBack() {
    }

    public void showToast(String string) {
        Toast.makeText(context, string, Toast.LENGTH_SHORT).show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void adClose(AdCloseEvent event) {
        // Only the activity whose class name matches currentAdClass handles the close. The field
        // is cleared first, so a repeated event does nothing.
        if (this.getClass().getName().equals(currentAdClass)) {
            currentAdClass = null;
            onAdClosed();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void adDialogClose(AdDialogCloseEvent ignoredEvent) {
        if (adDialogShowing) {
            adDialogShowing = false;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


}
