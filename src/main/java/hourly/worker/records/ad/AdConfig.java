package hourly.worker.records.ad;

import hourly.worker.records.App;

/**
 * Ad settings: LauncherActivity fills them from the config server, the ad code reads them. There is
 * no ad or analytics account, so the keys and code ids are placeholders.
 */
public class AdConfig {
    public static String umengAppKey = "000000000000000000000000";
    public static boolean adClosed;
    public static int adMode;
    public static boolean showSplash;
    public static String appName, huaweiKey, vivoKey, xiaomiKey, oppoKey, threeKey;

    /** The key the config server is asked with. */
    public static String getConfigKey() {
        return App.getInstance().getPackageName();
    }

    /** Must not be empty, or LauncherActivity keeps ads closed. */
    public static String getSplashCodeId() {
        return "000000000";
    }

    /** True: the server's zol/adMode settings may turn the splash off. */
    public static boolean isSplashRestricted() {
        return true;
    }

    /** Whether the ad SDK is up. */
    public static boolean isReady() {
        return AdPreferences.isInitialized();
    }

    public static void setAppName(String value) {
        appName = value;
    }

    public static void setHuaweiKey(String value) {
        huaweiKey = value;
    }

    public static void setVivoKey(String value) {
        vivoKey = value;
    }

    public static void setXiaomiKey(String value) {
        xiaomiKey = value;
    }

    public static void setOppoKey(String value) {
        oppoKey = value;
    }

    public static void setThreeKey(String value) {
        threeKey = value;
    }
}
