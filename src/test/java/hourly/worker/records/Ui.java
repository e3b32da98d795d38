package hourly.worker.records;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.qmuiteam.qmui.qqface.QMUIQQFaceView;
import com.qmuiteam.qmui.widget.tab.QMUIBasicTabSegment;

import java.time.Duration;

import org.robolectric.Robolectric;

/** Helpers for the start and the tests: launch an activity, let time pass, read and find views. */
public final class Ui {
    private Ui() {
    }

    public static Activity launch(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Lets posted work, delays and background requests run: a second of host time, longer while a request is under way. */
    public static void settle() throws InterruptedException {
        for (int i = 0; i < 40 || i < 400 && requesting(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Thread.sleep(25);
        }
    }

    /** The item (direct child of the list) that shows the text, or null. */
    public static View item(ViewGroup list, String text) {
        View view = find(list, text);
        while (view != null && view.getParent() != list) view = (View) view.getParent();
        return view;
    }

    private static boolean requesting() {
        return Thread.getAllStackTraces().keySet().stream().anyMatch(t -> t.getName().startsWith("RxCached") && t.getState() == Thread.State.RUNNABLE);
    }

    public static String texts(View view) {
        StringBuilder sb = new StringBuilder();
        if (view.getVisibility() != View.VISIBLE) return "";
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) sb.append('[').append(((TextView) view).getText()).append("] ");
        if (view instanceof QMUIQQFaceView && ((QMUIQQFaceView) view).getText() != null) sb.append('[').append(((QMUIQQFaceView) view).getText()).append("] ");
        if (view instanceof QMUIBasicTabSegment) {
            for (int i = 0; i < ((QMUIBasicTabSegment) view).getTabCount(); i++) sb.append("<tab ").append(((QMUIBasicTabSegment) view).getTab(i).getText()).append("> ");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) sb.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return sb.toString();
    }

    public static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Taps a view as a finger would: down, then up at its centre (for views that read touches, like tabs). */
    public static void tap(View v) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, v.getWidth() / 2f, v.getHeight() / 2f, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, v.getWidth() / 2f, v.getHeight() / 2f, 0));
    }

    /** Taps the tab titled so in the activity's tab strip, lets the page come up and returns its view. */
    public static View tab(Activity activity, String title) throws InterruptedException {
        QMUIBasicTabSegment tabs = activity.findViewById(vadx.asgu.wbchy.R.id.tabs);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            if (title.contentEquals(tabs.getTab(i).getText())) tap(((ViewGroup) tabs.getChildAt(0)).getChildAt(i));
        }
        settle();
        for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (f.getUserVisibleHint() && f.getView() != null) return f.getView();
        }
        return null;
    }
}
