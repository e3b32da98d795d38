/*
 * Tests PrivacyActivity and IDSearchActivity against the stub servers. Each helper launches its
 * activity with one extra, lets it settle, and reads what it shows: the WebView's last loaded URL,
 * or the text of the result view. restore() puts back the server data snapshot after each test.
 */
package hourly.worker.records.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.gson.JsonObject;

import hourly.worker.records.Ui;

import java.net.ConnectException;

import okhttp3.OkHttpClient;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import rxhttp.wrapper.param.RxHttp;
import server.StubServers;
import vadx.asgu.wbchy.R;

/** PrivacyActivity and IDSearchActivity, which show what the stand-in servers answer. */
@RunWith(RobolectricTestRunner.class)
public class ServerPagesTest {
    private static JsonObject held;

    @BeforeClass
    public static void servers() throws Exception {
        StubServers.start();
        held = StubServers.data.deepCopy();
    }

    @AfterClass
    public static void stopServers() {
        StubServers.stop();
    }

    /**
     * Restores the servers' data after each test, because tests remove entries such as a policy.
     */
    @After
    public void restore() {
        StubServers.data = held.deepCopy();
    }

    private static String page(int type) throws Exception {
        // The "type" extra picks the page: 0 gives the privacy policy and 1 the user agreement, as
        // the assertions below show.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PrivacyActivity.class).putExtra("type", type);
        Activity activity = Ui.launch(intent);
        Ui.settle();
        return shadowOf((WebView) activity.findViewById(R.id.webView)).getLastLoadedUrl();
    }

    private static String record(String id) throws Exception {
        Activity activity = Ui.launch(new Intent(RuntimeEnvironment.getApplication(), IDSearchActivity.class).putExtra("id", id));
        Ui.settle();
        return ((TextView) activity.findViewById(R.id.result)).getText().toString();
    }

    @Test
    public void policyAndAgreementLoadTheServersPages() throws Exception {
        assertEquals("https://pages.example/m/privacy/vadx.asgu.wbchy.html", page(0));
        assertEquals("https://pages.example/m/agreement/vadx.asgu.wbchy.html", page(1));
    }

    @Test
    public void bundledPagesWhenServerHoldsNoneOrIsDown() throws Exception {
        // Without this entry, the agreement falls back to the asset bundled with the app.
        StubServers.data.getAsJsonObject("policies").remove("vadx.asgu.wbchy.UserRule|8");
        assertEquals("file:///android_asset/user_agreement.html", page(1));
        // Every request now fails to connect, so the privacy page also falls back to its bundled
        // asset.
        RxHttp.init(new OkHttpClient.Builder().addInterceptor(chain -> {
            throw new ConnectException("down");
        }).build());
        assertEquals("file:///android_asset/privacy_policy.html", page(0));
    }

    @Test
    public void icpRecordShowsItsFiveFieldsOrTheFailureText() throws Exception {
        // The record's five fields appear in a fixed order, separated by blank lines.
        assertEquals("App名称: 时工记录\n\n网站备案/许可证号:京ICP备00000000号-1A\n\n主办单位名称:示例科技有限公司"
                + "\n\n审核日期:2026-06-01 10:00:00\n\n主办单位性质:企业", record("vadx.asgu.wbchy"));
        // An id that the server does not know shows the failure text in the result view and also
        // as a toast.
        assertEquals("查询失败，请稍候再试", record("nobody"));
        assertEquals("查询失败，请稍候再试", ShadowToast.getTextOfLatestToast());
    }
}
