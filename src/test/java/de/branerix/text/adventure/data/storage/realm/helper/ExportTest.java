/*
 * Starts the app so the story is parsed, then exports the story Realm twice into the external
 * cache. It copies the export into the files dir and opens it under its own configuration. Finally
 * it compares the passage count and one passage's name with the original.
 */
package de.branerix.text.adventure.data.storage.realm.helper;

import static org.junit.Assert.assertEquals;

import de.branerix.text.adventure.AppHost;
import de.branerix.text.adventure.MainActivity;
import de.branerix.text.adventure.data.storage.realm.RealmConfig;
import de.branerix.text.adventure.data.storage.realm.model.Passage;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ExportTest {

    @Test
    public void exportWritesACopyOfTheRealmIntoTheExternalCache() throws IOException {
        AppHost host = new AppHost();
        MainActivity activity = host.start();
        RealmConfiguration story = RealmConfig.getStoryRealmConfiguration();

        new Export().exportRealmFile(story);
        // A second export replaces the first.
        File file = new Export().exportRealmFile(story);

        // The export goes to a fixed name, story.realm, in the external cache dir.
        assertEquals(new File(activity.getExternalCacheDir(), "story.realm"), file);
        // Opened as a Realm of its own (Realm files live in the files dir), the copy holds the story.
        Files.copy(file.toPath(), new File(activity.getFilesDir(), "exported.realm").toPath(), StandardCopyOption.REPLACE_EXISTING);
        // The copy opens under its own file name, so its Realm instance stays apart from the
        // original's and both can be open at once.
        RealmConfiguration copyConfig = new RealmConfiguration.Builder().name("exported.realm").schemaVersion(6)
                .modules(new StoryModule()).build();
        Realm original = Realm.getInstance(story);
        Realm copy = Realm.getInstance(copyConfig);
        // The finally block closes both instances even when an assertion fails.
        try {
            assertEquals(23, copy.where(Passage.class).count());
            assertEquals(original.where(Passage.class).count(), copy.where(Passage.class).count());
            // The same passage, looked up by pid 459 in each Realm, must carry the same name.
            assertEquals(original.where(Passage.class).equalTo("pid", 459).findFirst().getName(),
                    copy.where(Passage.class).equalTo("pid", 459).findFirst().getName());
        } finally {
            copy.close();
            original.close();
        }
    }
}
