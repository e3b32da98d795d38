/*
 * Singleton over the ad SDK's express ads. show records which activity class asked. It then loads
 * an ad shown in a Dialog, or posts the close events at once when ads are closed, no activity is
 * attached or the SDK is not started, so waiting screens carry on. showInContainer loads into a
 * given view and never posts close events.
 */
package hourly.worker.records.ad;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;

import org.greenrobot.eventbus.EventBus;

/**
 * Shows interstitial ads (show) for the attached activity and banner/feed ads in a container. When an
 * interstitial is over, or none fills, AdDialogCloseEvent and AdCloseEvent are posted.
 */
public class AdManager {
    /**
     * Created on the first getInstance call and kept for the rest of the process.
     */
    private static AdManager instance;
    /**
     * The last attached activity; it stays until the next attach replaces it.
     */
    private Activity activity;
    private boolean flag = true;

    public static AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    public void attach(Activity activity) {
        this.activity = activity;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public void show() {
        // Set before the checks, so AbstractLayoutActivity.adClose can match the requesting
        // activity even when the close events are posted right away. With no activity it is null,
        // and no activity's class name matches.
        AbstractLayoutActivity.currentAdClass = activity == null ? null : activity.getClass().getName();
        if (AdConfig.adClosed || activity == null || !AdPreferences.isInitialized()) {
            onClosed();
        } else {
            load(activity, null);
        }
    }

    public void showInContainer(ViewGroup container) {
        if (!AdConfig.adClosed && AdPreferences.isInitialized()) {
            load(container.getContext(), container);
        }
    }

    /** Loads one express ad: into the container, or as a dialog when there is none. */
    private void load(Context context, ViewGroup container) {
        // Asks for an ad as wide as the screen in dp; for example, a 1080 px screen at density 3
        // requests 360 dp.
        AdSlot slot = new AdSlot.Builder().setExpressViewAcceptedSize(AdSizeHelper.getExpressWidth(context), 0).build();
        AdPreferences.getAdManager().createAdNative(context).loadExpressAd(slot, new TTAdNative.ExpressAdListener() {
            @Override
            public void onError(int code, String msg) {
                // A failed dialog ad counts as closed so callers waiting for it are released. A
                // failed container ad just leaves the container as it was.
                if (container == null) {
                    onClosed();
                }
            }

            @Override
            public void onExpressAdLoad(View ad) {
                if (container != null) {
                    // Clearing first keeps a single ad in the container when it is filled again.
                    container.removeAllViews();
                    container.addView(ad);
                    return;
                }
                Dialog dialog = new Dialog(context);
                dialog.setContentView(ad);
                // Close events follow any dismissal of the dialog, not only a button press.
                dialog.setOnDismissListener(d -> onClosed());
                dialog.show();
            }
        });
    }

    private void onClosed() {
        // Both are posted on every close: AdDialogCloseEvent clears
        // AbstractLayoutActivity.adDialogShowing, and AdCloseEvent releases the activity or
        // fragment waiting on the ad.
        EventBus.getDefault().post(new AdDialogCloseEvent());
        EventBus.getDefault().post(new AdCloseEvent());
    }
}
