/*
 * Catches the saved story up to the present. It reads the last passage stored in the user store
 * and follows its single outgoing link through the story store. Each following passage whose
 * computed time has already passed is copied, stamped with that time and given the next position.
 * The copies are written to the user store, and the agent is told the last position. Both stores
 * are closed on every return path, and cancel stops both the walk and the writing between
 * passages.
 */
package de.branerix.text.adventure.agent.commands;

import android.text.TextUtils;

import de.branerix.text.adventure.agent.Agent;
import de.branerix.text.adventure.agent.Command;
import de.branerix.text.adventure.data.storage.realm.RealmConfig;
import de.branerix.text.adventure.data.storage.realm.helper.PassageUtils;
import de.branerix.text.adventure.data.storage.realm.model.Passage;
import de.branerix.text.adventure.data.storage.realm.write.WriteData;
import de.branerix.text.adventure.misc.Date;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

public class BootLoadCommand implements Command {

    private boolean isCanceled;

    @Override
    public void apply(Agent agent) {
        Realm userRealm = Realm.getInstance(RealmConfig.getUserStoryRealmConfiguration());
        Realm storyRealm = Realm.getInstance(RealmConfig.getStoryRealmConfiguration());

        // Sorted by ascending position, so last() is the passage saved most recently.
        RealmResults<Passage> copiedPassages = userRealm.where(Passage.class).findAllSorted(Passage.POSITION, Sort.ASCENDING);
        if (copiedPassages.isEmpty()) {
            userRealm.close();
            storyRealm.close();
            return;
        }
        Passage savedPassage = copiedPassages.last();
        String nextPassageLink = PassageUtils.getNextPassageSingleLink(savedPassage);
        // Without an outgoing link there is nothing to follow: nothing is written and the agent is
        // not called.
        if (TextUtils.isEmpty(nextPassageLink)) {
            userRealm.close();
            storyRealm.close();
            return;
        }
        ArrayList<Passage> mystoryList = new ArrayList<>();
        // Fills mystoryList and returns the last position assigned.
        long position = getPassagesToBeWritten(storyRealm, savedPassage, nextPassageLink, mystoryList);
        writePassages(userRealm, mystoryList);
        userRealm.close();
        storyRealm.close();
        agent.writeStory(position);
    }

    private long getPassagesToBeWritten(Realm storyRealm, Passage savedPassage, String nextPassageLink, ArrayList<Passage> mystoryList) {
        long savedPassageTimeMillis = DateTime.parse(savedPassage.realmGet$timestamp()).withZone(DateTimeZone.UTC).getMillis();
        long nowMillis = Date.getTimeNowMillis();
        // The returned value is the last position assigned. With no passage added, it is the saved
        // passage's own position.
        long itemPosition = savedPassage.realmGet$itemPosition();
        // Only passages whose time has passed are added. Example: saved at 10:00, now is 10:05,
        // waits of 2 and 4 minutes. The first passage gets 10:02; the second, due at 10:06, is
        // left to the director.
        while (!isCanceled && nextPassageLink != null && savedPassageTimeMillis < nowMillis) {
            // copyFromRealm yields an unmanaged copy, so its timestamp and position can be set
            // outside a transaction and the story store stays unchanged.
            Passage passage = storyRealm.copyFromRealm(storyRealm.where(Passage.class).equalTo(Passage.NAME, nextPassageLink).findFirst());
            long passageWaitingTime = PassageUtils.getPassageWaitingTime(passage);
            // Waits are chained: each passage falls due its waiting time after the previous
            // passage's time, not after now.
            long passageNormalTime = savedPassageTimeMillis + passageWaitingTime;
            if (passageNormalTime > nowMillis) break;
            // A null link ends the walk after this passage has been added.
            nextPassageLink = PassageUtils.getNextPassageSingleLink(passage);
            itemPosition++;
            passage.setTimestamp(new DateTime(passageNormalTime).toString()).setItemPosition(itemPosition);
            mystoryList.add(passage);
            savedPassageTimeMillis = passageNormalTime;
        }
        return itemPosition;
    }

    /**
     * Writes one passage at a time so a cancel can stop between them; passages already written
     * stay in the store.
     */
    private void writePassages(Realm userRealm, ArrayList<Passage> mystoryList) {
        for (Passage passage : mystoryList) {
            if (isCanceled) break;
            WriteData.writeAllPassageForStory(userRealm, passage);
        }
    }


    @Override
    public void undo(Agent agent) {
    }

    @Override
    public void cancel() {
        isCanceled = true;
    }
}
