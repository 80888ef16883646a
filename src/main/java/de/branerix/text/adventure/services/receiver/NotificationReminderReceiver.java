package de.branerix.text.adventure.services.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import de.branerix.text.adventure.notification.Notification;

public class NotificationReminderReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // This is a plain receiver, so the notification is built on the main thread inside
        // onReceive. The reminder text is null if "key_reminder" is missing.
        new Notification(context).showReminderNotification(intent.getStringExtra("key_reminder"));
    }
}
