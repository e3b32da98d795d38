/*
 * Records the phone screen. One button toggles between starting and stopping, and a chronometer
 * shows the elapsed time. A click first checks storage and audio permissions, then requests
 * capture and registers the completion callback. The capture consent comes back through
 * onActivityResult, which either starts the recording and chronometer or resets the state. The
 * recording flag is shared by the click handler, the completion callback and the result handler,
 * and it decides which way the next click goes.
 */
package hourly.worker.records.activity;

import android.app.Notification;
import android.content.Intent;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.widget.Chronometer;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.quexin.pickmedialib.FileNameUtils;
import com.quexin.pickmedialib.MediaUtils;
import com.quexin.pickmedialib.utils.PermissionUtils;

import hourly.worker.records.App;
import hourly.worker.records.ResourceIds;
import hourly.worker.records.ad.AbstractLayoutActivity;
import hourly.worker.records.notification.NotificationHelper;
import hourly.worker.records.repository.FileUtils;

import java.io.File;
import java.util.HashMap;

import lib.permission.check.PermissionHelper;
import lib.screen.recorder.callback.NotificationProvider;
import lib.screen.recorder.callback.RecordCallback;
import lib.screen.recorder.core.ScreenRecordManager;

import vadx.asgu.wbchy.R;

/**
 * 手机录屏
 */
public final class ScreenActivity extends AbstractLayoutActivity {
    /**
     * True from the moment capture is requested until the recording completes or consent is
     * refused. The click handler reads it to choose between stopping and starting.
     */
    private boolean recording;
    private View clickView;
    /**
     * Reached from the click path and again from handleCaptureResult once consent arrives, so the
     * callback is registered each time.
     */
    private void startRecording() {
        Log.d("LuPinFragment", "doMediaRecorderStart");
        // The chronometer is handed to the recorder. On completion the recorded file is copied
        // into the app directory and the original is then deleted, unless the copy failed.
        ScreenRecordManager.getInstance().startRecord((Chronometer) findCachedView(ResourceIds.chronometerId), true, new RecordCallback() {
            @Override
            public void onRecordComplete(File file) {
                super.onRecordComplete(file);
                System.out.println(file.getAbsoluteFile());
                // The destination is the app directory plus a generated name. For example, an app
                // dir of /data/x gives /data/x/vid_<name>.mp4.
                String videoPath = App.getInstance().getAppDirPath() + "/vid_" + FileNameUtils.createName() + ".mp4";
                boolean copied = FileUtils.copyFile(file.getAbsolutePath(), videoPath);
                // The media scan is requested for the destination path whether or not the copy
                // succeeded.
                MediaUtils.refreshMedia(activity, videoPath);
                // Cleared before the copy check, so the next click starts a new recording even
                // when the copy failed and the method returns early.
                recording = false;
                if (!copied) {
                    return;
                }
                FileUtils.deleteFile(file.getAbsolutePath());
                Toast.makeText(activity, "录制视频保存完成", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Marks recording before consent is known, so a refused request has to clear it again, which
     * handleCaptureResult does.
     */
    private void requestScreenCapture() {
            recording = true;
            ScreenRecordManager.getInstance().requestCapture(this);
    }

    private void stopScreenCapture() {
        ScreenRecordManager.getInstance().stopRecord(this);
    }

    /**
     * 开启录制视频前台服务
     */
    private void showServiceNotification() {
        // Supplies the notification shown by the recorder's foreground service. It is registered
        // from initRecordButton, before any recording can start.
        ScreenRecordManager.getInstance().setNotificationProvider(new NotificationProvider() {

            @Override
            public final Notification createNotification() {
                String serviceText = getString(R.string.service_start);
                NotificationCompat.Builder builder = NotificationHelper.getInstance().buildSystemNotification();
                builder.setOngoing(true);
                builder.setTicker(serviceText);
                builder.setContentText(serviceText);
                // Ongoing keeps the notification from being swiped away, and DEFAULT_ALL turns on
                // the default sound, vibration and lights.
                builder.setDefaults(NotificationCompat.DEFAULT_ALL);

                return builder.build();
            }
        });
    }

    private void initRecordButton() {
        ((QMUIAlphaImageButton) findCachedView(ResourceIds.recordButtonId)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                clickView = view;
                // Both storage and audio permissions are required. If either is missing, the same
                // toggle runs from the permission callback once both are granted.
                if (PermissionHelper.isGranted(context, "android.permission.WRITE_EXTERNAL_STORAGE") && PermissionHelper.isGranted(context, "android.permission.RECORD_AUDIO")) {
                    if (recording) {
                        ((Chronometer) findCachedView(ResourceIds.chronometerId)).stop();
                        Chronometer chronometer = (Chronometer) findCachedView(ResourceIds.chronometerId);
                        // Resetting the base to the current time makes the chronometer read zero
                        // for the next recording.
                        chronometer.setBase(SystemClock.elapsedRealtime());
                        stopScreenCapture();
                        ((QMUIAlphaImageButton) findCachedView(ResourceIds.recordButtonId)).setImageResource(R.mipmap.ic_record_start);

                    } else {
                        requestScreenCapture();
                        startRecording();
                    }
                } else {
                    PermissionUtils.requestPermissions(activity, getString(R.string.permission_record_storage), new PermissionUtils.Callback() {
                        @Override
                        public final void onGranted() {

                            if (recording) {
                                ((Chronometer) findCachedView(ResourceIds.chronometerId)).stop();
                                Chronometer chronometer = (Chronometer) findCachedView(ResourceIds.chronometerId);
                                chronometer.setBase(SystemClock.elapsedRealtime());
                                stopScreenCapture();
                                ((QMUIAlphaImageButton) findCachedView(ResourceIds.recordButtonId)).setImageResource(R.mipmap.ic_record_start);

                            } else {
                                requestScreenCapture();
                                startRecording();
                            }
                        }
                    }, "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.RECORD_AUDIO");
                }
            }
        });

        showServiceNotification();
    }

    private HashMap<Integer, View> viewCache;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_screen;
    }

    @Override
    protected void initViews() {
        ((QMUITopBarLayout) findCachedView(ResourceIds.topBarId)).setTitle("手机录屏");
        ((QMUITopBarLayout) findCachedView(ResourceIds.topBarId)).addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                finish();
            }
        });

