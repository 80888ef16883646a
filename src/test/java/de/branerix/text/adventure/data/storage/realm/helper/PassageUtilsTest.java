/*
 * Builds unsaved passages from link strings and checks PassageUtils on four points. These are when
 * a passage leads straight on, how a condition picks its branch from the player's story Realm,
 * which link names end the game, and how the waiting time is summed and shortened while paused.
 * Only the condition test writes to the player's story Realm, and it deletes that Realm at its
 * end.
 */
package de.branerix.text.adventure.data.storage.realm.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import de.branerix.text.adventure.data.storage.LocalUser;
import de.branerix.text.adventure.data.storage.realm.RealmConfig;
import de.branerix.text.adventure.data.storage.realm.model.Link;
import de.branerix.text.adventure.data.storage.realm.model.Passage;
import de.branerix.text.adventure.data.storage.realm.write.WriteData;

import io.realm.Realm;
import io.realm.RealmList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The rules the director and the story screen follow after each passage.
 */
@RunWith(RobolectricTestRunner.class)
public class PassageUtilsTest {

    /** A passage with links given as "Target" or "Target:decision text". */
    private static Passage passage(String... links) {
        RealmList<Link> actions = new RealmList<>();
        for (String target : links) {
            // For example, "Home:Go home" gives link "Home" with decision text "Go home", while
            // "Fog" gives link "Fog" with null text. Any text after a second colon is dropped.
            String[] parts = target.split(":");
            Link link = new Link().setDecisionText(parts.length > 1 ? parts[1] : null);
            // The target is set through the field directly.
            link.link = parts[0];
            actions.add(link);
        }
        // Every built passage is named "Here", whatever its links.
        return new Passage().setName("Here").setActions(actions);
    }

    @Test
    public void onlyASingleLinkWithoutDecisionTextLeadsStraightOn() {
        // Only one link with null decision text yields its target and needs no decision.
        assertEquals("Fog", PassageUtils.getNextPassageSingleLink(passage("Fog")));
        assertFalse(PassageUtils.requiresUserDecision(passage("Fog").getActions()));

        Passage choice = passage("Home:Go home");
        assertTrue(PassageUtils.requiresUserDecision(choice.getActions()));
        // A decision text makes even a single link a choice, so there is no straight next passage.
        assertNull(PassageUtils.getNextPassageSingleLink(choice));

        Passage twoWays = passage("Stream", "Ridge");
        assertTrue(PassageUtils.requiresUserDecision(twoWays.getActions()));
        assertNull(PassageUtils.getNextPassageSingleLink(twoWays));
        // A passage with no links has no next passage either.
        assertNull(PassageUtils.getNextPassageSingleLink(passage()));
    }

    @Test
    public void conditionChoosesByTheNamedPassageInThePlayersStory() {
        // This passage has no links, but its condition still gives exactly one next link.
        Passage where = passage().setConditionPassageVisited("Photo").setConditionLinkTrue("Found")
                .setConditionLinkFalse("Search");
        assertTrue(PassageUtils.hasOneNextPassageLink(where));
        // "Photo" is not yet in the player's story, so the false branch, "Search", is taken.
        assertEquals("Search", PassageUtils.getNextPassageSingleLink(where));

        Realm realm = Realm.getInstance(RealmConfig.getUserStoryRealmConfiguration());
        // Writing a passage named "Photo" into the player's story switches the condition to its
        // true branch.
        WriteData.writeAllPassageForStory(realm, passage("PhotoText").setName("Photo").setTimestamp("2024-05-01T10:00:00.000Z"));
        realm.close();
        assertEquals("Found", PassageUtils.getNextPassageSingleLink(where));
        // The check leaves no instance open, so the player's story can still be deleted.
        assertTrue(Realm.deleteRealm(RealmConfig.getUserStoryRealmConfiguration()));
    }

    @Test
    public void onlyGoodAndBadEndTheGame() {
        // Only the exact names "good" and "bad" end the game.
        assertTrue(PassageUtils.isGameOver("good"));
        assertTrue(PassageUtils.isGameOver("bad"));
        assertFalse(PassageUtils.isGameOver("Safe"));
        assertFalse(PassageUtils.isGameOver(""));
        // Empty and null names are handled without a throw and do not end the game.
        assertFalse(PassageUtils.isGameOver(null));
        // Of the two endings, only "good" counts as the good one.
        assertTrue(PassageUtils.isGoodEndingGameOver("good"));
        assertFalse(PassageUtils.isGoodEndingGameOver("bad"));
    }

    @Test
    public void waitingTimeAddsNextMessageThinkingAndTypingAndPauseShortensTheDelay() {
        Passage battery = passage("Back").setNextMessageDelay(30).setThinkingTime(1).setTypingTime(2);
        // Traced through: 30 + 1 + 2 = 33, and the result is 33,000, so each value counts as
        // seconds and is returned in milliseconds.
        assertEquals(33_000, PassageUtils.getPassageWaitingTime(battery));

        // With the game paused, the same passage waits 8,000 ms, and getNextMessage(2) gives
        // 5,000.
        LocalUser.setGamePausedSettings(true);
        assertEquals(8_000, PassageUtils.getPassageWaitingTime(battery));
        assertEquals(5_000, PassageUtils.getNextMessage(2));
    }
}
