/*
 * Exercises the screen-recording activity reached from the news tab's start button: the permission
 * request, the screen-capture request, the running timer, the notification, and saving the
 * finished recording. open() stores the launched activity in the screen field, which record() and
 * answer() then use, so each test must call it first. A record tap can start a permission request
 * or a capture request, or, while recording, stop and save without starting anything. Saving moves
 * the file from the app's external Movies folder into App's app directory; when that copy fails,
 * the recording is kept and no success toast appears.
 */
package hourly.worker.records;

import static android.Manifest.permission.RECORD_AUDIO;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Looper;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import vadx.asgu.wbchy.R;

@RunWith(RobolectricTestRunner.class)
public class ScreenTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Set by open(); the helpers below act on it.
     */
    private Activity screen;

    /** ScreenActivity as the news tab's start button opens it. */
    private void open() throws Exception {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Ui.tab(main, "资讯").findViewById(R.id.qib_start).performClick();
        Ui.settle();
        screen = Ui.launch(shadowOf(main).getNextStartedActivity());
        // The host leaves windows hidden to their views (no window manager): tell it the screen shows, so its clock runs.
        ReflectionHelpers.callInstanceMethod(screen.getWindow().getDecorView().getViewRootImpl(), "dispatchAppVisibility", ClassParameter.from(boolean.class, true));
        assertTrue(Ui.texts(screen.getWindow().getDecorView()).contains("[手机录屏]"));
    }

    /** Taps the record button; returns the screen-capture request it starts, if any. */
    private Intent record() throws InterruptedException {
        screen.findViewById(R.id.qib_record).performClick();
        Ui.settle();
        return shadowOf(screen).getNextStartedActivity();
    }

    @Test
    public void recordsWithNotificationAndSavesTheVideo() throws Exception {
        // With both permissions granted up front, the first tap goes straight to the capture
        // request.
        shadowOf(app).grantPermissions(WRITE_EXTERNAL_STORAGE, RECORD_AUDIO);
        open();
        Intent cap = record();
        // Answering OK to the capture request starts recording; 3.5 s of looper time make the
        // chronometer read 00:03.
        shadowOf(screen).receiveResult(cap, Activity.RESULT_OK, new Intent());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3500));
        assertEquals("00:03", ((TextView) screen.findViewById(R.id.chronometer)).getText().toString());
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        // Two channels must exist, "other" at minimum importance and "system" at high importance,
        // and the notification shown uses "system".
        assertEquals(NotificationManager.IMPORTANCE_MIN, manager.getNotificationChannel("other").getImportance());
        assertEquals(NotificationManager.IMPORTANCE_HIGH, manager.getNotificationChannel("system").getImportance());
        Notification shown = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("system", shown.getChannelId());
        assertEquals("时工记录", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(app.getString(R.string.service_start), shown.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(R.mipmap.ic_launcher, shown.getSmallIcon().getResId());
        // when must be the posting time, within a minute of now.
        assertTrue(System.currentTimeMillis() - shown.when < 60_000);
        File[] recording = screen.getExternalFilesDir(Environment.DIRECTORY_MOVIES).listFiles();
        // Known bytes are written into the recording so that the saved copy can be compared byte
        // for byte.
        Files.write(recording[0].toPath(), new byte[]{1, 2, 3});
        // Tapping while recording stops and saves, starting no activity; the file leaves the
        // Movies folder and the notification is removed.
        assertEquals(null, record());
        assertEquals("录制视频保存完成", ShadowToast.getTextOfLatestToast());
        assertFalse(recording[0].exists());
        assertTrue(shadowOf(manager).getAllNotifications().isEmpty());
        File[] saved = new File(App.getInstance().getAppDirPath()).listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().matches("vid_.*\\.mp4"));
        assertArrayEquals(new byte[]{1, 2, 3}, Files.readAllBytes(saved[0].toPath()));

        // A file where the folder should be: the copy fails, so the recording is kept and no success shows.
        File dir = saved[0].getParentFile();
        // Deletes the saved file and its folder, then creates a plain file at the folder's path so
        // that the next save cannot write there.
        assertTrue(saved[0].delete() && dir.delete() && dir.createNewFile());
        // A second recording is started by answering the new capture request with OK.
        shadowOf(screen).receiveResult(record(), Activity.RESULT_OK, new Intent());
        Ui.settle();
        recording = screen.getExternalFilesDir(Environment.DIRECTORY_MOVIES).listFiles();
        // Clearing earlier toasts means a null latest toast proves that none was shown for this
        // failed save.
        ShadowToast.reset();
        assertEquals(null, record());
        assertTrue(recording[0].exists());
        assertEquals(null, ShadowToast.getTextOfLatestToast());
    }

    /** Answers the permission request the record button started, as the system's dialog would. */
    private void answer(Intent asked, int result) throws InterruptedException {
        // The keys are the ones the platform uses on a permission request intent; both permissions
        // are requested together, in this order.
        String[] names = asked.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
        assertArrayEquals(new String[]{WRITE_EXTERNAL_STORAGE, RECORD_AUDIO}, names);
        // Both results get the same value, so the answer grants or denies the two permissions
        // together.
        shadowOf(screen).receiveResult(asked, Activity.RESULT_OK, new Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[]{result, result}));
        Ui.settle();
    }

    @Test
    public void asksForPermissionsAndARefusedCaptureStaysIdle() throws Exception {
        open();
        // A denial shows the permission_record_storage message.
        answer(record(), PackageManager.PERMISSION_DENIED);
        assertEquals(app.getString(R.string.permission_record_storage), ShadowToast.getTextOfLatestToast());
        Intent asked = record();
        // The permissions are granted in the shadow application as well as in the answer, so the
        // package state matches the result.
        shadowOf(app).grantPermissions(WRITE_EXTERNAL_STORAGE, RECORD_AUDIO);
        answer(asked, PackageManager.PERMISSION_GRANTED);
        // Cancelling the capture request posts no notification, and a later tap starts a request
        // again, so the screen stayed idle.
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        Ui.settle();
        assertTrue(shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications().isEmpty());
        assertNotNull(record());
    }
}
