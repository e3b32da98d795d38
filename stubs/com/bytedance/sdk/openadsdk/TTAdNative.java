package com.bytedance.sdk.openadsdk;

import android.view.View;

/** Stand-in for the Pangle/CSJ ad SDK's ad loader (not served): it has no ad to fill, so every load fails. */
public final class TTAdNative {
    public static final int NO_AD = 20001;

    public interface CSJSplashAdListener {
        void onSplashLoadSuccess(CSJSplashAd ad);

        void onSplashLoadFail(CSJAdError error);

        void onSplashRenderSuccess(CSJSplashAd ad);

        void onSplashRenderFail(CSJSplashAd ad, CSJAdError error);
    }

    /** For express (banner, feed, interstitial) ads: one view to show, or an error. */
    public interface ExpressAdListener {
        void onError(int code, String msg);

        void onExpressAdLoad(View ad);
    }

    public void loadSplashAd(AdSlot slot, CSJSplashAdListener listener, int timeout) {
        listener.onSplashLoadFail(new CSJAdError(NO_AD, "no ad for " + slot.codeId));
    }

    public void loadExpressAd(AdSlot slot, ExpressAdListener listener) {
        listener.onError(NO_AD, "no ad for " + slot.codeId);
    }
}