        initRecordButton();
    }


    /**
     * Creates the cache on first use and stores each findViewById result by id, so repeated
     * lookups of the chronometer or button skip the view search. A null result is stored, but it
     * is looked up again on the next call because get returns null.
     */
    public View findCachedView(int viewId) {
        if (this.viewCache == null)
            this.viewCache = new HashMap<>();
        View view = this.viewCache.get(viewId);
        if (view == null) {
            view = findViewById(viewId);
            this.viewCache.put(viewId, view);
        }
        return view;
    }

    /**
     * Runs for every result delivered to the activity, whatever the request code. Only whether
     * data is present decides between starting and resetting.
     */
    private void handleCaptureResult(int requestCode, int resultCode, Intent data) {
        if (data != null) {
            ((QMUIAlphaImageButton) findCachedView(ResourceIds.recordButtonId)).setImageResource(R.mipmap.ic_record_pause);
            // The consent intent goes to the recorder first. Then the completion callback is
            // registered again and the chronometer is zeroed and started.
            ScreenRecordManager.getInstance().onActivityResult(requestCode, resultCode, data, true, true);
            startRecording();
            Chronometer chronometer = (Chronometer) findCachedView(ResourceIds.chronometerId);
            chronometer.setBase(SystemClock.elapsedRealtime());
            ((Chronometer) findCachedView(ResourceIds.chronometerId)).start();
        } else {
            // 未获得录屏授权，恢复未录制状态
            recording = false;
            stopScreenCapture();
            ScreenRecordManager.getInstance().release();
        }
    }

    /**
     * 录屏后返回状态码设相关置
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Super is called first so the base activity still receives every result before the
        // capture handling runs.
        super.onActivityResult(requestCode, resultCode, data);
        handleCaptureResult(requestCode, resultCode, data);
    }
}
