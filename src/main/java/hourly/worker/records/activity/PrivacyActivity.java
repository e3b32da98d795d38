package hourly.worker.records.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.rxjava.rxlife.f_2;
import com.rxjava.rxlife.h_2;

import hourly.worker.records.base.BaseActivity;
import hourly.worker.records.entity.ChannelIdConfig;
import hourly.worker.records.entity.PolicyInfoModel;

import j.f.i.o;
import j.f.i.q;

import vadx.asgu.wbchy.R;

/**
 * Shows the privacy policy or the user agreement. Each is loaded from a server-provided page, with
 * a bundled asset used on any failure.
 */
public class PrivacyActivity extends BaseActivity {

    @BindView
    QMUITopBarLayout topBar;

    @BindView
    WebView webView;


    /**
     * A type of 0 opens the privacy policy; any other value opens the user agreement.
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
    protected void initView() {
        int type = getIntent().getIntExtra("type", 0);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDefaultTextEncodingName("UTF-8");

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // This runs after every page load, including the bundled fallbacks. The names go
                // inside single-quoted script literals, so they must not contain a quote or
                // backslash. Results are ignored.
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
            topBar.s("隐私政策");
            loadPrivacyPolicy();
        } else {
            topBar.s("用户协议");
            loadUserAgreement();
        }

        topBar.h().setOnClickListener(this::onBackClick);
    }

    private void loadPrivacyPolicy() {
        showLoading("加载中...");

        o promise = o.n("api/getPolicyInfo");
        // The package name selects the policy; the agreement uses the same name with ".UserRule"
        // appended.
        promise.d("umengid", "vadx.asgu.wbchy");
        promise.d("channelId", ChannelIdConfig.getValue());
        f_2 observable = (f_2) ((q) promise).b(PolicyInfoModel.class).g(h_2.c(this));
        observable.a(new g.a.a.g.a<PolicyInfoModel>() {
            @Override
            public void a() {
                System.out.println("onComplete");
                // Completion hides loading again after the page is loaded.
                hideLoading();
            }

            @Override
            public void f(Throwable e) {
                hideLoading();
                System.out.println("onError: " + e.getMessage());
                // A network error loads the bundled policy page instead.
                webView.loadUrl("file:///android_asset/privacy_policy.html");
            }

            @Override
            public void g(PolicyInfoModel model) {
                System.out.println("onNext: " + model);
                hideLoading();
                if (model.getCode() == 200) {
                    // The server's page path is appended to the base URL. Any code other than 200
                    // uses the bundled page.
                    webView.loadUrl("https://pages.example/m/" + model.getObj().getPageUrl());
                } else {
                    webView.loadUrl("file:///android_asset/privacy_policy.html");
                }
            }
        });

    }

    private void loadUserAgreement() {
        showLoading("加载中...");

        o promise = o.n("api/getPolicyInfo");
        // The ".UserRule" suffix selects the agreement rather than the policy.
        promise.d("umengid", "vadx.asgu.wbchy.UserRule");
        promise.d("channelId", ChannelIdConfig.getValue());
        f_2 observable = (f_2) ((q) promise).b(PolicyInfoModel.class).g(h_2.c(this));
        observable.a(new g.a.a.g.a<PolicyInfoModel>() {
            @Override
            public void a() {
                System.out.println("onComplete");
                hideLoading();
            }

            @Override
            public void f(Throwable e) {
                hideLoading();
                System.out.println("onError: " + e.getMessage());
                // A network error loads the bundled agreement page instead.
                webView.loadUrl("file:///android_asset/user_agreement.html");
            }

            @Override
            public void g(PolicyInfoModel model) {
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
