/*
 * Builds and posts the app's push notifications. notification() creates the channel on Android O
 * and later and assembles a high-priority notification with the app icons, a bundled sound and
 * expanded text. It attaches a PendingIntent from getPendingIntent that opens MainActivity, then
 * posts the notification with the message type as tag and an id taken from SharedPreference. Every
 * failure inside is printed and swallowed, so the caller never sees an exception and simply gets
 * no notification. The static cancel removes active notifications with a matching tag, which for
 * notification() means every notification of one type.
 */
package com.ixlalin.common.fcm_service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;
import android.service.notification.StatusBarNotification;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.ixlalin.R;
import com.ixlalin.data.preference.SharedPreference;
import com.ixlalin.ui.activities.MainActivity;

import java.io.File;

public class AppNotification {

    /**
     * Shared by the builder and the channel. On O and later a notification is shown only if a
     * channel with this id exists.
     */
    private static String CHANNEL_ID = "Resumes";
    public static final String NOTIFICATION_TAG = "ResumesNewNotification";

    public void notification(final Context mContext, String appTitle, String msg, String type, int id,
                             String countryAR, String countryEN) {
        try {
            Bitmap bitmapLargeIcon = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.app_icon_primary);
            Uri sound = Uri.parse("android.resource://" + mContext.getPackageName() + File.separator + R.raw.happy_ringtone);

            // A null title stays null; only an empty title is replaced by the app name, which is
            // how country-job messages get their heading.
            if (appTitle != null) {
                if (appTitle.isEmpty()) {
                    appTitle = mContext.getString(R.string.app_name);
                }
            }

            NotificationManager notificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
            // Channels exist only from O on. Older versions take sound, lights and priority from
            // the builder below.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                createNotificationChannel(notificationManager, sound);

            NotificationCompat.Builder builder = new NotificationCompat.Builder(mContext, CHANNEL_ID)
                    // Set the Channel ID for Android O.
                    .setLights(Color.argb(255, 0, 204, 204), 5000, 5000)
                    .setContentTitle(appTitle)
                    .setContentText(msg)
                    .setColor(mContext.getResources().getColor(R.color.colorPrimary))
                    .setSmallIcon(R.drawable.ic_app_icon_action_bar)
                    .setLargeIcon(bitmapLargeIcon)
                    .setSound(sound)
                    .setNumber(1)
                    .setPriority(NotificationManager.IMPORTANCE_HIGH) // for heads-up notifications
                    .setTicker(msg)
                    .setStyle(new NotificationCompat.BigTextStyle()
                            .bigText(msg)
                            .setBigContentTitle(appTitle)
                            .setSummaryText(mContext.getString(R.string.new_notification)))
                    .setContentIntent(getPendingIntent(mContext, type, id, countryAR, countryEN))
                    .setAutoCancel(true);

            if (notificationManager != null) {
                // The type doubles as the tag, so cancel(context, type) can clear these later.
                // Together with the tag, the id from getAutoNotificationId() decides whether an
                // earlier notification is replaced or a new one is added.
                notificationManager.notify(type, new SharedPreference(mContext).getAutoNotificationId(), builder.build());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The channel's sound and importance are fixed once Android has created the channel. Calling
     * this again with the same id does not change them, so a sound change needs a new channel id.
     */
    private void createNotificationChannel(NotificationManager notificationManager, Uri sound) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                AudioAttributes audioAttributes = new AudioAttributes.Builder()
                        .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                        .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                        .build();

                int importance = NotificationManager.IMPORTANCE_HIGH;
                NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ID, "Resumes", importance);

                // Configure the notification channel.
                notificationChannel.setLightColor(Color.GRAY);
                notificationChannel.enableLights(true);
                notificationChannel.setDescription("Resumes channel to show app notifications");
                notificationChannel.setSound(sound, audioAttributes);

                if (notificationManager != null) {
                    notificationManager.createNotificationChannel(notificationChannel);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private PendingIntent getPendingIntent(Context mContext, String type, int id, String countryAR, String countryEN) {
        Intent nextIntent = new Intent(mContext, MainActivity.class);

        // type must be non-null; a null type throws here, notification() swallows the exception,
        // and nothing is posted. Example: type NewCVSCountryJob with id 12 puts mainPage 1 and
        // country_id 12 into the intent, while any other type opens MainActivity without extras.
        if (type.equals(FCMService.FCM_NEW_COUNTRY_JOBS)){
            nextIntent = new Intent(mContext, MainActivity.class);
            nextIntent.putExtra("mainPage", 1);
            nextIntent.putExtra("country_id", id);
            nextIntent.putExtra("ar_country", countryAR);
            nextIntent.putExtra("en_country", countryEN);
        }

        // This ensures that going back from Activity leads
        // to MainActivity and not that landing page.
        Intent backIntent = new Intent(mContext, MainActivity.class);
        // backIntent is first in the array, so it becomes the root of a fresh task. FLAG_ONE_SHOT
        // lets the PendingIntent be sent only once. The id as request code keeps the intents of
        // different countries apart.
        backIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // Build the PendingIntent for the notification.
        return PendingIntent.getActivities(
                mContext, id, new Intent[] { backIntent, nextIntent },
                PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
    }

    /**
     * Shows the notification, or updates a previously shown notification of
     * this type, with the given parameters.
     */
    private void notify(Context context, NotificationManager nManager, int id, Notification n, String tag) {
        try {
            nManager.notify(tag, id, n);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Cancels any notifications of this type previously shown using
     * {@link #notify(Context, NotificationManager, int, Notification, String)}.
     */
    @SuppressWarnings({"deprecation", "JavaDoc"})
    public static void cancel(Context context, String tag) {
        try {
            // Notifications are posted under this tag with ids from AutoNotificationId.
            NotificationManagerCompat manager = NotificationManagerCompat.from(context);
            // Example: cancel(context, FCMService.FCM_SUPPORT) removes every active support
            // notification whatever its id, because notification() posts them with the type as
            // tag. A null tag throws, and the exception is only printed.
            for (StatusBarNotification n : manager.getActiveNotifications()) if (tag.equals(n.getTag())) manager.cancel(tag, n.getId());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
