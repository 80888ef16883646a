package de.branerix.text.adventure.ui.reset;

import static de.branerix.text.adventure.AppHost.front;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import de.branerix.text.adventure.AppHost;
import de.branerix.text.adventure.MainActivity;
import de.branerix.text.adventure.R;
import de.branerix.text.adventure.data.storage.LocalUser;
import de.branerix.text.adventure.data.storage.realm.RealmConfig;
import de.branerix.text.adventure.data.storage.realm.model.Checkpoint;
import de.branerix.text.adventure.data.storage.realm.model.Passage;
import de.branerix.text.adventure.data.storage.realm.model.StoryState;
import de.branerix.text.adventure.misc.Util;
import de.branerix.text.adventure.services.director.DirectorService;
import de.branerix.text.adventure.services.director.DirectorServiceProvider;
import de.branerix.text.adventure.ui.story.StoryFragment;

import io.realm.Realm;

import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 7: going back to a checkpoint from the checkpoint list. */
@RunWith(RobolectricTestRunner.class)
public class ResetFragmentTest {

    private final AppHost host = new AppHost();

    @After
    public void closeApp() {
        host.shutDown();
    }

    private String storyText(MainActivity activity) {
        return String.join("\n", AppHost.texts(front(activity).getView().findViewById(R.id.recycler_view)));
    }

    /**
     * The player, who reached an end in an earlier game, opens the list from settings while Mia is
     * typing the passage that starts the third chapter, and goes back to the first chapter.
     */
    @Test
    public void choosingAChapterStopsTheDirectorDropsWhatFollowedAndTheStoryGoesOnFromThere() {
        LocalUser.setHasReachedEnd(true);
        MainActivity activity = host.start();
        host.writeStory("Start", "Fog", "StayAsk", "StayReply", "Battery", "Back", "Ranger", "Where", "Search");
        host.click(activity, R.id.enterAdventure);
        host.click(activity, R.id.settings_button);
        host.click(activity, R.id.reset_progress);
        RecyclerView list = front(activity).getView().findViewById(R.id.recycler_view);
        assertEquals(Arrays.asList("The Fog", "The Ranger"), AppHost.texts(list));

        Realm realm = Realm.getInstance(RealmConfig.getUserStoryRealmConfiguration());
        DirectorServiceProvider.onStart(activity, "Decide");
        // The director has begun the passage: its state is written, the text is still to come.
        host.runUntil(() -> realm.where(StoryState.class).greaterThan("position", 8L).count() == 1, 60_000);
        host.click(list.getChildAt(0).findViewById(R.id.title));
        host.runUntil(() -> front(activity) instanceof StoryFragment, 60_000);

        assertFalse(Util.isServiceRunning(activity, DirectorService.class));
        assertEquals(1, realm.where(Passage.class).count());
        assertEquals(0, realm.where(StoryState.class).greaterThan("position", 0L).count());
        assertEquals(1, realm.where(Checkpoint.class).count());
        assertTrue(storyText(activity).contains("Hey, are you there?"));
        assertFalse(storyText(activity).contains("a ranger is joining"));

        // The story goes on with the passage after the chapter's first one, and the stopped
        // director never writes the passage it was typing.
        assertTrue(host.fireNextAlarm());
        View decision = front(activity).getView().findViewById(R.id.decision_left);
        host.runUntil(decision::isShown, 60_000);
        assertEquals("Send a photo", ((TextView) decision).getText().toString());
        assertTrue(storyText(activity).contains("My phone is at 40 percent."));
        assertFalse(storyText(activity).contains("Follow the stream down"));
        assertEquals(2, realm.where(Passage.class).count());
        realm.close();
    }
}
