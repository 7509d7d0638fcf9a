package library.utils;

import android.content.Context;
import android.support.v4.app.NotificationManagerCompat;

/**
 * Notification permission checks.
 */
public class NotifyUtils {

    /**
     * Whether the user lets this app post notifications.
     */
    public static boolean isNotificationEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }
}
