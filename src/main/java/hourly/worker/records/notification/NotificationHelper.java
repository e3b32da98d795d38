/*
 * Builds notifications from one lazily created instance. Creating it registers an "other" channel
 * (minimum importance, no badge) and a "system" channel (high importance, badge) on API 26 and
 * above. buildNotification returns a builder that already holds the app name as title, the current
 * time and the launcher icons. Callers add the content and post the notification themselves;
 * buildSystemNotification returns the same builder on the "system" channel.
 */
package hourly.worker.records.notification;

import android.annotation.TargetApi;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import hourly.worker.records.App;

import vadx.asgu.wbchy.R;

public class NotificationHelper {

    /**
     * The JVM initialises the holder class only on the first getInstance call, which makes
     * creation lazy and thread-safe without locking.
     */
    private static class InstanceHolder {

        private static final NotificationHelper INSTANCE = new NotificationHelper();
    }

    private NotificationHelper() {
        createChannels();
    }

    public static NotificationHelper getInstance() {
        return NotificationHelper.InstanceHolder.INSTANCE;
    }

    private void createChannels() {
        // Channels exist only from API 26; on older versions the channel id passed to the builder
        // is ignored.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }

        String channelId = "other";
        String channelName = "其他消息";
        int importance = NotificationManager.IMPORTANCE_MIN;
        boolean showPoint = false;
        createChannel(channelId, channelName, importance, showPoint);

        channelId = "system";
        channelName = "系统通知";
        importance = NotificationManager.IMPORTANCE_HIGH;
        showPoint = true;
        createChannel(channelId, channelName, importance, showPoint);
    }

    @TargetApi(Build.VERSION_CODES.O)
    private void createChannel(String channelId, String channelName, int importance, boolean showPoint) {
        NotificationChannel channel = new NotificationChannel(channelId, channelName, importance);
        channel.setShowBadge(showPoint);
        NotificationManager manager = (NotificationManager) App.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);
        // If the system returns no NotificationManager, the channel is not created and no error is
        // raised.
        if (manager != null) {
            manager.createNotificationChannel(channel);
        }
    }

    public NotificationCompat.Builder buildNotification(String channelId) {
        Context context = App.getInstance();
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId);
        builder.setContentTitle(context.getString(R.string.app_name));
        builder.setWhen(System.currentTimeMillis());
        builder.setSmallIcon(R.mipmap.ic_launcher);
        builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher));
        return builder;
    }

    public NotificationCompat.Builder buildSystemNotification() {
        return buildNotification("system");
    }

}
