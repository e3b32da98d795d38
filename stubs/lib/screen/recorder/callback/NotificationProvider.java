// Stand-in for the screen-recorder library's NotificationProvider (lib.screen.recorder, not served): the notification shown while recording.
package lib.screen.recorder.callback;

import android.app.Notification;

public interface NotificationProvider {
    Notification createNotification();
}
