/*
 * Fills the user story Realm with one linked passage through WriteData.writeAllPassageForStory. It
 * then checks that StoryUtils.clearUserStoryRealm leaves the Passage, StoryState, Link and
 * Checkpoint tables empty.
 */
package de.branerix.text.adventure.data.storage.realm.helper;

import de.branerix.text.adventure.data.storage.realm.RealmConfig;
import de.branerix.text.adventure.data.storage.realm.model.Checkpoint;
import de.branerix.text.adventure.data.storage.realm.model.Link;
import de.branerix.text.adventure.data.storage.realm.model.Passage;
import de.branerix.text.adventure.data.storage.realm.model.StoryState;
import de.branerix.text.adventure.data.storage.realm.write.WriteData;

import io.realm.Realm;
import io.realm.RealmList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class StoryUtilsTest {

    @Test
    public void clearUserStoryRealmEmptiesTheFourTables() {
        RealmList<Link> links = new RealmList<>();
        links.add(new Link().setDecisionText("Stay put"));
        Passage passage = new Passage().setPid(445).setName("Fog").setCheckPointName("The Fog").setActions(links)
                .setItemPosition(0).setTimestamp("2024-05-01T10:00:00.000Z");
        Realm realm = Realm.getInstance(RealmConfig.getUserStoryRealmConfiguration());
        try {
            WriteData.writeAllPassageForStory(realm, passage);
            // A nonzero checkpoint count shows the write went through, so the empty counts below
            // come from the clearing and not from a failed write.
            assertTrue(realm.where(Checkpoint.class).count() > 0);

            // clearUserStoryRealm is given no Realm; the counts below are read through the test's
            // own instance, which is expected to see the cleared tables.
            StoryUtils.clearUserStoryRealm();

            assertEquals(0, realm.where(Passage.class).count());
            assertEquals(0, realm.where(StoryState.class).count());
            assertEquals(0, realm.where(Link.class).count());
            assertEquals(0, realm.where(Checkpoint.class).count());
        } finally {
            realm.close();
        }
    }
}
