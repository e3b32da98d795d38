/*
 * Shows either the privacy policy or the user agreement in a web view, chosen by an int extra.
 * Each document is looked up on the server by its own key plus the channel id. A 200 code loads
 * the returned page path under a fixed web base; an error or any other code loads the matching
 * bundled asset page. After any page finishes loading, two JavaScript functions are called to
 * insert the company and app names from string resources.
 */
package hourly.worker.records.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.rxjava.rxlife.ObservableLife;
import com.rxjava.rxlife.RxLife;

import hourly.worker.records.base.BaseActivity;
import hourly.worker.records.entity.ChannelIdConfig;
import hourly.worker.records.entity.PolicyInfoModel;

import io.reactivex.rxjava3.observers.DefaultObserver;

import rxhttp.wrapper.param.RxHttp;

import vadx.asgu.wbchy.R;

public class PrivacyActivity extends BaseActivity {

    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;

    @BindView(R.id.webView)
    WebView webView;


    /**
     * type 0 opens the privacy policy and any other value opens the user agreement. No
     * FLAG_ACTIVITY_NEW_TASK is added, so mContext is expected to be an activity context.
     */
    public static void start(Context mContext, int type) {
        Intent intent = new Intent(mContext, PrivacyActivity.class);
        intent.putExtra("type", type);
        mContext.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.privacy_ui;
    }

    @Override
    protected void initViews() {
        // A missing extra defaults to 0, the privacy policy.
        int type = getIntent().getIntExtra("type", 0);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDefaultTextEncodingName("UTF-8");

        // The client is set before either load starts, so the name substitution runs for the
        // remote page and for the asset fallback alike.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The loaded page has to define setCompany and textModify. The names are passed as
                // single-quoted JavaScript string literals, and both returned values are ignored.
                webView.evaluateJavascript("setCompany('" + getString(R.string.companyname) + "')", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                    }
                });
                webView.evaluateJavascript("textModify('" + getString(R.string.app_name) + "')", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                    }
                });
            }
        });

        if (type == 0) {
            topBar.setTitle("隐私政策");
            loadPrivacyPolicy();
        } else {
            topBar.setTitle("用户协议");
            loadUserAgreement();
        }

        // The back button only finishes the activity; it does not step back through web history.
        topBar.addLeftBackImageButton().setOnClickListener(this::onBackClick);
    }

    private void loadPrivacyPolicy() {
        // The loading dialog is hidden in onNext or onError, and again in onComplete after a
        // successful response.
        showLoading("加载中...");

        RxHttp httpRequest = RxHttp.get("api/getPolicyInfo");
        httpRequest.add("umengid", "vadx.asgu.wbchy");
        httpRequest.add("channelId", ChannelIdConfig.getValue());
        ObservableLife<PolicyInfoModel> observable = httpRequest.asClass(PolicyInfoModel.class).to(RxLife.toMain(this));
        observable.subscribe(new DefaultObserver<PolicyInfoModel>() {
            @Override
            public void onComplete() {
                System.out.println("onComplete");
                hideLoading();
            }

            @Override
            public void onError(Throwable e) {
                hideLoading();
                System.out.println("onError: " + e.getMessage());
                webView.loadUrl("file:///android_asset/privacy_policy.html");
            }

            @Override
            public void onNext(PolicyInfoModel model) {
                System.out.println("onNext: " + model);
                hideLoading();
                if (model.getCode() == 200) {
                    // pageUrl from the response is appended to a fixed base path.
                    webView.loadUrl("https://pages.example/m/" + model.getObj().getPageUrl());
                } else {
                    webView.loadUrl("file:///android_asset/privacy_policy.html");
                }
            }
        });

    }

    /**
     * Same flow as loadPrivacyPolicy, differing only in the lookup key, which carries an extra
     * suffix, and in the fallback asset.
     */
    private void loadUserAgreement() {
        showLoading("加载中...");

        RxHttp httpRequest = RxHttp.get("api/getPolicyInfo");
        httpRequest.add("umengid", "vadx.asgu.wbchy.UserRule");
        httpRequest.add("channelId", ChannelIdConfig.getValue());
        ObservableLife<PolicyInfoModel> observable = httpRequest.asClass(PolicyInfoModel.class).to(RxLife.toMain(this));
        observable.subscribe(new DefaultObserver<PolicyInfoModel>() {
            @Override
            public void onComplete() {
                System.out.println("onComplete");
                hideLoading();
            }

            @Override
            public void onError(Throwable e) {
                hideLoading();
                System.out.println("onError: " + e.getMessage());
                webView.loadUrl("file:///android_asset/user_agreement.html");
            }

            @Override
            public void onNext(PolicyInfoModel model) {
                System.out.println("onNext: " + model);
                hideLoading();
                if (model.getCode() == 200) {
                    webView.loadUrl("https://pages.example/m/" + model.getObj().getPageUrl());
                } else {
                    webView.loadUrl("file:///android_asset/user_agreement.html");
                }
            }
        });
    }

    private void onBackClick(View view) {
        finish();
    }
}
