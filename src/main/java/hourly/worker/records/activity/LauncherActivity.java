/*
 * Entry screen that settles the session's ad settings before opening MainActivity. initViews
 * resets shared timing fields in AbstractLayoutActivity and fetches a remote config, either by the
 * configured key or by a fixed key. Each fetch makes up to three attempts, then falls through to
 * showMain with whatever defaults AdConfig holds. The response fills static AdConfig fields: the
 * closed flag, ad mode, delay and whether to show a splash. showMain waits 500 ms and calls
 * initAdSdk, which starts analytics and the ad SDK. The SDK result, splash load failure, render
 * failure and splash close then lead to goToMain.
 */
package hourly.worker.records.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.rxjava.rxlife.ObservableLife;
import com.rxjava.rxlife.RxLife;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import hourly.worker.records.MainActivity;
import hourly.worker.records.ad.AbstractLayoutActivity;
import hourly.worker.records.ad.AdConfig;
import hourly.worker.records.ad.AdPreferences;
import hourly.worker.records.ad.AdSizeHelper;
import hourly.worker.records.base.BaseActivity;
import hourly.worker.records.entity.AdConfigModel;

import io.reactivex.rxjava3.observers.DefaultObserver;

import rxhttp.wrapper.param.RxHttp;

import java.util.Map;

import vadx.asgu.wbchy.R;

public class LauncherActivity extends BaseActivity {

    @BindView(R.id.splash_container)
    FrameLayout mSplashContainer;

    /**
     * Retry counter used by both fetch methods, though initViews starts only one of them. Starting
     * at 1, a failed request is retried while the count is at most 2, so at most three requests
     * are made before showMain.
     */
    private int retryCount = 1;

    /**
     * Reached from SDK callbacks and from the splash close listener. Clearing the container
     * removes the splash ad's views before this activity finishes.
     */
    private void goToMain() {
        startActivity(new Intent(this, MainActivity.class));
        if (null != mSplashContainer) {
            mSplashContainer.removeAllViews();
        }
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_launcher;
    }

