/*
 * Tests the start-up recovery that runs when the app launches with no director service running.
 * Each test first edits the user story Realm by hand to mimic an interrupted or inconsistent
 * write. It then relaunches through launch(), which closes and starts the app so that the start-up
 * check runs again. Afterwards it reads the stored passages and states and the next alarm held by
 * AlarmManager.
 */
package de.branerix.text.adventure.services.director;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;

import de.branerix.text.adventure.AppHost;
import de.branerix.text.adventure.data.storage.realm.RealmConfig;
import de.branerix.text.adventure.data.storage.realm.model.Passage;
import de.branerix.text.adventure.data.storage.realm.model.StoryState;
import de.branerix.text.adventure.data.storage.realm.write.WriteData;
import de.branerix.text.adventure.misc.Date;

import io.realm.Realm;
import io.realm.Sort;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;

/**
 * Job 14: a start without a running service drops a last passage written incompletely and sets
 * the alarm for its next link again (checkServiceForLastPassage).
 */
@RunWith(RobolectricTestRunner.class)
public class DirectorServiceProviderTest {

    private final AppHost host = new AppHost();

    @After
    public void closeApp() {
        host.shutDown();
    }

    private ShadowAlarmManager.ScheduledAlarm nextAlarm() {
        // Looks at the earliest scheduled alarm without removing it.
        return shadowOf((AlarmManager) host.app.getSystemService(Context.ALARM_SERVICE)).peekNextScheduledAlarm();
    }

    private void launch() {
        host.closeApp();
        host.start();
    }

    @Test
    public void startWithoutServiceDropsAnIncompleteLastPassageAndSetsItsAlarmAgain() {
        launch();
        // These five passages sit at positions 0 to 4.
        host.writeStory("Start", "Fog", "StayAsk", "StayReply", "Battery");
        // The app died while the director wrote Back: its passage is stored, its state is not yet
        // complete (PassageCommand writes them in two transactions).
        Realm story = Realm.getDefaultInstance();
        // copyFromRealm detaches the passage, so it stays usable after the story Realm is closed
        // and can be written into the user Realm.
        Passage back = story.copyFromRealm(story.where(Passage.class).equalTo("name", "Back").findFirst());
        story.close();
        Realm user = Realm.getInstance(RealmConfig.getUserStoryRealmConfiguration());
        user.executeTransaction(realm -> {
            // A state at position 5 is written for Back, as the director does before the message,
            // together with the passage itself.
            WriteData.statusBeforeMessage(realm, realm.createObject(StoryState.class).setPosition(5), back);
            WriteData.passage(realm, back, 5, Date.getTimeNow());
        });

        launch();

        // The incomplete Back passage is gone, and Battery is last again.
        assertEquals("Battery", user.where(Passage.class).findAllSorted("itemPosition", Sort.ASCENDING).last().getName());
        StoryState last = user.where(StoryState.class).findAllSorted("position", Sort.ASCENDING).last();
        // The last state's first action links to Back, which the recovery schedules again.
        assertEquals("Back", last.getActions().get(0).realmGet$link());
        user.close();
        ShadowAlarmManager.ScheduledAlarm alarm = nextAlarm();
        assertEquals("Back", shadowOf(alarm.operation).getSavedIntent().getStringExtra(DirectorService.KEY_PASSAGE_LINK));
        // The alarm should fire about 30 s from now, with 5 s of slack for the time the test
        // itself takes.
        assertEquals(System.currentTimeMillis() + 30_000, alarm.triggerAtTime, 5_000);
    }

    /**
     * A story without states sets the alarm for its next link; a last passage that the story no
     * longer has is dropped.
     */
    @Test
    public void recoveryCopesWithMissingStatesAndAPassageTheStoryNoLongerHas() {
        launch();
        Realm story = Realm.getDefaultInstance();
        Passage start = story.copyFromRealm(story.where(Passage.class).equalTo("name", "Start").findFirst());
        story.close();
        Realm user = Realm.getInstance(RealmConfig.getUserStoryRealmConfiguration());
        user.executeTransaction(realm -> {
            // All states are removed, and only the Start passage is left at position 0.
            realm.where(StoryState.class).findAll().deleteAllFromRealm();
            WriteData.passage(realm, start, 0, Date.getTimeNow());
        });

        launch();
        ShadowAlarmManager.ScheduledAlarm alarm = nextAlarm();
        // With no states, the alarm goes to Start's next link, Fog.
        assertEquals("Fog", shadowOf(alarm.operation).getSavedIntent().getStringExtra(DirectorService.KEY_PASSAGE_LINK));

        // A passage at position 1 with a name and pid the story does not contain.
        user.executeTransaction(realm -> WriteData.passage(realm, start.setName("Gone").setPid(9999), 1, Date.getTimeNow()));
        launch();
        // The unknown passage is dropped, leaving only Start.
        assertEquals(1, user.where(Passage.class).count());
        user.close();
    }
}
