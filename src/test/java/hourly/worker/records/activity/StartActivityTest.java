/*
 * Tests the first-start consent dialog that StartActivity shows. start() launches the app from its
 * launcher intent, checks that StartActivity opened, and returns the dialog's view if one is
 * showing. next() names the activity that StartActivity started, with its "type" extra appended.
 * The tests cover accepting, declining and the two links in the message.
 */
package hourly.worker.records.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.Spanned;
import android.view.View;
import android.widget.TextView;

import com.qmuiteam.qmui.span.QMUITouchableSpan;

import hourly.worker.records.Ui;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {
    /**
     * The StartActivity from the latest start() call; next() reads the activity it started.
     */
    private Activity start;

    /** Starts the app from its launcher intent and returns the consent dialog, or null if none shows. */
    private View start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        start = Ui.launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        assertEquals(StartActivity.class, start.getClass());
        Dialog dialog = ShadowDialog.getLatestDialog();
        // getLatestDialog can return a dialog from an earlier launch, so only a showing one
        // counts.
        return dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : null;
    }

    private String next() {
        Intent intent = shadowOf(start).getNextStartedActivity();
        // For example, PrivacyActivity started with type 1 gives "…PrivacyActivity1", and an
        // intent without the extra gives "…LauncherActivity-1".
        return intent == null ? null : intent.getComponent().getClassName() + intent.getIntExtra("type", -1);
    }

    @Test
    public void acceptOpensLauncherAndLaterStartsSkipTheDialog() throws Exception {
        Ui.find(start(), "同意").performClick();
        assertEquals(LauncherActivity.class.getName() + -1, next());
        assertTrue(start.isFinishing());
        // A second start in the same test shows no dialog, because the consent is kept, and goes
        // straight to LauncherActivity.
        assertNull(start());
        assertEquals(LauncherActivity.class.getName() + -1, next());
        assertTrue(start.isFinishing());
    }

    @Test
    public void declineClosesAndTheDialogShowsAgain() throws Exception {
        Ui.find(start(), "不同意").performClick();
        assertNull(next());
        assertTrue(start.isFinishing());
        // Declining starts nothing and closes the dialog. Nothing is kept, so the next start shows
        // the dialog again.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertNotNull(start());
    }

    @Test
    public void linksOpenPolicyAndAgreement() throws Exception {
        // The message is found by its exact full text. Its two touchable spans are the policy link
        // and the agreement link, in that order.
        TextView message = (TextView) Ui.find(start(), "欢迎使用！请您在使用前仔细阅读《隐私政策》和《用户协议》，点击“同意”即表示您已阅读并同意上述条款。");
        Spanned text = (Spanned) message.getText();
        QMUITouchableSpan[] links = text.getSpans(0, text.length(), QMUITouchableSpan.class);
        assertEquals(2, links.length);
        links[0].onClick(message);
        assertEquals(PrivacyActivity.class.getName() + 0, next());
        links[1].onClick(message);
        assertEquals(PrivacyActivity.class.getName() + 1, next());
        // Opening either page leaves StartActivity running, so the dialog is still there on
        // return.
        assertFalse(start.isFinishing());
    }
}