    @Override
    protected void initViews() {
        int flags = getIntent().getFlags();
        // 应用已在前台任务中时直接结束，避免重复启动
        if ((flags & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
        } else {
            // Resetting these statics on each real launch restarts AbstractLayoutActivity's ad
            // timing from zero and marks a cold start. The brought-to-front branch leaves them
            // untouched.
            AbstractLayoutActivity.lastAdTime = 0;
            AbstractLayoutActivity.lastCheckTime = 0;
            AbstractLayoutActivity.coldStart = true;

            // A config key of "1", or an empty splash code id, selects fetchAppConfig, which
            // queries with a fixed key and also stores the app name and store keys. Any other case
            // queries with the configured key via fetchAdConfig.
            if ("1".equals(AdConfig.getConfigKey()) || TextUtils.isEmpty(AdConfig.getSplashCodeId())) {
                fetchAppConfig();
            } else {
                Log.i("广告TAG", "开始InitAdConfig");
                fetchAdConfig();
            }

        }
    }

    @Override
    public void finish() {
        // Every finish here runs without a transition animation, including the early exit in
        // initViews and the one in goToMain.
        super.finish();
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //去掉Activity上面的状态栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // super.onCreate comes after the window changes because Android accepts
        // requestWindowFeature only before content is added to the window.
        super.onCreate(savedInstanceState);
    }

    private void fetchAdConfig() {
        // Every outcome ends in showMain: a parsed response does so after updating AdConfig, and
        // the third failed request does so directly.
        RxHttp httpRequest = RxHttp.get("api/queryConfigByKey");
        httpRequest.add("key", AdConfig.getConfigKey());
        ObservableLife<AdConfigModel> observable = httpRequest.asClass(AdConfigModel.class).to(RxLife.toMain(this));
        observable.subscribe(new DefaultObserver<AdConfigModel>() {
            @Override
            public void onComplete() {
            }

            @Override
            public void onError(Throwable e) {
                if (retryCount > 2) {
                    showMain();
                } else {
                    retryCount++;
                    fetchAdConfig();
                }
            }

            @Override
            public void onNext(AdConfigModel adConfigModel) {
                Log.i("广告TAG", "http--" + adConfigModel.toString());

                if (adConfigModel.getCode() == AdConfigModel.SUCCESSCODE) {

                    Map<String, String> map = adConfigModel.getObj();
                    if (map != null) {

                        // A "0" status combined with the exact string "1.0.5" stored under the key
                        // named by this build's channel resource closes ads. Any other value
                        // leaves the flag as it was.
                        if ("0".equals(map.get("status")) && "1.0.5".equalsIgnoreCase(map.get(getString(R.string.channel)))) {
                            AdConfig.adClosed = true;
                        }

                        //判断是否关闭广告
                        if (adConfigModel.getCloseAd() == 1) {
                            AdConfig.adClosed = true;
                        }

                        // The vacation value is the default mode. An "adMode" entry of "1" through
                        // "5" overrides it, while any other value, null included, keeps the
                        // default.
                        AdConfig.adMode = adConfigModel.getVacation();
                        String adMode = map.get("adMode");
                        if ("1".equals(adMode)) {
                            AdConfig.adMode = 1;
                        } else if ("2".equals(adMode)) {
                            AdConfig.adMode = 2;
                        } else if ("3".equals(adMode)) {
                            AdConfig.adMode = 3;
                        } else if ("4".equals(adMode)) {
                            AdConfig.adMode = 4;
                        } else if ("5".equals(adMode)) {
                            AdConfig.adMode = 5;
                        }
                        String adDelay = map.get("adDelay");
                        if (!TextUtils.isEmpty(adDelay)) {
                            try {
                                // adDelay is given in minutes: "5" becomes 5 × 60 × 1000 = 300000
                                // ms. Non-numeric text is logged and the previous delay stays in
                                // place.
                                AbstractLayoutActivity.adDelayMillis = Integer.parseInt(adDelay) * 60 * 1000;
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }
                        }

                        // The splash is shown when "zol" is empty and the mode is not 3, or
                        // whenever isSplashRestricted is false. For example, an empty zol with
                        // mode 3 shows it only if the splash is not restricted.
                        boolean showZOL = TextUtils.isEmpty(map.get("zol")) && AdConfig.adMode != 3;
                        if (showZOL || !AdConfig.isSplashRestricted()) {
                            AdConfig.showSplash = true;
                        } else {
                            AdConfig.showSplash = false;
                        }
                    } else {
                        // Unlike the map branch, which can only set the flag to true, this assigns
                        // it outright, so a closeAd other than 1 sets it to false.
                        AdConfig.adClosed = adConfigModel.getCloseAd() == 1;
                    }
                } else {
                    AdConfig.adClosed = adConfigModel.getCloseAd() == 1;
                }
                showMain();
            }
        });
    }

    private void initAdSdk() {
        // With ads closed this goes straight to MainActivity. Otherwise analytics starts first,
        // then the ad SDK. On SDK success the splash is loaded if showSplash is set; on failure
        // ads are closed for the session. The goToMain calls are wrapped in runOnUiThread so
        // navigation happens on the main thread whichever thread the SDK calls back on.
        if (!AdConfig.adClosed) {

            initAdSdkPlatform();

            Log.i("广告TAG", "开始初始化");
            AdPreferences.init(new TTAdSdk.Callback() {
                @Override
                public void success() {
                    Log.i("广告TAG", "初始化成功");
                    if (AdConfig.showSplash) {
                        showSplashAd();
                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                goToMain();
                            }
                        });
                    }
                }

                @Override
                public void fail(int code, String msg) {
                    Log.i("广告TAG", "初始化失败");
                    AdConfig.adClosed = true;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            goToMain();
                        }
                    });
                }
            });

        } else {
            goToMain();
        }
    }

    private void initAdSdkPlatform() {
        // The analytics SDK is initialised with this build's channel name and the app key held in
        // AdConfig, then set to collect pages automatically.
        UMConfigure.init(this, AdConfig.umengAppKey, getString(R.string.channel), UMConfigure.DEVICE_TYPE_PHONE, "");

        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
    }

    //开屏广告加载超时时间
    private static final int AD_TIME_OUT = 5000;

    private void showSplashAd() {

        // Loads only once AdPreferences reports the SDK as initialised.
        if (!AdPreferences.isInitialized()) {
            return;
        }

        //创建开屏广告请求参数AdSlot

        int imageWidth = AdSizeHelper.getImageWidth(this);
        int imageHeight = AdSizeHelper.getImageHeight(this);

        float expressWidth = AdSizeHelper.getExpressWidth(this);
        // The express height is derived from the pixel image height, so both size requests
        // describe the same splash area.
        float expressHeight = AdSizeHelper.getExpressHeight(this, imageHeight);
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(AdConfig.getSplashCodeId())
                //模板广告期望的大小,单位dp
                .setExpressViewAcceptedSize(expressWidth, expressHeight)
                //期望开屏图像宽高,单位px
                .setImageAcceptedSize(imageWidth, imageHeight)
                .setAdLoadType(TTAdLoadType.LOAD)
                .build();

        //请求开屏广告，渲染成功后展示
        AdPreferences.getAdManager().createAdNative(this).loadSplashAd(adSlot, new TTAdNative.CSJSplashAdListener() {

            // Nothing happens on load; the ad is shown only after the render callback.
            @Override
            public void onSplashLoadSuccess(CSJSplashAd csjSplashAd) {
            }

            @Override
            public void onSplashLoadFail(CSJAdError csjAdError) {
                Log.d("广告TAG", "onSplashLoadFail--" +
                        csjAdError.getCode() + "--" + csjAdError.getMsg());
                // A failed load, with AD_TIME_OUT as the wait limit, sends the user on to
                // MainActivity without a splash.
                goToMain();
            }

            @Override
            public void onSplashRenderSuccess(CSJSplashAd csjSplashAd) {

                // A null ad returns without showing anything.
                if (csjSplashAd == null) {
                    return;
                }
                //展示SplashView
                mSplashContainer.setVisibility(View.VISIBLE);
                // The container is made visible before the ad draws into it.
                csjSplashAd.showSplashView(mSplashContainer);
                //设置SplashView的交互监听器
                csjSplashAd.setSplashAdListener(new CSJSplashAd.SplashAdListener() {
                    @Override
                    public void onSplashAdShow(CSJSplashAd csjSplashAd) {
                        Log.d("广告TAG", "onAdShow");
                    }

                    @Override
                    public void onSplashAdClick(CSJSplashAd csjSplashAd) {
                        Log.d("广告TAG", "onAdClicked");
                    }

                    @Override
                    public void onSplashAdClose(CSJSplashAd csjSplashAd, int i) {
                        // Closing the displayed splash is what moves a shown ad on to
                        // MainActivity.
                        goToMain();
                    }
                });
            }

            @Override
            public void onSplashRenderFail(CSJSplashAd csjSplashAd, CSJAdError csjAdError) {
                Log.d("广告TAG", "csjAdError-:" + csjAdError.getCode() + "---"
                        + csjAdError.getMsg());

                // A render failure also continues to MainActivity.
                goToMain();


            }

        }, AD_TIME_OUT);
    }

    /**
     * Follows the same parsing as fetchAdConfig but queries with a fixed key, first storing the
     * app name and per-store keys from the map. It has no status and version check.
     */
    private void fetchAppConfig() {
        RxHttp httpRequest = RxHttp.get("api/queryConfigByKey");
        httpRequest.add("key", "vadx.asgu.wbchy");
        ObservableLife<AdConfigModel> observable = httpRequest.asClass(AdConfigModel.class).to(RxLife.toMain(this));
        observable.subscribe(new DefaultObserver<AdConfigModel>() {
            @Override
            public void onComplete() {
            }

            @Override
            public void onError(Throwable e) {
                if (retryCount > 2) {
                    showMain();
                } else {
                    retryCount++;
                    fetchAppConfig();
                }
            }

            @Override
            public void onNext(AdConfigModel adConfigModel) {
                if (adConfigModel.getCode() == AdConfigModel.SUCCESSCODE) {
                    Map<String, String> map = adConfigModel.getObj();
                    if (map != null) {
                        //应用名称
                        AdConfig.setAppName(map.get("appName"));
                        AdConfig.setHuaweiKey(map.get("huawei"));
                        AdConfig.setVivoKey(map.get("vivo"));
                        AdConfig.setXiaomiKey(map.get("xiaomi"));
                        AdConfig.setOppoKey(map.get("oppo"));
                        AdConfig.setThreeKey(map.get("three"));

                        //判断是否关闭广告
                        if (adConfigModel.getCloseAd() == 1) {
                            AdConfig.adClosed = true;
                        }

                        AdConfig.adMode = adConfigModel.getVacation();
                        String adMode = map.get("adMode");
                        if ("1".equals(adMode)) {
                            AdConfig.adMode = 1;
                        } else if ("2".equals(adMode)) {
                            AdConfig.adMode = 2;
                        } else if ("3".equals(adMode)) {
                            AdConfig.adMode = 3;
                        } else if ("4".equals(adMode)) {
                            AdConfig.adMode = 4;
                        } else if ("5".equals(adMode)) {
                            AdConfig.adMode = 5;
                        }
                        String adDelay = map.get("adDelay");
                        if (!TextUtils.isEmpty(adDelay)) {
                            try {
                                AbstractLayoutActivity.adDelayMillis = Integer.parseInt(adDelay) * 60 * 1000;
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }
                        }

                        boolean showZOL = TextUtils.isEmpty(map.get("zol")) && AdConfig.adMode != 3;
                        if (showZOL || !AdConfig.isSplashRestricted()) {
                            AdConfig.showSplash = true;
                        } else {
                            AdConfig.showSplash = false;
                        }
                    } else {
                        AdConfig.adClosed = adConfigModel.getCloseAd() == 1;
                    }
                } else {
                    AdConfig.adClosed = adConfigModel.getCloseAd() == 1;
                }
                showMain();
            }
        });

    }

    private void showMain() {
        // An empty splash code id closes ads even if the config left them open, so initAdSdk skips
        // the SDK. The delayed call posts to the calling thread's Handler, which is the main
        // thread because results come through RxLife.toMain.
        Log.i("广告TAG", "showMain--" + AdConfig.adClosed);

        if (TextUtils.isEmpty(AdConfig.getSplashCodeId())) {
            AdConfig.adClosed = true;
        }

        new Handler().postDelayed(this::initAdSdk, 500);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The analytics SDK's onResume/onPause pair marks the span this screen is in the
        // foreground.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
