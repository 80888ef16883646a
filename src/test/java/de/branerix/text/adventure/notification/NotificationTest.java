/*
 * Exercises new-passage notifications, the launcher badge counter kept in LocalUser, and reminder
 * alarms through the AppHost harness and Robolectric shadows of NotificationManager and
 * AlarmManager. Activities come from open(), which keeps every controller in opened so later steps
 * can pause, resume or reach them, and closeApp shuts the host down after each test. The badge is
 * read from LocalUser.getNotificationCounter, apart from the notifications the manager still
 * holds, so the two can be compared.
 */
package de.branerix.text.adventure.notification;

import static de.branerix.text.adventure.AppHost.front;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.content.Intent;

import de.branerix.text.adventure.AppHost;
import de.branerix.text.adventure.MainActivity;
import de.branerix.text.adventure.R;
import de.branerix.text.adventure.data.storage.LocalUser;
import de.branerix.text.adventure.services.receiver.NotificationReminderReceiver;
import de.branerix.text.adventure.ui.story.StoryFragment;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowNotificationManager;

/** Job 12: new-message notifications, the launcher badge and the reminders. */
@RunWith(RobolectricTestRunner.class)
public class NotificationTest {

    /**
     * JUnit builds a new instance for each test, so every test gets its own host and fresh
     * shadows.
     */
    private final AppHost host = new AppHost();
    /**
     * These shadows wrap the same system services the app posts to and schedules with, so they
     * show what the app did.
     */
    private final NotificationManager manager = host.app.getSystemService(NotificationManager.class);
    private final ShadowNotificationManager notifications = shadowOf(manager);
    private final ShadowAlarmManager alarms = shadowOf(host.app.getSystemService(AlarmManager.class));
    /**
     * Controllers in launch order: index 0 is the first activity, and index 1 is the one started
     * from a notification tap.
     */
    private final List<ActivityController<MainActivity>> opened = new ArrayList<>();

    @After
    public void closeApp() {
        host.shutDown();
    }

    private MainActivity open() {
        opened.add(host.open());
        // This always returns the first controller's activity, not the one just added.
        return opened.get(0).get();
    }

    /**
     * The player starts a new game and goes back home before Phil's first message arrives; its
     * notification, tapped, opens the story, which clears it and the badge.
     */
    @Test
    public void aPassageWhileAwayIsNotifiedAndItsTapOpensTheStoryWhichClearsIt() {
        MainActivity activity = open();
        host.click(activity, R.id.enterAdventure);
        host.click(activity, R.id.back_button);
        // Leaving the story before the first passage arrives means it is announced by exactly one
        // notification.
        host.runUntil(() -> notifications.size() == 1, 60_000);

        android.app.Notification posted = notifications.getNotification(Notification.STORY_DEFAULT_NOTIFICATION);
        assertEquals("New message from Phil", shadowOf(posted).getContentTitle());
        // Sound is on (the app offers no switch for it); since Android 8 the channel gives it.
        assertEquals(NotificationManager.IMPORTANCE_DEFAULT,
                manager.getNotificationChannel(posted.getChannelId()).getImportance());
        // One notification shown gives a badge count of 1.
        assertEquals(1, LocalUser.getNotificationCounter());

        // getSavedIntent unwraps the PendingIntent, so the tap can be replayed by launching that
        // Intent.
        Intent tap = shadowOf(posted.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), tap.getComponent().getClassName());
        opened.add(host.launch(tap));
        // Index 1 is the activity the tap started; the story it shows clears both the notification
        // and the counter.
        host.runUntil(() -> front(opened.get(1).get()) instanceof StoryFragment, 60_000);
        assertEquals(0, notifications.size());
        assertEquals(0, LocalUser.getNotificationCounter());
    }

    @Test
    public void leavingWithADecisionPendingSchedulesTwoRemindersAndReturningCancelsThem() {
        MainActivity activity = open();
        // After "Fog" the player has a decision to make, which the reminders wait on.
        host.writeStory("Start", "Fog");
        host.click(activity, R.id.enterAdventure);

        // Pausing the activity stands for the player leaving the app.
        opened.get(0).pause();
        assertEquals(2, alarms.getScheduledAlarms().size());
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
            assertEquals(NotificationReminderReceiver.class.getName(),
                    shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
        }
        // Firing the earliest alarm posts the first reminder, titled with notification_reminder_1.
        host.fireNextAlarm();
        android.app.Notification reminder = notifications.getNotification(Notification.STORY_REMINDER_NOTIFICATION);
        assertEquals(activity.getString(R.string.notification_reminder_1), shadowOf(reminder).getContentTitle());

        // Resuming cancels both scheduled reminders.
        opened.get(0).resume();
        assertEquals(0, alarms.getScheduledAlarms().size());
    }

    /** Reminders need a decision to wait for and notifications on; with these off nothing is posted. */
    @Test
    public void remindersOnlyWithAPendingDecisionAndNotificationsOn() {
        open();
        Reminder reminder = new Reminder(host.app);
        host.writeStory("Start");
        reminder.create();
        // With only "Start" written there is no pending decision, so nothing is scheduled.
        assertEquals(0, alarms.getScheduledAlarms().size());

        host.writeStory("Fog");
        // With notifications off, neither the reminder nor the passage notification is posted,
        // although a decision is now pending.
        LocalUser.setNotificationSettings(false);
        reminder.create();
        new Notification(host.app).showPassageNotification("Phil");
        assertEquals(0, alarms.getScheduledAlarms().size());
        assertEquals(0, notifications.size());
    }

    /** The badge counts the notifications shown, though a newer one replaces one of its kind. */
    @Test
    public void theBadgeCountsEveryNotificationShown() {
        Notification notification = new Notification(host.app);
        notification.showReminderNotification("first");
        notification.showReminderNotification("second");

        // The second reminder replaces the first under the same id, yet the counter still adds
        // both: 1 + 1 = 2.
        assertEquals(1, notifications.size());
        assertEquals(2, LocalUser.getNotificationCounter());
    }
}
