package de.branerix.text.adventure.data.storage.save;


import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.snapshot.Snapshot;
import com.google.android.gms.games.snapshot.SnapshotMetadata;
import com.google.android.gms.games.snapshot.SnapshotMetadataChange;
import com.google.gson.Gson;

import de.branerix.text.adventure.AppHost;
import de.branerix.text.adventure.MainActivity;
import de.branerix.text.adventure.R;
import de.branerix.text.adventure.data.model.save.SaveDataCollection;
import de.branerix.text.adventure.data.model.save.SavePassage;
import de.branerix.text.adventure.data.storage.LocalUser;
import de.branerix.text.adventure.data.storage.realm.RealmConfig;
import de.branerix.text.adventure.data.storage.realm.helper.StoryUtils;
import de.branerix.text.adventure.data.storage.realm.model.DebugLog;
import de.branerix.text.adventure.data.storage.realm.model.Passage;
import de.branerix.text.adventure.ui.story.StoryFragment;

import io.realm.Realm;
import io.realm.Sort;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

/**
 * Cloud save and load (job 15) in the running app: leaving the story screen saves, a start loads.
 * The Games stand-in keeps snapshots per application, so each test starts without any.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayGameSaveHelperTest {

    private final AppHost host = new AppHost();
    private final GoogleApiClient client = new GoogleApiClient.Builder(RuntimeEnvironment.getApplication()).build();

    @After
    public void tearDown() {
        host.shutDown();
    }

    @Test
    public void leavingTheStorySavesAndAStartElsewhereLoadsItBack() {
        ActivityController<MainActivity> first = host.open();
        // No snapshot yet: the start went on without an error.
        assertEquals(0, saveHelperLogs());
        first.get().findViewById(R.id.enterAdventure).performClick();
        // Start and Fog arrive, then Fog's decision waits for the player.
        host.runUntil(() -> passages().size() == 2, 60_000);
        first.get().onBackPressed();
        host.runUntil(() -> !LocalUser.getLastSavedGameTime().isEmpty(), 30_000);
        List<String> saved = passages();
        SnapshotMetadata snapshot = snapshot();
        assertEquals(saved.get(1).split("@")[2], snapshot.getDescription());
        assertEquals(snapshot.getDescription(), LocalUser.getLastSavedGameTime());

        // In and out again with no new passage: nothing is committed.
        first.get().findViewById(R.id.enterAdventure).performClick();
        host.runUntil(() -> first.get().getSupportFragmentManager()
                .findFragmentById(R.id.fragment_container) instanceof StoryFragment, 30_000);
        first.get().onBackPressed();
        host.runFor(500);
        assertEquals(snapshot.getLastModifiedTimestamp(), snapshot().getLastModifiedTimestamp());

        // Another device: no progress and no save time of its own.
        host.closeApp();
        StoryUtils.clearUserStoryRealm();
        LocalUser.setLastSavedGameTime("");
        MainActivity second = host.start();

        assertEquals(saved, passages());
        assertNotNull(second.findViewById(R.id.enterAdventure));
    }

    @Test
    public void aSaveWithNoPassageLeavesTheSnapshotClosed() {
        MainActivity activity = host.start();
        boolean[] finished = {false};

        // What leaving the story does when no passage has arrived yet.
        new PlayGameSaveHelper(activity, new PlayGameCallbacks() {
            public void onStartLogin() {
            }

            public void onFinishLogin() {
            }

            public void onProcessFinished(int reason) {
                finished[0] = true;
            }
        }).saveCurrentProgress();
        host.runUntil(() -> finished[0], 30_000);

        // Later saves and loads wait for this name to be closed.
        assertFalse(SnapshotCoordinator.getInstance().isAlreadyOpen("SNAPSHOT_NAME"));
    }

    @Test
    public void theNewestSnapshotIsLoaded() {
        // Listed in the order opened; the one in the middle is committed last.
        Snapshot tablet = open("tablet");
        Snapshot phone = open("phone");
        Snapshot laptop = open("laptop");
        commit(tablet, "Start");
        commit(laptop, "Fog");
        commit(phone, "Start", "Fog");

        host.start();

        assertEquals(Arrays.asList("Start@0", "Fog@1"), names());
    }

    @Test
    public void theSnapshotSavedHereIsNotReloaded() {
        LocalUser.setLastSavedGameTime(commit(open("SNAPSHOT_NAME"), "Start"));

        host.start();

        assertEquals(Collections.emptyList(), passages());
    }

    @Test
    public void aConflictIsResolvedTowardTheLaterSnapshot() {
        // Two devices opened the same save; the second commit becomes the conflicting version.
        Snapshot earlier = open("SNAPSHOT_NAME");
        Snapshot later = open("SNAPSHOT_NAME");
        commit(earlier, "Start", "Fog");
        commit(later, "Start");

        host.start();

        assertEquals(Collections.singletonList("Start@0"), names());
    }

    @Test
    public void aFailedSignInTurnsPlayLoginOffAndTheAppGoesOn() {
        Games.signOut(client);

        MainActivity activity = host.start();

        assertFalse(LocalUser.isGooglePlayLoginAllowed());
        assertNotNull(activity.findViewById(R.id.enterAdventure));
    }

    private Snapshot open(String name) {
        return Games.Snapshots.open(client, name, true).await().getSnapshot();
    }

    /** Commits the named passages as SaveGame writes them; returns the description, the last timestamp. */
    private String commit(Snapshot snapshot, String... names) {
        SaveDataCollection collection = new SaveDataCollection(6);
        String timestamp = null;
        for (int i = 0; i < names.length; i++) {
            timestamp = "2024-05-01T10:00:0" + i + ".000Z";
            collection.savedPassages.add(new SavePassage(names[i], timestamp, i));
        }
        snapshot.getSnapshotContents().writeBytes(new Gson().toJson(collection).getBytes(StandardCharsets.UTF_8));
        sleep(5); // a later last-modified time than the commit before
        Games.Snapshots.commitAndClose(client, snapshot, new SnapshotMetadataChange.Builder().setDescription(timestamp).build());
        return timestamp;
    }

    private SnapshotMetadata snapshot() {
        return Games.Snapshots.load(client, false).await().getSnapshots().iterator().next();
    }

    /** The player's passages in story order as name@position@timestamp. */
    private static List<String> passages() {
        Realm realm = Realm.getInstance(RealmConfig.getUserStoryRealmConfiguration());
        List<String> passages = new ArrayList<>();
        for (Passage passage : realm.where(Passage.class).findAllSorted("itemPosition", Sort.ASCENDING)) {
            passages.add(passage.getName() + "@" + passage.getItemPosition() + "@" + passage.getTimestamp());
        }
        realm.close();
        return passages;
    }

    private static List<String> names() {
        List<String> names = new ArrayList<>();
        for (String passage : passages()) names.add(passage.substring(0, passage.lastIndexOf('@')));
        return names;
    }

    private static long saveHelperLogs() {
        Realm realm = Realm.getInstance(RealmConfig.getDebugRealmConfiguration());
        long count = realm.where(DebugLog.class).equalTo("tag", "PlayGameSaveHelper").count();
        realm.close();
        return count;
    }

    private static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }
}
