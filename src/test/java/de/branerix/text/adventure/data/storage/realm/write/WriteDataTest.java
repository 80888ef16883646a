/*
 * Writes passages into the user story Realm through WriteData and checks the rows. One write of a
 * passage is expected to add its Passage, a Checkpoint and a StoryState. A write that fails midway
 * must leave no rows and no open transaction. Two checkpoint writes for the same pid must leave
 * one row with the later values.
 */
package de.branerix.text.adventure.data.storage.realm.write;

import de.branerix.text.adventure.data.storage.realm.RealmConfig;
import de.branerix.text.adventure.data.storage.realm.model.Checkpoint;
import de.branerix.text.adventure.data.storage.realm.model.Link;
import de.branerix.text.adventure.data.storage.realm.model.Passage;
import de.branerix.text.adventure.data.storage.realm.model.StoryState;

import io.realm.Realm;
import io.realm.RealmList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

/**
 * Writing a passage of the player's story into the user story Realm (MainApplication, the test's
 * application, has called Realm.init).
 */
@RunWith(RobolectricTestRunner.class)
public class WriteDataTest {

    /**
     * Each passage gets two links, Left and Right, with decision texts "go Left" and "go Right";
     * only pid, name, checkpoint name and item position vary between tests.
     */
    static Passage passage(long pid, String name, String checkpointName, long position) {
        RealmList<Link> links = new RealmList<>();
        for (String target : new String[]{"Left", "Right"}) {
            Link link = new Link().setDecisionText("go " + target);
            // The target is set on the field directly; the tests read it back through
            // realmGet$link.
            link.link = target;
            links.add(link);
        }
        return new Passage().setPid(pid).setName(name).setText("Which way?").setSender("Phil")
                .setCheckPointName(checkpointName).setDecisionTimer(5).setActions(links)
                .setItemPosition(position).setTimestamp("2024-05-01T10:00:00.000Z");
    }

    @Test
    public void writeAllPassageForStoryStoresPassageCheckpointAndStateTogether() {
        Realm realm = Realm.getInstance(RealmConfig.getUserStoryRealmConfiguration());
        try {
            // The call runs outside any transaction, so writeAllPassageForStory has to handle the
            // transaction itself.
            WriteData.writeAllPassageForStory(realm, passage(445, "Fog", "The Fog", 3));

            Passage stored = realm.where(Passage.class).equalTo("name", "Fog").findFirst();
            assertEquals(3, stored.getItemPosition());
            assertEquals("Right", stored.getActions().get(1).realmGet$link());
            Checkpoint checkpoint = realm.where(Checkpoint.class).findFirst();
            assertEquals(445, checkpoint.getPid());
            assertEquals("The Fog", checkpoint.getCheckPointName());
            StoryState state = realm.where(StoryState.class).findFirst();
            assertEquals(5, state.getDecisionTimer());
            assertEquals("go Left", state.getActions().get(0).getDecisionText());
            // The revive link takes the checkpoint name, "The Fog", not the passage name "Fog".
            assertEquals("The Fog", state.getRevivePassageLink());
        } finally {
            realm.close();
        }
    }

    @Test
    public void failingWriteLeavesNothingBehind() {
        // No actions: the state's links cannot be copied, after passage and checkpoint were written.
        Passage broken = passage(445, "Fog", "The Fog", 3).setActions(null);
        Realm realm = Realm.getInstance(RealmConfig.getUserStoryRealmConfiguration());
        try {
            WriteData.writeAllPassageForStory(realm, broken);
            fail("the write should fail");
        } catch (NullPointerException expected) {
            // Passage and checkpoint were already written when the copy failed, so zero counts and
            // no open transaction show the whole write was cancelled.
            assertEquals(false, realm.isInTransaction());
            assertEquals(0, realm.where(Passage.class).count());
            assertEquals(0, realm.where(Checkpoint.class).count());
            assertEquals(0, realm.where(StoryState.class).count());
            assertEquals(0, realm.where(Link.class).count());
        } finally {
            realm.close();
        }
    }

    @Test
    public void checkpointOfTheSamePidReplacesTheFirst() {
        Realm realm = Realm.getInstance(RealmConfig.getUserStoryRealmConfiguration());
        try {
            // checkpoint needs an open transaction, so each call is wrapped; the two calls differ
            // only in checkpoint name and position.
            realm.executeTransaction(r -> WriteData.checkpoint(r, passage(450, "Ridge", "Ridge", 4)));
            realm.executeTransaction(r -> WriteData.checkpoint(r, passage(450, "Ridge", "Back on the ridge", 9)));

            // One row after two writes means the second replaced the first by pid instead of
            // adding a row.
            assertEquals(1, realm.where(Checkpoint.class).count());
            Checkpoint checkpoint = realm.where(Checkpoint.class).equalTo("pid", 450L).findFirst();
            assertEquals("Back on the ridge", checkpoint.getCheckPointName());
            assertEquals(9, checkpoint.getPosition());
        } finally {
            realm.close();
        }
    }
}
