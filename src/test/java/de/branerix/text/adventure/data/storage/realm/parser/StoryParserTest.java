/*
 * Runs StoryParser on the shipped story asset and on hand-built passages, then checks the Passage
 * rows in the default Realm and the messages logged under the tag StoryParser in the debug Realm.
 * The first test reads parsed fields of the shipped story, the second checks defaults and link
 * handling, and the third feeds passages that each break one rule. Hand-built passages reach the
 * private per-passage method through reflection. setUp must create an activity before any parsing.
 */
package de.branerix.text.adventure.data.storage.realm.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.google.gson.Gson;

import de.branerix.text.adventure.data.model.PassageJson;
import de.branerix.text.adventure.data.storage.realm.RealmConfig;
import de.branerix.text.adventure.data.storage.realm.model.DebugLog;
import de.branerix.text.adventure.data.storage.realm.model.Passage;

import io.realm.Realm;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StoryParserTest {

    private Realm story;

    @Before
    public void setUp() {
        // StoryParser reads its asset through the current activity.
        Robolectric.buildActivity(Activity.class).setup();
        // Parsed passages are queried through this instance; it stays open for the whole test and
        // is closed in tearDown.
        story = Realm.getDefaultInstance();
    }

    @After
    public void tearDown() {
        story.close();
    }

    @Test
    public void parsesShippedStoryWithEveryRule() {
        // blockingFirst waits until the parser's stream emits its first value, which must be true
        // before any row is read.
        assertTrue(new StoryParser().setupStoryRealmDB().blockingFirst());

        assertEquals(23, story.where(Passage.class).count());
        // No StoryParser log means every one of the 23 shipped passages passed the checks.
        assertEquals(0, debugLogs().size());

        Passage start = passage(444);
        assertEquals("Start", start.getName());
        assertEquals("Phil", start.getSender());
        assertEquals("The Fog", start.getCheckPointName());
        assertEquals("Phil", start.getCharacterStatusOnline());
        assertEquals(2, start.getTypingTime());
        assertEquals(1, start.getThinkingTime());
        assertEquals(2, start.getNextMessageDelay());
        assertTrue(start.getText().startsWith("Hey, are you there?"));

        Passage fog = passage(445);
        assertEquals(Arrays.asList("Send a photo", "Stay put", "Keep walking"), decisionTexts(fog));
        assertEquals(0, fog.getNextMessageDelay());

        Passage ask = passage(446);
        assertEquals("player", ask.getSender());
        assertEquals(2, ask.getTimeMessageIsRead());

        Passage photo = passage(447);
        assertEquals("", photo.getText());
        assertEquals("trail_sign.png", photo.getFileName());

        Passage battery = passage(453);
        assertEquals("Phil", battery.getCharacterStatusOffline());
        assertEquals(30, battery.getNextMessageDelay());

        assertEquals("Mia", passage(455).getUserJoined());
        assertEquals("Mia", passage(455).getSender());
        assertEquals("Mia", passage(465).getUserLeft());

        Passage where = passage(456);
        assertEquals("Photo", where.getConditionPassageVisited());
        assertEquals("Found", where.getConditionLinkTrue());
        assertEquals("Search", where.getConditionLinkFalse());
        // The passage names its true and false branches in the condition fields, while its action
        // list stays empty.
        assertEquals(0, where.getActions().size());
        assertEquals("Let me look at what we know about where you are.", where.getText());

        Passage decide = passage(459);
        assertEquals(3, decide.getDecisionTimer());
        assertEquals("StreamAsk", decide.getDefaultDecisionLink());
        assertEquals(Arrays.asList("Follow the stream", "Climb to the ridge"), decisionTexts(decide));

        assertEquals("bad", passage(462).getGameOver());
        assertEquals("good", passage(466).getGameOver());
    }

    @Test
    public void appliesDefaultsAndDropsUnlabelledLinks() throws Exception {
        parse(json(1, "Hi", "Hi there [[A]]\n[[B]]", "A", "B"),
                json(2, "Me", "Sure [[A]]\n@@sender:Player@@@@time_over@@"),
                json(3, "End", "Just text"),
                json(4, "Timed", "Go? [[A]] [[B]]@@time_over:5@@@@decision:a@@@@decision:b@@", "A", "B"));

        Passage hi = passage(1);
        assertEquals("Hi there", hi.getText());
        assertEquals("Phil", hi.getSender());
        // the second link has no decision text, so only the first is kept and the message goes on
        assertEquals(1, hi.getActions().size());
        assertEquals("A", hi.getActions().get(0).realmGet$link());
        // With no timing rules in the text, these are the defaults: one for typing and thinking,
        // five for the next-message delay and zero for the read time.
        assertEquals(1, hi.getTypingTime());
        assertEquals(1, hi.getThinkingTime());
        assertEquals(5, hi.getNextMessageDelay());
        assertEquals(0, hi.getTimeMessageIsRead());

        Passage me = passage(2);
        // Passage 2, sent by the player and carrying a time-over rule, is expected to have a read
        // time of one, against zero for passage 1.
        assertEquals(1, me.getTimeMessageIsRead());
        // A time_over rule without a number yields a timer of ten and leaves the default link
        // unset.
        assertEquals(10, me.getDecisionTimer());
        assertNull(me.getDefaultDecisionLink());

        assertEquals("Just text", passage(3).getText());
        // The default is the link right before the timer rule.
        assertEquals("B", passage(4).getDefaultDecisionLink());
    }

    @Test
    public void rejectsInvalidPassagesOneByOne() throws Exception {
        // Passages 1 to 6 each break one rule: a lone link with a time-over default, an empty
        // condition, a condition with a time-over default, an unknown game-over value, a
        // non-numeric typing time, and more decision texts than links.
        parse(json(1, "OneDefault", "Wait [[A]]@@time_over:5@@", "A"),
                json(2, "EmptyCondition", "Hm if()?[[A]]:[[B]]", "A", "B"),
                json(3, "ConditionDefault", "Hm if(X)?[[A]]:[[B]]\n[[A]]@@time_over:5@@", "A", "B"),
                json(4, "BadEnd", "Oh @@is_death:maybe@@"),
                json(5, "BadTime", "Oh [[A]]@@typing:two@@", "A"),
                json(6, "TooManyTexts", "Oh [[A]]@@decision:x@@@@decision:y@@", "A"),
                json(7, "Fine", "Fine [[A]]", "A"));

        // Each message holds the passage description ending in pid and name, a blank line, then
        // the rule text; joining them lets one contains check find any of them.
        String logs = String.join("\n---\n", debugLogs());
        // Six messages, one per broken passage; the valid passage 7 logs nothing.
        assertEquals(6, debugLogs().size());
        assertTrue(logs.contains("pid: 1, \nname: OneDefault }\n\nStoryParser: one decision and one time-over default decision"));
        assertTrue(logs.contains("pid: 2, \nname: EmptyCondition }\n\nStoryParser: decision links when we have condition passage variable"));
        assertTrue(logs.contains("pid: 3, \nname: ConditionDefault }\n\nStoryParser: default decision link for time-over when we have condition passage variable"));
        assertTrue(logs.contains("pid: 4, \nname: BadEnd }\n\nStoryParser: gameOver value is not valid"));
        assertTrue(logs.contains("pid: 5, \nname: BadTime }"));
        assertTrue(logs.contains("pid: 6, \nname: TooManyTexts }"));

        // The checks run after the commit, so rejected passages stay saved; failures while parsing
        // roll their passage back. Later passages are parsed either way.
        for (long pid : new long[]{1, 2, 3, 4, 7}) {
            assertNotNull(passage(pid));
        }
        // Passages 5 and 6 are the ones whose errors come up while parsing, so their rows are
        // missing.
        assertNull(passage(5));
        assertNull(passage(6));
    }

    /**
     * Builds a PassageJson by writing JSON text and reading it with Gson; for example, json(3,
     * "End", "Just text") reads {"name":"End","pid":"3","text":"Just text","links":[]}.
     */
    private static PassageJson json(long pid, String name, String text, String... links) {
        StringBuilder linkArray = new StringBuilder();
        for (String link : links) {
            // Each link targets pid "9" and is inserted unescaped; the comma goes before every
            // link but the first.
            linkArray.append(linkArray.length() == 0 ? "" : ",").append("{\"link\":\"").append(link).append("\",\"pid\":\"9\"}");
        }
        // Only the text goes through Gson.toJson, so its newlines and quotes are escaped; the name
        // is inserted as is.
        String passage = "{\"name\":\"" + name + "\",\"pid\":\"" + pid + "\",\"text\":" + new Gson().toJson(text)
                + ",\"links\":[" + linkArray + "]}";
        return new Gson().fromJson(passage, PassageJson.class);
    }

    /**
     * The only public entry parses the shipped asset, so the per-passage loop is called directly.
     */
    private static void parse(PassageJson... passages) throws Exception {
        // getDeclaredMethod matches the declared parameter type exactly, which is why the passages
        // are handed over as an ArrayList.
        Method parsePassage = StoryParser.class.getDeclaredMethod("parsePassage", ArrayList.class);
        parsePassage.setAccessible(true);
        parsePassage.invoke(new StoryParser(), new ArrayList<>(Arrays.asList(passages)));
    }

    private Passage passage(long pid) {
        return story.where(Passage.class).equalTo("pid", pid).findFirst();
    }

    private static List<String> decisionTexts(Passage passage) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < passage.getActions().size(); i++) {
            texts.add(passage.getActions().get(i).getDecisionText());
        }
        return texts;
    }

    private static List<String> debugLogs() {
        // A separate debug instance is opened and closed here; the messages are copied into plain
        // strings first, so they stay usable after the close.
        Realm debug = Realm.getInstance(RealmConfig.getDebugRealmConfiguration());
        List<String> messages = new ArrayList<>();
        for (DebugLog log : debug.where(DebugLog.class).equalTo("tag", "StoryParser").findAll()) {
            messages.add(log.getMessage());
        }
        debug.close();
        return messages;
    }
}
