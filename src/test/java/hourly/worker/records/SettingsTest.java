/*
 * Tests the settings tab and the pages it opens: about, ICP lookup, feedback, and the two policy
 * web pages. StubServers are started once before all tests in the class and stopped after them.
 * The personalised-ad test toggles the switch, then builds a fresh MainActivity to show that the
 * choice is kept through AdPreferences. icon() reads which drawable resource the switch currently
 * shows.
 */
package hourly.worker.records;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;

import hourly.worker.records.activity.AboutActivity;
import hourly.worker.records.activity.FeedbackActivity;
import hourly.worker.records.activity.IcpActivity;
import hourly.worker.records.activity.PrivacyActivity;
import hourly.worker.records.ad.AdPreferences;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import server.StubServers;
import vadx.asgu.wbchy.R;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @BeforeClass
    public static void servers() throws Exception {
        StubServers.start();
    }

    @AfterClass
    public static void stopServers() {
        StubServers.stop();
    }

    private static Activity launch(Class<?> type) throws Exception {
        return Ui.launch(new Intent(RuntimeEnvironment.getApplication(), type));
    }

    private static String texts(Activity a) {
        return Ui.texts(a.getWindow().getDecorView());
    }

    /**
     * Reads the resource id the switch's drawable was created from, through Robolectric's shadow,
     * to tell the open state from the closed one.
     */
    private static int icon(View page) {
        return shadowOf(((ImageView) page.findViewById(R.id.qib_personalized_ad)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void settingsOpenPagesAndSwitchPersonalisedAds() throws Exception {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View page = Ui.tab(main, "我的");
        // Each row holds the label to click, the expected activity and the expected "type" extra.
        // -1 is the fallback used when the extra is absent, so about and feedback pass none, while
        // privacy passes 0 and agreement passes 1.
        Object[][] rows = {{"关于我们", AboutActivity.class, -1}, {"意见反馈", FeedbackActivity.class, -1}, {"隐私政策", PrivacyActivity.class, 0}, {"用户协议", PrivacyActivity.class, 1}};
        for (Object[] row : rows) {
            Ui.find(page, (String) row[0]).performClick();
            Ui.settle();
            Intent next = shadowOf(main).getNextStartedActivity();
            assertEquals(((Class<?>) row[1]).getName(), next.getComponent().getClassName());
            assertEquals(row[2], next.getIntExtra("type", -1));
        }
        // Personalised ads start enabled.
        assertEquals(R.mipmap.set_personalized_open, icon(page));
        page.findViewById(R.id.qib_personalized_ad).performClick();
        Ui.settle();
        assertEquals("个性化广告已关闭", ShadowToast.getTextOfLatestToast());
        assertEquals(R.mipmap.set_personalized_closed, icon(page));
        assertFalse(AdPreferences.isPersonalizedAdEnabled());
        // A new MainActivity still shows the closed icon, so the setting is stored rather than
        // held by the old page.
        page = Ui.tab(Robolectric.buildActivity(MainActivity.class).setup().get(), "我的");
        assertEquals(R.mipmap.set_personalized_closed, icon(page));
        page.findViewById(R.id.qib_personalized_ad).performClick();
        Ui.settle();
        assertEquals("个性化广告已开启", ShadowToast.getTextOfLatestToast());
        assertEquals(R.mipmap.set_personalized_open, icon(page));
    }

    @Test
    public void aboutShowsVersionAndOpensIcp() throws Exception {
        Activity about = launch(AboutActivity.class);
        // Texts appear in view order as "[a] [b] ...", so this pins the title, app name, version
        // V1.0.5 and link label together.
        assertTrue(texts(about), texts(about).contains("[关于我们] [时工记录] [V1.0.5] [ICP备案信息查询]"));
        Ui.find(about.getWindow().getDecorView(), "ICP备案信息查询").performClick();
        assertEquals(IcpActivity.class.getName(), shadowOf(about).getNextStartedActivity().getComponent().getClassName());
        // The left top-bar image finishes the activity.
        about.findViewById(R.id.top_bar_left_image).performClick();
        assertTrue(about.isFinishing());
    }

    @Test
    public void icpPageBackStepsThroughHistoryThenCloses() throws Exception {
        Activity icp = launch(IcpActivity.class);
        assertTrue(texts(icp).contains("[ICP/IP地址/域名信息备案管理系统]"));
        ShadowWebView web = shadowOf((WebView) icp.findViewById(R.id.webView));
        assertEquals(icp.getString(R.string.icp_url), web.getLastLoadedUrl());
        // Three history entries let back step twice before none is left.
        web.pushEntryToHistory(web.getLastLoadedUrl());
        web.pushEntryToHistory("https://beian.miit.gov.cn/#/a");
        web.pushEntryToHistory("https://beian.miit.gov.cn/#/b");
        // The right top-bar image and the back key each step the WebView back once while history
        // remains, giving two goBack calls and no finish; the next tap, with no history left,
        // closes the page.
        icp.findViewById(R.id.top_bar_right_image).performClick();
        icp.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        icp.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertEquals(2, web.getGoBackInvocations());
        assertFalse(icp.isFinishing());
        icp.findViewById(R.id.top_bar_right_image).performClick();
        assertTrue(icp.isFinishing());
    }

    @Test
    public void feedbackNeedsOneFieldThenCloses() throws Exception {
        Activity feedback = launch(FeedbackActivity.class);
        assertTrue(texts(feedback).contains("[意见反馈]"));
        ((EditText) feedback.findViewById(R.id.edit_des)).setText("  ");
        feedback.findViewById(R.id.btnSubmit).performClick();
        Ui.settle();
        assertEquals("未输入评价及联系方式", ShadowToast.getTextOfLatestToast());
        assertFalse(feedback.isFinishing());
        ((EditText) feedback.findViewById(R.id.edit_phone)).setText("13800000000");
        feedback.findViewById(R.id.btnSubmit).performClick();
        Ui.settle();
        assertEquals("已提交", ShadowToast.getTextOfLatestToast());
        assertTrue(feedback.isFinishing());
    }

    @Test
    public void policyPageLoadsAndGetsTheNames() throws Exception {
        Activity privacy = Ui.launch(new Intent(RuntimeEnvironment.getApplication(), PrivacyActivity.class).putExtra("type", 0));
        assertTrue(texts(privacy).contains("[隐私政策]"));
        // The loading dialog is shown while the page loads and is dismissed after settling.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(Ui.texts(loading.getWindow().getDecorView()).contains("[加载中...]"));
        WebView view = privacy.findViewById(R.id.webView);
        Ui.settle();
        assertFalse(loading.isShowing());
        ShadowWebView web = shadowOf(view);
        assertEquals("https://pages.example/m/privacy/vadx.asgu.wbchy.html", web.getLastLoadedUrl());
        // onPageFinished is called by hand to run the client's hook, which passes the app name to
        // the page through a textModify JavaScript call.
        web.getWebViewClient().onPageFinished(view, web.getLastLoadedUrl());
        assertEquals("textModify('时工记录')", web.getLastEvaluatedJavascript());
        // Type 1 opens the same activity with the user agreement title.
        Activity agreement = Ui.launch(new Intent(RuntimeEnvironment.getApplication(), PrivacyActivity.class).putExtra("type", 1));
        assertTrue(texts(agreement).contains("[用户协议]"));
    }
}
