package de.branerix.text.adventure.services.receiver;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import de.branerix.text.adventure.AppHost;
import de.branerix.text.adventure.MainActivity;
import de.branerix.text.adventure.R;
import de.branerix.text.adventure.data.storage.realm.RealmConfig;
import de.branerix.text.adventure.data.storage.realm.model.Passage;

import io.realm.Realm;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.joda.time.DateTimeUtils;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Job 13: after a boot, BootReceiver starts the service with boot_completed and BootLoadCommand
 * appends the passages whose time has passed while the phone was off.
 */
@RunWith(RobolectricTestRunner.class)
public class BootReceiverTest {

    private final AppHost host = new AppHost();

    @After
    public void closeApp() {
        DateTimeUtils.setCurrentMillisSystem();
        host.shutDown();
    }

    /** The player's story as "position name", in position order. */
    private static List<String> playersStory() {
        Realm realm = Realm.getInstance(RealmConfig.getUserStoryRealmConfiguration());
        List<String> story = new ArrayList<>();
        for (Passage passage : realm.where(Passage.class).findAllSorted("itemPosition", Sort.ASCENDING)) {
            story.add(passage.getItemPosition() + " " + passage.getName());
        }
        realm.close();
        return story;
    }

    @Test
    public void bootAppendsThePassagesWhoseTimeHasPassed() {
        MainActivity activity = host.start();
        host.writeStory("Start", "Fog");
        host.click(activity, R.id.enterAdventure);
        // "Stay put": the director writes the player's answer.
        host.click(activity, R.id.decision_right);
        host.runUntil(() -> playersStory().contains("2 StayAsk"), 60_000);

        // The phone goes off and boots an hour later.
        host.reboot();
        DateTimeUtils.setCurrentMillisOffset(3600_000L);
        host.app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        host.runUntil(() -> playersStory().size() == 10, 60_000);
        assertEquals(Arrays.asList("0 Start", "1 Fog", "2 StayAsk", "3 StayReply", "4 Battery", "5 Back",
                "6 Ranger", "7 Where", "8 Search", "9 Decide"), playersStory());
    }
}
