package de.branerix.text.adventure.ui.story;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import de.branerix.text.adventure.AppHost;
import de.branerix.text.adventure.MainActivity;
import de.branerix.text.adventure.R;
import de.branerix.text.adventure.agent.Agent;
import de.branerix.text.adventure.agent.Command;
import de.branerix.text.adventure.data.storage.LocalUser;
import de.branerix.text.adventure.data.storage.realm.model.Passage;
import de.branerix.text.adventure.services.director.DirectorService;
import de.branerix.text.adventure.ui.reset.ResetFragment;

import io.realm.Realm;

import java.util.Arrays;
import java.util.List;
import java.util.function.Consumer;

import org.joda.time.DateTimeUtils;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;

/**
 * Jobs 3 to 6: the story as the player meets it in the running app. Stories in the middle are
 * written as a cloud load writes them; reopening the app then sets the alarm for the next passage
 * (recovery), which the tests fire instead of waiting for it.
 */
@RunWith(RobolectricTestRunner.class)
public class StoryPlaybackTest {

    private final AppHost host = new AppHost();
    private MainActivity activity;

    @After
    public void closeApp() {
        DateTimeUtils.setCurrentMillisSystem();
        host.shutDown();
    }

    /** Starts the app anew, as the player does, and waits until Home is shown. */
    private void launch() {
        host.closeApp();
        activity = host.start();
    }

    /** A player whose story holds these passages, written the given time ago, reopens the story. */
    private void reopenStory(long ageMillis, String... names) {
        launch();
        DateTimeUtils.setCurrentMillisOffset(-ageMillis);
        host.writeStory(names);
        DateTimeUtils.setCurrentMillisSystem();
        launch();
        host.click(activity, R.id.enterAdventure);
    }

    private View story() {
        return AppHost.front(activity).getView();
    }

    private List<String> shown() {
        return AppHost.texts(story().findViewById(R.id.recycler_view));
    }

    private boolean shows(String start) {
        return shown().stream().anyMatch(text -> text.startsWith(start));
    }

    private void waitFor(String start, long timeoutMs) {
        host.runUntil(() -> shows(start), timeoutMs);
    }

    private String title() {
        return ((TextView) story().findViewById(R.id.toolbar_title)).getText().toString();
    }

    private List<String> choices() {
        return AppHost.texts(story().findViewById(R.id.story_controller));
    }

    private ShadowAlarmManager.ScheduledAlarm alarm() {
        return shadowOf((AlarmManager) host.app.getSystemService(Context.ALARM_SERVICE)).peekNextScheduledAlarm();
    }

