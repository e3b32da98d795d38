/*
 * Shows a web page whose address comes from a string resource, in a ProgressWebView with
 * JavaScript, DOM storage and zoom on and caching off. Back, whether from the top bar button or
 * the system back key, first steps back through the page history. The activity finishes only when
 * there is no earlier page left.
 */
package hourly.worker.records.activity;

import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import hourly.worker.records.App;
import hourly.worker.records.ad.AbstractLayoutActivity;
import hourly.worker.records.view.ProgressWebView;

import vadx.asgu.wbchy.R;

public class IcpActivity extends AbstractLayoutActivity {

    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;

    @BindView(R.id.webView)
    ProgressWebView webView;

    private WebSettings webSettings;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_icp;
    }

    @Override
    protected void initViews() {
        topBar.addLeftImageButton(R.mipmap.back_black, R.id.top_bar_right_image).setOnClickListener(this::onBackClick);
        // enableSlowWholeDocumentDraw exists only from API 21, hence the version check. It makes
        // the WebView draw the full document rather than just its visible part.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            WebView.enableSlowWholeDocumentDraw();
        }

        topBar.setTitle("ICP/IP地址/域名信息备案管理系统").setTextColor(Color.BLACK);
        webSettings = webView.getSettings();
        // webSettings must be assigned before configureWebSettings runs, because that method uses
        // the field directly.
        configureWebSettings();
        webView.setWebChromeClient(new WebChromeClient());
        webView.loadUrl(App.getInstance().getString(R.string.icp_url));
    }

    private void configureWebSettings() {
        webSettings.setDefaultTextEncodingName("UTF-8");
        // This replaces the whole user agent string with fixed text rather than appending to the
        // default.
        webSettings.setUserAgentString("User-Agent:Android");
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        //设置缓存
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // 开启 DOM storage API 功能
        webSettings.setDomStorageEnabled(true);
        // 开启 database storage API 功能
        webSettings.setDatabaseEnabled(true);
        // 开启 Application Caches 功能
        webSettings.setAppCacheEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setSavePassword(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setUseWideViewPort(true);
    }

    private void onBackClick(View view) {
        handleBack();
    }

    @Override
    protected void doOnBackPressed() {
        handleBack();
    }

    @Override
    protected void handleBack() {
        // super.handleBack runs first on every back action, before choosing between page history
        // and finish.
        super.handleBack();
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }
}
