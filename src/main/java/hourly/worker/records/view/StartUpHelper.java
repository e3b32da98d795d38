package hourly.worker.records.view;

import android.app.Activity;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.view.View;

import com.qmuiteam.qmui.span.QMUITouchableSpan;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;

import hourly.worker.records.activity.PrivacyActivity;
import hourly.worker.records.repository.PrefsHelper;

/**
 * First-start consent. Once the user accepts, the acceptance is stored and the dialog never
 * shows again; declining stores nothing, so it shows on the next start.
 */
public class StartUpHelper {
    private static final String PREFS = "StartUp";
    private static final String KEY_ACCEPTED = "accepted";

    public interface StartUpCallback {
        void onAccept();

        void onDecline();
    }

    /**
     * Returns false when the user accepted before and nothing is shown; true when the dialog is
     * shown, in which case the callback gets the answer.
     */
    public static boolean showIfNeeded(Activity activity, StartUpCallback callback) {
        PrefsHelper prefs = new PrefsHelper(activity, PREFS);
        if (!prefs.getString(KEY_ACCEPTED, "").isEmpty()) {
            return false;
        }
        SpannableStringBuilder message = new SpannableStringBuilder("欢迎使用！请您在使用前仔细阅读");
        addLink(message, activity, "《隐私政策》", 0);
        message.append("和");
        addLink(message, activity, "《用户协议》", 1);
        message.append("，点击“同意”即表示您已阅读并同意上述条款。");
        new QMUIDialog.MessageDialogBuilder(activity)
                .setTitle("用户协议和隐私政策")
                .setMessage(message)
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .addAction("不同意", (dialog, index) -> {
                    dialog.dismiss();
                    callback.onDecline();
                })
                .addAction("同意", (dialog, index) -> {
                    prefs.putString(KEY_ACCEPTED, "1");
                    dialog.dismiss();
                    callback.onAccept();
                })
                .show();
        return true;
    }

    /**
     * Appends text as a link that opens PrivacyActivity with the given type.
     */
    private static void addLink(SpannableStringBuilder message, Activity activity, String text, int type) {
        int start = message.length();
        message.append(text);
        message.setSpan(new QMUITouchableSpan(0xFF2E7CF6, 0xFF1A5AC4, 0, 0x202E7CF6) {
            @Override
            public void onSpanClick(View widget) {
                PrivacyActivity.start(activity, type);
            }
        }, start, message.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
