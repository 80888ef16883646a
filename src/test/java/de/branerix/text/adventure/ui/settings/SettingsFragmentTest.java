/*
 * Tests the settings screen opened from the story's settings button, driven through AppHost, which
 * starts the app, writes story passages and clicks views by id. Each test sets the activity field
 * from host.start before any helper reads it. The tests check that each switch's state matches its
 * LocalUser value, that the link rows start the expected intents, and that Back moves between the
 * imprint, about, settings and story screens.
 */
package de.branerix.text.adventure.ui.settings;

import static de.branerix.text.adventure.AppHost.front;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CompoundButton;

import de.branerix.text.adventure.AppHost;
import de.branerix.text.adventure.MainActivity;
import de.branerix.text.adventure.R;
import de.branerix.text.adventure.data.storage.LocalUser;
import de.branerix.text.adventure.ui.ImprintFragment;
import de.branerix.text.adventure.ui.about.AboutAuthorFragment;
import de.branerix.text.adventure.ui.story.StoryFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 8: the settings screen, opened with the story's settings button. */
@RunWith(RobolectricTestRunner.class)
public class SettingsFragmentTest {

    /**
     * JUnit 4 builds a new test object for each test, so every test gets its own AppHost.
     */
    private final AppHost host = new AppHost();
    /**
     * checked and opened read this field, so it must be set by host.start before either is called.
     */
    private MainActivity activity;

    @After
    public void closeApp() {
        // @After runs even when a test fails, so the app is always shut down before the next test
        // starts.
        host.shutDown();
    }

    private boolean checked(int id) {
        // The cast means id must name a CompoundButton in the front fragment's view; any other
        // view throws ClassCastException.
        return ((CompoundButton) front(activity).getView().findViewById(id)).isChecked();
    }

    private Intent opened(int id) {
        host.click(activity, id);
        // Robolectric removes the intent from its queue when it is read, so each call returns the
        // intent started by this click, or null if the click started none.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void afterAnEndTheSwitchesAreStoredAndEachRowOpensItsTarget() {
        activity = host.start();
        // These twelve passages leave the story at an end, which the settings switches depend on.
        host.writeStory("Start", "Fog", "PhotoAsk", "Photo", "PhotoText", "Battery", "Back", "Ranger",
                "Where", "Found", "Rescue", "Safe");
        host.click(activity, R.id.enterAdventure);
        host.click(activity, R.id.settings_button);

        // Shown once an end was reached; checked means pause off, the default.
        assertTrue(checked(R.id.pause_button));
        // The pause switch shows the inverse of the stored value: it starts checked, and one tap
        // stores pause as enabled.
        host.click(activity, R.id.pause_button);
        assertTrue(LocalUser.isGamePauseEnabled());
        // The notification switch matches the stored value directly: checked means enabled, and a
        // tap stores false.
        assertTrue(checked(R.id.notification_button));
        host.click(activity, R.id.notification_button);
        assertFalse(LocalUser.isNotificationEnabled());

        assertEquals(Intent.ACTION_VIEW, opened(R.id.web_button).getAction());
        assertEquals(activity.getString(R.string.facebook_url), opened(R.id.fb_button).getDataString());
        assertEquals(activity.getString(R.string.twitter_url), opened(R.id.twitter_button).getDataString());
        // The rate row builds its market URI from this app's own package name.
        assertEquals("market://details?id=" + activity.getPackageName(), opened(R.id.rate_app).getDataString());
        Intent mail = opened(R.id.report);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:" + activity.getString(R.string.support_email), mail.getDataString());
        assertEquals(activity.getString(R.string.support_subject), mail.getStringExtra(Intent.EXTRA_SUBJECT));

        // The imprint and about screens each open from settings, and Back returns to settings each
        // time.
        host.click(activity, R.id.impressum);
        assertTrue(front(activity) instanceof ImprintFragment);
        host.click(activity, R.id.back_button);
        host.click(activity, R.id.about_author);
        assertTrue(front(activity) instanceof AboutAuthorFragment);
        host.click(activity, R.id.back_button);
        assertTrue(front(activity) instanceof SettingsFragment);
        // One more Back closes settings itself and shows the story again.
        host.click(activity, R.id.back_button);
        assertTrue(front(activity) instanceof StoryFragment);
        host.click(activity, R.id.settings_button);
        // A second tap in a row closes settings again, so the story ends up in front.
        host.click(activity, R.id.settings_button);
        assertTrue(front(activity) instanceof StoryFragment);
    }

    /** A tap before the system has started the service the story asked for. */
    private void tapBeforeTheServiceRuns(int id) {
        View view = front(activity).getView().findViewById(id);
        // The view must be visible before the tap; a hidden view would fail here.
        assertTrue(view.isShown());
        view.performClick();
        // Only the main looper is drained, so the assertions see the state right after the tap.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A player who reached an end in an earlier game starts a new one: before its first chapter is
     * written there is no checkpoint, and reset stays on settings. Pause stored on shows unchecked.
     */
    @Test
    public void withoutCheckpointsResetStaysAndStoredPauseShowsUnchecked() {
        // Both values are stored before host.start so the app reads them when it launches.
        LocalUser.setHasReachedEnd(true);
        LocalUser.setGamePausedSettings(true);
        activity = host.start();
        tapBeforeTheServiceRuns(R.id.enterAdventure);
        tapBeforeTheServiceRuns(R.id.settings_button);

        // A stored pause of true shows as unchecked, which is the inverse mapping.
        assertFalse(checked(R.id.pause_button));
        tapBeforeTheServiceRuns(R.id.pause_button);
        assertFalse(LocalUser.isGamePauseEnabled());
        // Without a checkpoint there is nothing to reset to, so the tap leaves settings in front.
        tapBeforeTheServiceRuns(R.id.reset_progress);
        assertTrue(front(activity) instanceof SettingsFragment);
    }
}
