/*
 * Builds and posts one high-importance notification per call, whose tap launches the activity
 * intent the caller passes in. Each call first makes sure the channel exists on Android 8.0 and
 * later. It then wraps the intent in a PendingIntent and hands the built notification to the
 * system NotificationManager.
 */
package com.fennetor.ourapp.Ced_MageNative_Notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.fennetor.ourapp.R;

/**
 * Posts a push message as a system notification that opens the given intent when tapped.
 */
public class NotificationUtils {
    /**
     * Shared by the channel and the builder; if the two ids differ, the notification is not shown
     * on Android 8.0 and later.
     */
    private static final String CHANNEL_ID = "push_messages";
    private final Context mContext;

    public NotificationUtils(Context context) {
        mContext = context;
    }

    public void showNotificationMessage(String title, String message, Intent intent) {
        NotificationManager manager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Re-creating an existing channel does not reset its importance, so calling this on
            // every post keeps the user's settings.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    mContext.getString(R.string.app_name), NotificationManager.IMPORTANCE_HIGH));
        }
        // The time-based request code gives each message its own PendingIntent, so
        // FLAG_UPDATE_CURRENT does not overwrite an earlier message's extras unless two calls fall
        // in the same millisecond. Android 12 and later require the mutability flag.
        PendingIntent pendingIntent = PendingIntent.getActivity(mContext, (int) System.currentTimeMillis(), intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(mContext, CHANNEL_ID)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(title)
                .setContentText(message)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(message))
                .setAutoCancel(true)
                .setContentIntent(pendingIntent);
        // The time-based id makes each message a new entry instead of replacing the previous one.
        manager.notify((int) System.currentTimeMillis(), builder.build());
    }
}
