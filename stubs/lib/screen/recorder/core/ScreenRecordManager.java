// Stand-in for the screen-recorder library's ScreenRecordManager (lib.screen.recorder, not served), a device-level
// recorder that is not rebuilt: it asks for capture through MediaProjectionManager; once granted it "records" by
// creating its (empty) output file and showing the provider's notification; stopping hands the file to the callback.
package lib.screen.recorder.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.projection.MediaProjectionManager;
import android.os.Environment;
import android.util.Log;
import android.widget.Chronometer;

import androidx.core.app.NotificationManagerCompat;

import java.io.File;

import lib.screen.recorder.callback.NotificationProvider;
import lib.screen.recorder.callback.RecordCallback;

public class ScreenRecordManager {
    private static final int REQUEST_CAPTURE = 1301, NOTIFICATION_ID = 1301;
    private static final ScreenRecordManager INSTANCE = new ScreenRecordManager();
    private Context context;
    private NotificationProvider provider;
    private RecordCallback callback;
    private boolean granted;
    private File file;

    public static ScreenRecordManager getInstance() { return INSTANCE; }

    public void setNotificationProvider(NotificationProvider provider) { this.provider = provider; }

    public void requestCapture(Activity activity) {
        context = activity.getApplicationContext();
        MediaProjectionManager m = (MediaProjectionManager) activity.getSystemService(Context.MEDIA_PROJECTION_SERVICE);
        activity.startActivityForResult(m.createScreenCaptureIntent(), REQUEST_CAPTURE);
    }

    /** The two flags are options the callers don't explain; not used here. */
    public void onActivityResult(int requestCode, int resultCode, Intent data, boolean b1, boolean b2) {
        granted = requestCode == REQUEST_CAPTURE && resultCode == Activity.RESULT_OK && data != null;
    }

    /** Keeps the callback; recording begins once capture is granted. The caller runs the chronometer. */
    public void startRecord(Chronometer chronometer, boolean b, RecordCallback callback) {
        this.callback = callback;
        if (!granted || file != null) return;
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_MOVIES);
        file = new File(dir != null ? dir : context.getCacheDir(), "record_" + System.currentTimeMillis() + ".mp4");
        try {
            file.getParentFile().mkdirs();
            file.createNewFile();
        } catch (Exception e) {
            Log.w("ScreenRecordManager", "cannot create " + file, e);
        }
        if (provider != null) NotificationManagerCompat.from(context).notify(NOTIFICATION_ID, provider.createNotification());
    }

    public void stopRecord(Context c) {
        granted = false;
        if (file == null) return;
        NotificationManagerCompat.from(context).cancel(NOTIFICATION_ID);
        File done = file;
        file = null;
        if (callback != null) callback.onRecordComplete(done);
    }

    public void release() {
        callback = null;
        granted = false;
    }
}
