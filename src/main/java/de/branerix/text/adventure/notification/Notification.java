/*
 * Posts the app's two kinds of notifications, one for a new passage and one for a reminder. Both
 * open MainActivity with a story flag. Each kind reuses a fixed ID, so a new notification of the
 * same kind replaces the old one. Every post also raises a badge count that is stored in
 * LocalUser. Showing a passage notification also schedules reminders through Reminder.
 * clearNotification cancels both IDs and resets the badge count to zero.
 */
package de.branerix.text.adventure.notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import de.branerix.text.adventure.MainActivity;
import de.branerix.text.adventure.R;
import de.branerix.text.adventure.data.storage.LocalUser;
import de.branerix.text.adventure.ui.story.StoryFragment;

import me.leolin.shortcutbadger.ShortcutBadger;

public class Notification {

    /**
     * These IDs also serve as channel IDs on Android O and later, and clearNotification cancels by
     * them.
     */
    public static final int STORY_DEFAULT_NOTIFICATION = 1;
    public static final int STORY_REMINDER_NOTIFICATION = 2;
    private static final String TAG = "Notification";
    private Context context;

    public Notification(Context context) {
        this.context = context;
    }

    /**
     * Does nothing when notifications are off, and reminders are then not scheduled either.
     */
    public void showPassageNotification(String passageTitle) {
        if (!LocalUser.isNotificationEnabled()) {
            return;
        }
        String notificationMessage = context.getString(R.string.new_message_notification, passageTitle);
        showNotification(notificationMessage, STORY_DEFAULT_NOTIFICATION);
        new Reminder(context).create();
    }

    /**
     * Checks no user setting here; Reminder.create checks before any reminder alarm is set.
     */
    public void showReminderNotification(String reminderMessage) {
        showNotification(reminderMessage, STORY_REMINDER_NOTIFICATION);
    }

    private void showNotification(String notificationMessage, int notificationId) {

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                .setContentTitle(notificationMessage)
                .setWhen(System.currentTimeMillis())
                .setAutoCancel(true)
                .setOnlyAlertOnce(true)
                .setSmallIcon(R.drawable.ic_app_notification);

        // Sound, vibration and lights are added only when app sound is enabled; otherwise the
        // notification appears silently.
        if (LocalUser.isAppSoundEnabled()) {
            builder.setDefaults(android.app.Notification.DEFAULT_ALL);
        }

        Intent notificationIntent = new Intent(context, MainActivity.class);
        notificationIntent.putExtra(StoryFragment.STORY_NOTIFICATION_INTENT, true);

        // Both kinds use request code 0 with FLAG_UPDATE_CURRENT, so they share one PendingIntent
        // whose extras are refreshed on each post.
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        builder.setContentIntent(contentIntent);
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels are required from Android O. The channel ID is the notification ID as text, so
        // there are at most two channels, "1" and "2", and creating an existing one again adds no
        // duplicate.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelId = String.valueOf(notificationId);
            manager.createNotificationChannel(new NotificationChannel(channelId, "Channel human readable title", NotificationManager.IMPORTANCE_DEFAULT));
            builder.setChannelId(channelId);
        }
        manager.notify(notificationId, builder.build());
        showNotificationBadgeAppIcon();
    }



    /**
     * Static so it can run without an instance, given only a Context.
     */
    public static void clearNotification(Context context) {
        NotificationManager nMgr = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        nMgr.cancel(STORY_DEFAULT_NOTIFICATION);
        nMgr.cancel(STORY_REMINDER_NOTIFICATION);

        removeBadge(context);
    }

    // application icon badge number
    private void showNotificationBadgeAppIcon() {
        // The counter keeps rising while the visible notification is replaced. For example, three
        // passage posts show one notification with a badge of 3.
        int counter = LocalUser.getNotificationCounter() + 1;
        ShortcutBadger.applyCount(context, counter);
        LocalUser.setNotificationCounter(counter);
    }

    /**
     * The stored counter must be reset together with the badge, or the next post would continue
     * from the old count.
     */
    private static void removeBadge(Context context) {
        ShortcutBadger.removeCount(context);
        LocalUser.setNotificationCounter(0);
    }
}
