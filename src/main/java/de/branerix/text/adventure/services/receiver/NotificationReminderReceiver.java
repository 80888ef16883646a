package de.branerix.text.adventure.services.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import de.branerix.text.adventure.notification.Notification;
import de.branerix.text.adventure.notification.Reminder;

public class NotificationReminderReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // This is a plain receiver, so the notification is built on the main thread inside
        // onReceive. The reminder text is null if KEY_REMINDER_MESSAGE is missing.
        new Notification(context).showReminderNotification(intent.getStringExtra(Reminder.KEY_REMINDER_MESSAGE));
    }
}
