/*
 * Static helpers that read a Passage for playback: whether it leads on without a choice, which
 * passage comes next, whether a link ends the game, and how long to wait before showing it. Delay
 * fields hold seconds and are returned as milliseconds.
 */
package de.branerix.text.adventure.data.storage.realm.helper;

import android.text.TextUtils;

import de.branerix.text.adventure.AppConfig;
import de.branerix.text.adventure.R;
import de.branerix.text.adventure.data.storage.LocalUser;
import de.branerix.text.adventure.data.storage.realm.RealmConfig;
import de.branerix.text.adventure.data.storage.realm.model.Link;
import de.branerix.text.adventure.data.storage.realm.model.Passage;

import io.realm.Realm;
import io.realm.RealmList;

public class PassageUtils {

	private static final String TAG = "PassageUtils";

	public static boolean hasOneNextPassageLink(Passage passage) {
		return passage.realmGet$actions().size() == 1 || !TextUtils.isEmpty(passage.realmGet$conditionPassageVisited());
	}

	/**
	 * An empty list needs no decision. A single link needs one only when it carries decision text.
	 */
	public static boolean requiresUserDecision(RealmList<Link> actions) {
		return actions.size() > 1 || (actions.size() == 1 && !TextUtils.isEmpty(actions.get(0).realmGet$decisionText()));
	}

	/**
	 * Simple way to get the next passage, only to use if we know that there is not more than one link to the next passage.
	 * Returns null if there is no such single link.
	 */
	public static String getNextPassageSingleLink(Passage passage) {
		// A lone link without decision text is followed directly, even when a visit condition is
		// set. Otherwise the condition decides. For example, two links with
		// conditionPassageVisited naming a passage stored in the user story realm give
		// conditionLinkTrue, and a passage not stored there gives conditionLinkFalse.
		if(requiresUserDecision(passage.realmGet$actions()) || passage.realmGet$actions().size() != 1) {
			if(!TextUtils.isEmpty(passage.realmGet$conditionPassageVisited())) {
				Realm realm = Realm.getInstance(RealmConfig.getUserStoryRealmConfiguration());
				boolean visited = realm.where(Passage.class)
						.equalTo(Passage.NAME, passage.realmGet$conditionPassageVisited()).count() > 0;
				realm.close();
				return visited ? passage.realmGet$conditionLinkTrue() : passage.realmGet$conditionLinkFalse();
			} else {
				return null;
			}
		} else {
			return passage.realmGet$actions().get(0).realmGet$link();
		}
	}

	public static boolean isGameOver(String link) {
		return !TextUtils.isEmpty(link) && (link.equals(AppConfig.GAME_OVER_GOOD) || link.equals(AppConfig.GAME_OVER_BAD));
	}

	/**
	 * The link must not be null, because equals is called on it.
	 */
	public static boolean isGoodEndingGameOver(String link) {
		return link.equals(AppConfig.GAME_OVER_GOOD) && !link.equals(AppConfig.GAME_OVER_BAD);
	}

	public static boolean isUser(String tag) {
		return tag.toLowerCase().equals(AppConfig.PLAYER_NAME);
	}

	public static long getPassageWaitingTime(Passage passage) {
		// The result is the sum of three delays. For example, 2 s next-message, 1 s thinking and 3
		// s typing give 6000 ms.
		return getNextMessage(passage.realmGet$nextMessageDelay()) + getThinkingTime(passage.realmGet$thinkingTime()) + getTypingTime(passage.realmGet$typingTime());
	}

	public static long getTypingTime(int typingTime) {
		return getTime(typingTime);
	}

	public static long getThinkingTime(int thinkingTime) {
		return getTime(thinkingTime);
	}

	public static long getNextMessage(int nextMessage) {
		// When game pause is enabled, the passage's own delay is replaced by
		// AppConfig.NEXT_MESSAGE.
		return getTime((LocalUser.isGamePauseEnabled() ? AppConfig.NEXT_MESSAGE : nextMessage));
	}

	public static long getTimeOverDecision(int decisionTimer) {
		return timeSecondsToMs(decisionTimer);
	}

	public static long getMessageIsRead(int readIndicator) {
		return getTime(readIndicator);
	}

	private static long getTime(int timeInSeconds) {
		return timeSecondsToMs(timeInSeconds);
	}

	private static long timeSecondsToMs(int timeInSeconds) {
		// The value is multiplied as an int and then widened to long, so 3 becomes 3000.
		return timeInSeconds * 1000;
	}

	public static int getStartPid(int pid) {
		return pid;
	}

	public static int getCharacterNameColor(String character) {
		if(character.equals(AppConfig.CHARACTER_NAME)) {
			return R.color.global_yellow;
		} else {
			return R.color.character_color;
		}
	}
}
