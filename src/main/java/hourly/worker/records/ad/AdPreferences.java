/*
 * A thin layer over the ad SDK's static entry point plus one stored setting. The SDK counts as
 * initialized once it hands out a manager, and the personalised-ad choice is kept as "1" or "0"
 * text in the "ad" preferences file.
 */
package hourly.worker.records.ad;

import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;

import hourly.worker.records.App;
import hourly.worker.records.repository.PrefsHelper;

/**
 * Starts the ad SDK and keeps the user's personalised-ad choice (on unless turned off).
 */
public class AdPreferences {
    private static final String KEY_PERSONALIZED = "personalized";

    public static void init(TTAdSdk.Callback callback) {
        TTAdSdk.init(callback);
    }

    public static boolean isInitialized() {
        return TTAdSdk.getAdManager() != null;
    }

    public static TTAdManager getAdManager() {
        return TTAdSdk.getAdManager();
    }

    public static boolean isPersonalizedAdEnabled() {
        // Any stored value other than "0" means enabled, and so does the default "1" when nothing
        // is stored.
        return !"0".equals(prefs().getString(KEY_PERSONALIZED, "1"));
    }

    public static void setPersonalizedAdEnabled(boolean enabled) {
        prefs().putString(KEY_PERSONALIZED, enabled ? "1" : "0");
    }

    private static PrefsHelper prefs() {
        // A new helper is made on each call; reads and writes always use the same file name.
        return new PrefsHelper(App.getInstance(), "ad");
    }
}
