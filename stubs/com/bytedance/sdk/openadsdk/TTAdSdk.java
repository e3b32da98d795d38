package com.bytedance.sdk.openadsdk;

/**
 * Stand-in for the Pangle/CSJ ad SDK (not served): init always succeeds; the SDK has no ads, so every load fails.
 */
public final class TTAdSdk {
    private static TTAdManager adManager;

    public interface Callback {
        void success();

        void fail(int code, String msg);
    }

    private TTAdSdk() {
    }

    public static void init(Callback callback) {
        adManager = new TTAdManager();
        callback.success();
    }

    /** Null until init has succeeded. */
    public static TTAdManager getAdManager() {
        return adManager;
    }
}
