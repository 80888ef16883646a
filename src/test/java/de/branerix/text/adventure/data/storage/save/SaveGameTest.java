/*
 * Checks both directions of SaveGame. saveCurrentProgress turns the player's passages in the user
 * story Realm into UTF-8 JSON of a SaveDataCollection. loadCurrentGame takes such bytes and, when
 * one saved name is missing from the story Realm, leaves no player passages at all.
 */
package de.branerix.text.adventure.data.storage.save;

import com.google.gson.Gson;

import de.branerix.text.adventure.data.model.save.SaveDataCollection;
import de.branerix.text.adventure.data.model.save.SavePassage;
import de.branerix.text.adventure.data.storage.realm.RealmConfig;
import de.branerix.text.adventure.data.storage.realm.model.Link;
import de.branerix.text.adventure.data.storage.realm.model.Passage;
import de.branerix.text.adventure.data.storage.realm.write.WriteData;

import io.realm.Realm;
import io.realm.RealmList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class SaveGameTest {

    /**
     * The passages are written through one instance, which is then closed; with no other instance
     * of the file open, saving opens it anew and reads them back from the Realm file.
     */
    @Test
    public void progressWrittenBeforeTheRealmClosedIsSaved() {
        Realm realm = Realm.getInstance(RealmConfig.getUserStoryRealmConfiguration());
        WriteData.writeAllPassageForStory(realm, passage("Start", 1));
        // Fog is written second but has position 0, and the save lists it first, so entries follow
        // item position, not write order.
        WriteData.writeAllPassageForStory(realm, passage("Fog", 0));
        realm.close();

        byte[] saved = new SaveGame().saveCurrentProgress();

        SaveDataCollection collection = new Gson().fromJson(new String(saved, StandardCharsets.UTF_8), SaveDataCollection.class);
        assertEquals(2, collection.savedPassages.size());
        assertEquals("Fog", collection.savedPassages.get(0).passageLink);
        assertEquals("Start", collection.savedPassages.get(1).passageLink);
        // The item position is carried into the save entry unchanged.
        assertEquals(1, collection.savedPassages.get(1).itemPosition);
    }

    /** A saved passage that the story no longer has clears the progress, before it and after it. */
    @Test
    public void aPassageTheStoryNoLongerHasClearsTheProgress() {
        // The story Realm gets Start and Fog but no Gone, and is closed before the load runs.
        Realm story = Realm.getInstance(RealmConfig.getStoryRealmConfiguration());
        story.executeTransaction(realm -> {
            realm.copyToRealm(passage("Start", 0));
            realm.copyToRealm(passage("Fog", 0));
        });
        story.close();
        SaveDataCollection collection = new SaveDataCollection(6);
        collection.savedPassages.add(new SavePassage("Start", "2024-05-01T10:00:00.000Z", 0));
        // Gone sits between two names the story has; a count of zero rather than one shows that
        // Start, saved before it, is cleared too.
        collection.savedPassages.add(new SavePassage("Gone", "2024-05-01T10:00:01.000Z", 1));
        collection.savedPassages.add(new SavePassage("Fog", "2024-05-01T10:00:02.000Z", 2));

        new SaveGame().loadCurrentGame(new Gson().toJson(collection).getBytes(StandardCharsets.UTF_8));

        Realm realm = Realm.getInstance(RealmConfig.getUserStoryRealmConfiguration());
        assertEquals(0, realm.where(Passage.class).count());
        realm.close();
    }

    /**
     * The position becomes the seconds digit of the timestamp, so positions above 9 would give a
     * malformed value.
     */
    private static Passage passage(String name, long position) {
        return new Passage().setName(name).setActions(new RealmList<Link>()).setItemPosition(position)
                .setTimestamp("2024-05-01T10:00:0" + position + ".000Z");
    }
}
