/*
 * Loads the story from a JSON array of passages stored as an app asset and writes one Passage
 * object per entry into the default Realm. setupStoryRealmDB wraps the work in an Observable:
 * readStream collects the PassageJson entries, and parsePassage then runs parsePassageRules on
 * each one in its own transaction. Each passage's text is split at the first rule marker into
 * visible text and a rule section, and regex finders pull values out of the rule section.
 * checkParsingProcess runs after each commit and throws on conflicting rule combinations.
 * parsePassage catches those errors and logs them, so one bad passage does not stop the others.
 */
package de.branerix.text.adventure.data.storage.realm.parser;

import android.text.TextUtils;

import com.common.android.utils.ContextHelper;
import com.common.android.utils.logging.Logger;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.stream.JsonReader;

import de.branerix.text.adventure.AppConfig;
import de.branerix.text.adventure.data.model.PassageJson;
import de.branerix.text.adventure.data.storage.realm.helper.PassageUtils;
import de.branerix.text.adventure.data.storage.realm.helper.RealmLogHelper;
import de.branerix.text.adventure.data.storage.realm.helper.StoryUtils;
import de.branerix.text.adventure.data.storage.realm.model.Link;
import de.branerix.text.adventure.data.storage.realm.model.Passage;

import io.reactivex.Observable;
import io.realm.Realm;
import io.realm.RealmList;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StoryParser {
    private final static String TAG = "StoryParser";

    /**
     * Markers searched by findFirstNonStoryCharacter to find where the visible story text ends and
     * the rule section begins.
     */
    private final String SPECIAL_CHARACTER_PASSAGE = "[[";
    private final String SPECIAL_CHARACTER_VARIABLE = "@@";
    private final String SPECIAL_CHARACTER_CONDITION = "if(";

    /**
     * Each rule pattern captures its value in group 1 with a lazy match up to the closing @@. The
     * finders keep only the last match, except the decision finders, which use every match.
     */
    private final String patternSender = "@@sender:(.*?)@@";
    /**
     * The text pass and the icon pass fill separate fields of the same action list, so a decision
     * is either text or icon, never counted twice.
     */
    private final String patternDecisionText = "@@decision:(?!file:)(.*?)@@"; //icon rules are left to the icon pattern
    private final String patternDecisionIcon = "@@decision:file:(.*?)@@"; //icon name
    private final String patternTypingTime = "@@typing:(.*?)@@";
    private final String patternThinkingTime = "@@think:(.*?)@@";
    private final String patternCharacterStatusOnline = "@@online:(.*?)@@";
    private final String patternCharacterStatusOffline = "@@offline:(.*?)@@";
    private final String patternDecisionTimer = "@@time_over:(.*?)@@";
    private final String patternDecisionTimerDefault = "@@time_over@@"; // timer defaults to 10
    private final String patternDefaultDecisionLink = "\\[\\[([^\\]]*?)\\]\\]@@time_over:";
    private final String patternNextMessageDelay = "@@next_message:(.*?)@@";
    private final String patternUserJoined = "@@add:(.*?)@@";
    private final String patternUserLeft = "@@leave:(.*?)@@";
    private final String patternIsGameOver = "@@is_death:(.*?)@@"; //end of possibilities, null, good or bad
    private final String patternIsRevivePassage = "@@chapter:(.*?)@@"; //check point character
    private final String patternFileName = "@@image:(.*?)@@"; //image name
    private final String patternTimeMessageIsRead = "@@is_read:(.*?)@@";

    /**
     * For "if(Cave)?[[Yes]]:[[No]]" these three patterns yield "Cave", "Yes" and "No"
     * respectively.
     */
    private final String patternConditionPassage = "if\\((.*?)\\)\\?\\[\\[";
    private final String patternConditionTruePassage = "\\?\\[\\[(.*?)\\]\\]\\:\\[\\[";
    private final String patternConditionFalsePassage = "\\]\\]\\:\\[\\[(.*?)\\]\\]";

    /**
     * Parsing runs when the Observable is subscribed, on the subscriber's thread, and emits true
     * then completes, or signals an error if the asset could not be read.
     */
    public Observable<Boolean> setupStoryRealmDB() {
        return Observable.create(e -> {

            boolean isStoryParsingSuccessful = readStream(AppConfig.TWINE_PATH);
            // Runs whether or not reading succeeded, and before anything is emitted.
            StoryUtils.setupUserStoryStateRealm();

            if (isStoryParsingSuccessful) {
                e.onNext(true);
                e.onComplete();
            } else {
                e.onError(new RuntimeException(TAG + " - Story wasn't saved in Realm DB"));
            }
        });
    }

    /**
     * Streams the top-level array one element at a time with Gson. An IOException only flips the
     * result to false, and any passages read before it are still parsed and stored.
     */
    private boolean readStream(String filename) {
        ArrayList<PassageJson> passageJsonList = new ArrayList<>();

        boolean isSuccessful = true;
        JsonReader reader = null;
        try {
            InputStream is = ContextHelper.getActivity().getAssets().open(filename);
            reader = new JsonReader(new InputStreamReader(is, "UTF-8"));

            Gson gson = new GsonBuilder().create();
            reader.beginArray();
            while (reader.hasNext()) {
                PassageJson passageJson = gson.fromJson(reader, PassageJson.class);
                passageJsonList.add(passageJson);

            }
        } catch (IOException e) {
            e.printStackTrace();
            isSuccessful = false;
            RealmLogHelper.logMessage(TAG, e.getMessage());
        } finally {
            // Closing the JsonReader also closes the wrapped reader and asset stream.
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // Runs even after a read failure, so a partial list is still written to Realm.
        parsePassage(passageJsonList);
        return isSuccessful;
    }

    /**
     * Uses one Realm instance for the whole list; position is the entry's index, kept only for
     * error logs. Always returns true, and the caller ignores the value.
     */
    private boolean parsePassage(ArrayList<PassageJson> passageJsonList) {

        Realm realm = Realm.getDefaultInstance();

        long position = 0;
        for (PassageJson passageJson : passageJsonList) {
            try {
                parsePassageRules(passageJson, realm);
            } catch (Exception e) {
                logParseError(position, passageJson, e);
                // An exception before commit (e.g. a non-numeric pid or typing value) leaves the
                // transaction open; cancelling drops the half-filled Passage so the next
                // beginTransaction is not nested. Errors from checkParsingProcess come after
                // commit, so that passage stays stored.
                if (realm.isInTransaction()) {
                    realm.cancelTransaction();
                }
            }

            position++;
        }

        // Closed only after the loop; parsePassageRules returns early if the instance is already
        // closed.
        realm.close();
        return true;
    }

    private void logParseError(long position, PassageJson passageJson, Exception e) {
        e.printStackTrace();
        // Full details go to the Realm log helper, while the general logger gets only position and
        // pid.
        RealmLogHelper.logMessage(TAG, " {position: " + position + ", " + "\n" +
                "pid: " + passageJson.pid + ", " + "\n" +
                "name: " + passageJson.name + " }" + "\n\n" +
                e.getMessage());
        Logger.e(TAG, "{ error_position: " + position + ", " + "\n" +
                "pid: " + passageJson.pid + " }");
    }

    private void parsePassageRules(PassageJson passageJson, Realm realm) {
        // try to parse text after 1st if(, [[ or @@ occurrence
        String passageParsingRulesAndText = passageJson.text;
        int beginRulePosition = findFirstNonStoryCharacter(passageParsingRulesAndText);
        // At position 0 the whole text is rules: the visible text is emptied and the rule string
        // keeps the full text.
        if (beginRulePosition > 0) {
            passageJson.text = passageParsingRulesAndText.substring(0, beginRulePosition).trim();
            passageParsingRulesAndText = passageParsingRulesAndText.substring(beginRulePosition);
        } else if (beginRulePosition == -1) { //maybe it is game over passage which has true story text only
            // With no marker the rule string is empty, so every finder returns null or 0 and only
            // the defaults below apply.
            passageJson.text = passageParsingRulesAndText;
            passageParsingRulesAndText = "";
        } else { //do not display anything as the text only includes parsing instructions
            passageJson.text = "";
        }
        if (realm.isClosed()) {
            return;
        }
        // createObject requires an open write transaction, which is committed at the end or
        // cancelled by the caller on error.
        realm.beginTransaction();

        final Passage passageRealm = realm.createObject(Passage.class);
        passageRealm.setText(passageJson.text);
        passageRealm.setName(passageJson.name);
        // pid arrives as a string; Long.parseLong throws on non-numeric input, which aborts this
        // passage.
        passageRealm.setPid(Long.parseLong(passageJson.pid));
        if (passageJson.linksList != null) {
            // The JSON links become the actions; the decision passes below attach text and icons
            // to them by position.
            passageRealm.getActions().addAll(passageJson.linksList);
        }

        //all parsing
        passageRealm.setSender(findStringForPattern(passageParsingRulesAndText, patternSender));

        if (TextUtils.isEmpty(passageRealm.getSender())) {
            passageRealm.setSender(AppConfig.CHARACTER_NAME);
        }

        // The n-th decision match is written to the n-th action, so decisions must appear in the
        // same order as the links.
        findStringArrayForPattern(passageParsingRulesAndText, patternDecisionText, passageRealm.getActions());
        findStringArrayForPattern(passageParsingRulesAndText, patternDecisionIcon, passageRealm.getActions());
        passageRealm.setConditionPassageVisited(findStringForPattern(passageParsingRulesAndText, patternConditionPassage));
        passageRealm.setConditionLinkTrue(findStringForPattern(passageParsingRulesAndText, patternConditionTruePassage));
        passageRealm.setConditionLinkFalse(findStringForPattern(passageParsingRulesAndText, patternConditionFalsePassage));
        // Must follow the decision passes, because it keeps later links only if they got a text or
        // icon, and it clears all actions when a visited-passage condition is present.
        removeUnwantedLink(passageRealm.getActions(), passageRealm.getConditionPassageVisited());
        passageRealm.setTypingTime(findIntForPattern(passageParsingRulesAndText, patternTypingTime));
        // Zero, whether missing or written, becomes 1; negative values are kept as written.
        if (passageRealm.getTypingTime() == 0) {
            passageRealm.setTypingTime(1);
        }
        passageRealm.setThinkingTime(findIntForPattern(passageParsingRulesAndText, patternThinkingTime));
        if (passageRealm.getThinkingTime() == 0) {
            passageRealm.setThinkingTime(1);
        }
        passageRealm.setCharacterStatusOnline(findStringForPattern(passageParsingRulesAndText, patternCharacterStatusOnline));
        passageRealm.setCharacterStatusOffline(findStringForPattern(passageParsingRulesAndText, patternCharacterStatusOffline));

        //choices timer
        if (passageParsingRulesAndText.contains(patternDecisionTimerDefault)) {
            passageRealm.setDecisionTimer(10);
        } else {
            passageRealm.setDecisionTimer(findIntForPattern(passageParsingRulesAndText, patternDecisionTimer));
        }

        passageRealm.setDefaultDecisionLink(findStringForPattern(passageParsingRulesAndText, patternDefaultDecisionLink
        ));

        //chat
        if (PassageUtils.hasOneNextPassageLink(passageRealm)) {
            passageRealm.setNextMessageDelay(findIntForPattern(passageParsingRulesAndText, patternNextMessageDelay));
            if (passageRealm.getNextMessageDelay() == 0) {
                passageRealm.setNextMessageDelay(AppConfig.NEXT_MESSAGE);
            }
        }

        passageRealm.setUserJoined(findStringForPattern(passageParsingRulesAndText, patternUserJoined));
        passageRealm.setUserLeft(findStringForPattern(passageParsingRulesAndText, patternUserLeft));
        passageRealm.setGameOver(findStringForPattern(passageParsingRulesAndText, patternIsGameOver));
        passageRealm.setCheckPointName(findStringForPattern(passageParsingRulesAndText, patternIsRevivePassage));
        passageRealm.setFileName(findStringForPattern(passageParsingRulesAndText, patternFileName));
        // The read time is only parsed for passages whose sender PassageUtils.isUser accepts, with
        // 0 raised to 1.
        if (PassageUtils.isUser(passageRealm.getSender())) {
            passageRealm.setTimeMessageIsRead(findIntForPattern(passageParsingRulesAndText, patternTimeMessageIsRead));
            if (passageRealm.getTimeMessageIsRead() == 0) {
                passageRealm.setTimeMessageIsRead(1);
            }
        }

        // Committed before validation, so a passage that fails checkParsingProcess is already
        // stored when the exception reaches parsePassage.
        realm.commitTransaction();
        checkParsingProcess(passageRealm);
    }

    /**
     * Rejects a single action combined with a time-over default, actions or a default link
     * alongside any condition field, and a game-over value other than the two configured ones.
     * Because removeUnwantedLink clears actions when a visited condition exists, the actions check
     * only fires when a true or false link appears without that condition.
     */
    private void checkParsingProcess(Passage passage) {
        if (passage.getActions().size() == 1 && !TextUtils.isEmpty(passage.getDefaultDecisionLink())) {
            throw new RuntimeException(TAG + ": one decision and one time-over default decision");
        }

        if (!passage.getActions().isEmpty() && (!TextUtils.isEmpty(passage.getConditionPassageVisited()) ||
                !TextUtils.isEmpty(passage.getConditionLinkTrue()) ||
                !TextUtils.isEmpty(passage.getConditionLinkFalse()))) {

            throw new RuntimeException(TAG + ": decision links when we have condition passage variable");
        }

        if (!TextUtils.isEmpty(passage.getDefaultDecisionLink()) && (!TextUtils.isEmpty(passage.getConditionPassageVisited()) ||
                !TextUtils.isEmpty(passage.getConditionLinkTrue()) ||
                !TextUtils.isEmpty(passage.getConditionLinkFalse()))) {

            throw new RuntimeException(TAG + ": default decision link for time-over when we have condition passage variable");
        }

        if (!TextUtils.isEmpty(passage.getGameOver()) && !passage.getGameOver().equals(AppConfig.GAME_OVER_GOOD) &&
                !passage.getGameOver().equals(AppConfig.GAME_OVER_BAD)) {
            throw new RuntimeException(TAG + ": gameOver value is not valid with our config file, " +
                    "(possible value null, bad/good) [passageRealm.gameOver: " + passage.getGameOver() + "]");
        }
    }

    /**
     * Picks by priority, not by smallest index: "if(" only when a full condition pattern is
     * present, otherwise the first "[[", otherwise the first "@@". Example: "Go if(A)?[[B]]:[[C]]"
     * gives 3.
     */
    private int findFirstNonStoryCharacter(String passageText) {
        int beginRulePosition = -1;
        String conditionPassage = findStringForPattern(passageText, patternConditionPassage);
        if (conditionPassage != null) {
            beginRulePosition = passageText.indexOf(SPECIAL_CHARACTER_CONDITION);
        }

        if (beginRulePosition == -1) {
            beginRulePosition = passageText.indexOf(SPECIAL_CHARACTER_PASSAGE);
        }

        if (beginRulePosition == -1) {
            beginRulePosition = passageText.indexOf(SPECIAL_CHARACTER_VARIABLE);
        }

        return beginRulePosition;
    }

    // keeps the first link, drops every later one that has neither decision text nor icon
    private void removeUnwantedLink(RealmList<Link> actions, String conditionPassageVisited) {
        // A visited-passage condition routes through the true and false links, so decision actions
        // are dropped entirely.
        if (!TextUtils.isEmpty(conditionPassageVisited)) {
            actions.clear();
            return;
        }

        boolean isPastFirstLink = false;
        Iterator<Link> iter = actions.iterator();
        while (iter.hasNext()) {
            Link action = iter.next();
            // The first action is always kept; each later one is removed only when both its icon
            // and text are empty.
            if (isPastFirstLink && TextUtils.isEmpty(action.getDecisionIcon()) && TextUtils.isEmpty(action.getDecisionText())) {
                iter.remove();
            }
            isPastFirstLink = true;
        }
    }

    /**
     * Returns group 1 of the last match, or null when nothing matches; the pattern is recompiled
     * on every call.
     */
    private String findStringForPattern(String passageText, String regexPattern) {
        Pattern pattern = Pattern.compile(regexPattern);
        Matcher matcher = pattern.matcher(passageText);

        String ruleValue = null;
        while (matcher.find()) {
            ruleValue = (matcher.group(1));
        }

        return ruleValue;
    }

    /**
     * Counts matches in order and writes each into the action at the same index, choosing the icon
     * or text field by comparing the pattern string.
     */
    private void findStringArrayForPattern(String passageText, String regexPattern, RealmList<Link> linksList) {
        Pattern pattern = Pattern.compile(regexPattern);
        Matcher matcher = pattern.matcher(passageText);

        int i = 0;
        String ruleValue;
        while (matcher.find()) {
            ruleValue = (matcher.group(1));
            // The target field is picked by the pattern, so only the icon pattern fills icons.
            if (regexPattern.equals(patternDecisionIcon)) {
                linksList.get(i).setDecisionIcon(ruleValue);
            } else {
                linksList.get(i).setDecisionText(ruleValue);
            }

            i++;
        }

    }

    /**
     * Returns the trimmed value of the last match as an int, or 0 when nothing matches;
     * non-numeric values throw NumberFormatException.
     */
    private int findIntForPattern(String passageText, String regexPattern) {
        Pattern pattern = Pattern.compile(regexPattern);
        Matcher matcher = pattern.matcher(passageText);

        int result = 0;
        while (matcher.find()) {
            result = Integer.parseInt(matcher.group(1).trim());
        }

        return result;
    }

    /**
     * True if any match's value equals "yes", ignoring case; empty or other values leave it false.
     */
    private boolean findBooleanForPattern(String passageText, String regexPattern) {
        Pattern pattern = Pattern.compile(regexPattern);
        Matcher matcher = pattern.matcher(passageText);

        boolean isSearchedRule = false;
        while (matcher.find()) {
            String ruleValue = matcher.group(1);
            if (!TextUtils.isEmpty(ruleValue) && ruleValue.equalsIgnoreCase("yes")) {
                isSearchedRule = true;
            }
        }

        return isSearchedRule;

    }
}