    /** The read tick under the player's message with the given text, as its drawable resource. */
    private int tick(String text) {
        ViewGroup list = story().findViewById(R.id.recycler_view);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView description = list.getChildAt(i).findViewById(R.id.description);
            ImageView tick = list.getChildAt(i).findViewById(R.id.tick);
            if (tick != null && description.getText().toString().equals(text)) {
                return shadowOf(tick.getDrawable()).getCreatedFromResId();
            }
        }
        return 0;
    }

    private boolean imageShown() {
        ViewGroup list = story().findViewById(R.id.recycler_view);
        for (int i = 0; i < list.getChildCount(); i++) {
            View image = list.getChildAt(i).findViewById(R.id.image);
            if (image != null && image.isShown() && ((ImageView) image).getDrawable() != null) return true;
        }
        return false;
    }

    @Test
    public void newGamePlaysPassagesOneByOneAndALongDelayBecomesAnAlarm() {
        launch();
        host.click(activity, R.id.enterAdventure);
        String typing = activity.getString(R.string.typing);

        // Start (pid 444): Phil is online and typing before his message shows, with the day divider.
        host.runUntil(() -> shown().contains(typing), 60_000);
        assertEquals("Phil (online)", title());
        assertFalse(shows("Phil: Hey, are you there?"));
        waitFor("Phil: Hey, are you there?", 60_000);
        assertEquals(Arrays.asList("Today", "Phil: Hey, are you there? I'm up on the ridge trail and the fog just "
                + "rolled in. I can't see the trail markers anymore."), shown());

        // Fog follows after the short delay run by the director, with its three choices.
        host.runUntil(() -> story().findViewById(R.id.decision_left).isShown(), 60_000);
        assertTrue(shows("Phil: My phone is at 40 percent."));
        assertEquals(Arrays.asList("Send a photo", "Keep walking", "Stay put"), choices());
        assertNull(alarm());
        host.click(activity, R.id.decision_left);

        // The player's message gets its read tick (after two seconds); then Phil's photo.
        String photoAsk = "Send me a photo of whatever you can see around you.";
        host.runUntil(() -> tick(photoAsk) == R.drawable.ic_check, 60_000);
        host.runUntil(this::imageShown, 60_000);

        // Battery: Phil goes offline and his next message, 30 s later, becomes an alarm.
        waitFor("Phil: My battery is dropping fast.", 60_000);
        assertEquals("Phil (offline)", title());
        ShadowAlarmManager.ScheduledAlarm alarm = alarm();
        assertEquals("Back", shadowOf(alarm.operation).getSavedIntent().getStringExtra(DirectorService.KEY_PASSAGE_LINK));
        assertEquals(System.currentTimeMillis() + 30_000, alarm.triggerAtTime, 5_000);

        // The alarm's receiver restarts the service with the link; then Mia joins.
        host.fireNextAlarm();
        waitFor("Phil: I'm back.", 60_000);
        assertEquals("Phil (online)", title());
        host.runUntil(() -> shown().contains("Mia joined the chat"), 60_000);
        assertTrue(title().equals("Phil, Mia") || title().equals("Mia, Phil"));
    }

    @Test
    public void aPassageWithoutTypingTimeIsWrittenAtOnce() {
        launch();
        Realm story = Realm.getDefaultInstance();
        story.executeTransaction(realm -> realm.where(Passage.class).equalTo("name", "Start").findFirst().setTypingTime(0));
        story.close();
        host.click(activity, R.id.enterAdventure);

        waitFor("Phil: Hey, are you there?", 60_000);
    }

    /** The director reports a position the player's story has no passage for: it is logged, and the director goes on. */
    @Test
    public void aWrittenPositionWithoutItsPassageLeavesTheDirectorGoingOn() {
        launch();
        host.app.startService(new Intent(host.app, DirectorService.class));
        host.runUntil(() -> true, 1_000);
        boolean[] next = {false};

        host.service().getDirector().add(command(agent -> agent.writeStory(99)), command(agent -> next[0] = true));

        host.runUntil(() -> next[0], 10_000);
    }

    private static Command command(Consumer<Agent> apply) {
        return new Command() {
            public void apply(Agent agent) {
                apply.accept(agent);
            }

            public void undo(Agent agent) {
            }

            public void cancel() {
            }
        };
    }

    @Test
    public void whenTheDecisionTimerRunsOutTheDefaultLinkIsSent() {
        reopenStory(0, "Start", "Fog", "StayAsk", "StayReply", "Battery", "Back", "Ranger", "Where", "Search");
        host.fireNextAlarm();

        // Decide offers two choices with a 3 s timer; nobody taps, so its default link goes out.
        waitFor("Follow the stream. Water always goes down to the valley.", 60_000);
        Button left = story().findViewById(R.id.decision_left);
        Button right = story().findViewById(R.id.decision_right);
        assertEquals("Follow the stream", left.getText().toString());
        assertEquals("Climb to the ridge", right.getText().toString());
        assertEquals(View.GONE, story().findViewById(R.id.decision_center).getVisibility());
        assertEquals(100, ((ProgressBar) story().findViewById(R.id.progress_bar)).getProgress());
    }

    @Test
    public void conditionGoesOnToItsTrueLinkWhenTheNamedPassageIsInTheStory() {
        reopenStory(24 * 3600_000L, "Start", "Fog", "PhotoAsk", "Photo", "PhotoText", "Battery", "Back", "Ranger");
        host.fireNextAlarm();

        waitFor("Mia: Let me look at what we know", 60_000);
        // Yesterday's story ends; today's first message has the day divider.
        assertEquals(1, shown().stream().filter("Today"::equals).count());
        waitFor("Mia: The sign in your photo stands next to the old stone hut.", 60_000);
        assertFalse(shows("Mia: Without a landmark"));
    }

    @Test
    public void goodEndingShowsItsMessageAndTheEndButtonOpensTheResetScreen() {
        reopenStory(0, "Start", "Fog", "StayAsk", "StayReply", "Battery", "Back", "Ranger", "Where", "Search",
                "Decide", "RidgeAsk", "Ridge");
        assertTrue(title().contains("Mia"));
        host.fireNextAlarm();

        host.runUntil(() -> shown().contains("Mia left the chat"), 60_000);
        assertEquals("Phil (online)", title());
        waitFor(activity.getString(R.string.good_ending), 60_000);
        // The end button comes with the status event, a moment after the ending message.
        host.runUntil(() -> choices().equals(Arrays.asList(activity.getString(R.string.reset_progress))), 60_000);
        assertTrue(LocalUser.hasReachedEnd());

        host.click(activity, R.id.decision_left);
        assertTrue(AppHost.front(activity) instanceof ResetFragment);
    }

    @Test
    public void badEndingShowsItsMessageAndTheEndButton() {
        reopenStory(0, "Start", "Fog", "StayAsk", "StayReply", "Battery", "Back", "Ranger", "Where", "Search",
                "Decide", "StreamAsk", "Stream", "Lost");
        host.runUntil(() -> true, 1_000);

        assertTrue(shows(activity.getString(R.string.bad_ending)));
        assertEquals(Arrays.asList(activity.getString(R.string.reset_progress)), choices());
        assertTrue(LocalUser.hasReachedEnd());
    }
}
