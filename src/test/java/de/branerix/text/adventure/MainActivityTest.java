/*
 * Drives MainActivity through AppHost and checks which fragment sits in the container, how many
 * passages the parsed story holds, and how the first-open dialog sets the notification setting.
 * Each test gets its own host, because JUnit builds a new instance per test. The @After shuts that
 * host down, closing every open activity and destroying the service, so the next test starts from
 * a stopped process.
 */
package de.branerix.text.adventure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import de.branerix.text.adventure.data.storage.LocalUser;
import de.branerix.text.adventure.data.storage.realm.model.Passage;
import de.branerix.text.adventure.ui.home.HomeFragment;
import de.branerix.text.adventure.ui.story.StoryFragment;

import io.realm.Realm;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * Jobs 1, 2 and 17: the start, Home's "enter adventure" and Back navigation.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * The constructor creates the service and registers it for binding, so it is ready before any
     * launch.
     */
    private final AppHost host = new AppHost();

    @After
    public void shutDown() {
        host.shutDown();
    }

    /**
     * runUntil checks its condition only after a step, so an always-true condition runs exactly
     * one step. That idles the looper and hands started services on, so pending fragment
     * transactions are committed before the container is read.
     */
    private Fragment shown(MainActivity activity) {
        host.runUntil(() -> true, 1000);
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    @Test
    public void firstStartParsesTheStoryOnceShowsHomeAndAsksOnceForNotifications() {
        MainActivity activity = host.start();

        assertTrue(shown(activity) instanceof HomeFragment);
        assertTrue(LocalUser.isStoryAvailable());
        // The test expects the parsed story to hold 23 passages after the first start.
        assertEquals(23, Realm.getDefaultInstance().where(Passage.class).count());
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The positive button is labelled "no".
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        // Tapping the positive button leaves notifications off.
        assertFalse(LocalUser.isNotificationEnabled());

        // A second start must neither parse the story again nor show a new dialog. The count stays
        // at 23, and the latest dialog is still the one from the first start.
        host.start();
        assertEquals(23, Realm.getDefaultInstance().where(Passage.class).count());
        assertSame(dialog, ShadowDialog.getLatestDialog());
    }

    @Test
    public void okInTheFirstOpenDialogTurnsNotificationsOn() {
        // Notifications are turned off first, so the assertion proves the tap turned them on
        // rather than reading a default.
        LocalUser.setNotificationSettings(false);
        host.start();

        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.NEGATIVE).performClick();
        assertTrue(LocalUser.isNotificationEnabled());
    }

    @Test
    public void enterAdventureOpensTheStoryAndBackGoesHomeThenClosesTheApp() {
        MainActivity activity = host.start();

        // performClick here runs no step; the call to shown() below runs one before the container
        // is read.
        activity.findViewById(R.id.enterAdventure).performClick();
        assertTrue(shown(activity) instanceof StoryFragment);

        activity.onBackPressed();
        assertTrue(shown(activity) instanceof HomeFragment);

        // Back on Home has no screen left to return to, so the activity finishes.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aNotificationIntentOpensTheStoryDirectlyAndOnlyOnce() {
        // The boolean extra under this key makes the launch open the story directly.
        Intent intent = new Intent(host.app, MainActivity.class).putExtra("STORY_NOTIFICATION_INTENT", true);
        ActivityController<MainActivity> controller = host.launch(intent);

        assertTrue(shown(controller.get()) instanceof StoryFragment);

        // Back to Home, then a configuration change recreates the activity: Home stays.
        controller.get().onBackPressed();
        assertTrue(shown(controller.get()) instanceof HomeFragment);
        // After recreation Home is still shown, so the extra is not acted on a second time.
        controller.recreate();
        assertTrue(shown(controller.get()) instanceof HomeFragment);
    }
}
