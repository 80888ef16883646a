/*
 * Schedules two one-shot alarms that broadcast a reminder message to NotificationReminderReceiver.
 * It schedules them only when notifications are enabled and the latest stored story state still
 * needs a player decision. cancel builds the same PendingIntents as create, using the same
 * receiver and request codes, so AlarmManager can match and remove them.
 */
package de.branerix.text.adventure.notification;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import de.branerix.text.adventure.R;
import de.branerix.text.adventure.data.storage.LocalUser;
import de.branerix.text.adventure.data.storage.realm.RealmConfig;
import de.branerix.text.adventure.data.storage.realm.helper.PassageUtils;
import de.branerix.text.adventure.data.storage.realm.model.StoryState;
import de.branerix.text.adventure.services.receiver.NotificationReminderReceiver;

import io.realm.Realm;
import io.realm.RealmResults;

public class Reminder {

    /**
     * Distinct request codes keep the two alarms separate, and cancel must use the same codes to
     * find them.
     */
    private static final int REMINDER_REQUEST_ID_FIRST = 20;
    private static final int REMINDER_REQUEST_ID_SECOND = 21;
    public static final String KEY_REMINDER_MESSAGE = "key_reminder";
    private Context context;

    public Reminder(Context context) {
        this.context = context;
    }

    public void cancel() {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(createPendingIntent(context.getString(R.string.notification_reminder_1), REMINDER_REQUEST_ID_FIRST));
        alarmManager.cancel(createPendingIntent(context.getString(R.string.notification_reminder_2), REMINDER_REQUEST_ID_SECOND));
    }

    public void create() {
        if (!LocalUser.isNotificationEnabled()) { return; }
        if (!isUserDecisionNeeded()) { return; }
        // The resource value is in seconds. For example, 3600 becomes 3,600,000 ms.
        long reminderTimeTriggerMillis = context.getResources().getInteger(R.integer.notification_reminder_time) * 1000; // to milliseconds
        long firstAlarmMillis = System.currentTimeMillis() + reminderTimeTriggerMillis;
        createAlarm(firstAlarmMillis, createPendingIntent(context.getString(R.string.notification_reminder_1), REMINDER_REQUEST_ID_FIRST));
        // The second alarm fires at three times the interval from now. With a one-hour interval,
        // the first fires at +1 h and the second at +3 h.
        long secondAlarmMillis = firstAlarmMillis + 2 * reminderTimeTriggerMillis;
        createAlarm(secondAlarmMillis, createPendingIntent(context.getString(R.string.notification_reminder_2), REMINDER_REQUEST_ID_SECOND));
    }

    private boolean isUserDecisionNeeded() {
        // The Realm must be closed on both return paths below.
        Realm realm = Realm.getInstance(RealmConfig.getUserStoryRealmConfiguration());
        RealmResults<StoryState> allStoryStateResults = realm.where(StoryState.class).findAll();
        if (allStoryStateResults.isEmpty()) {
            // user has not started to play a story
            realm.close();
            return false;
        }
        // Only the last StoryState in the results is checked, using its actions.
        StoryState storyState = allStoryStateResults.last();
        boolean isUserDecisionNeeded = PassageUtils.requiresUserDecision(storyState.realmGet$actions());
        realm.close();
        return isUserDecisionNeeded;
    }

    private PendingIntent createPendingIntent(String reminderMessage, int requestId) {
        Intent alarmIntent = new Intent(context, NotificationReminderReceiver.class);
        alarmIntent.putExtra(KEY_REMINDER_MESSAGE, reminderMessage);
        // FLAG_UPDATE_CURRENT replaces the message extra on an existing matching PendingIntent
        // instead of creating a second one.
        return PendingIntent.getBroadcast(context, requestId, alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    private void createAlarm(long triggerMilli, PendingIntent pendingIntent) {
        AlarmManager manager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // RTC does not wake the device, so a reminder can arrive late, once the device is next
        // awake.
        manager.set(AlarmManager.RTC, triggerMilli, pendingIntent);
    }

}
