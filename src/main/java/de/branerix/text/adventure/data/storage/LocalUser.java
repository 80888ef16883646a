/*
 * Static facade over Hawk storage for user settings and game progress. with(app) must run before
 * any getter or setter, because each one reads or writes a Hawk key, and every getter supplies a
 * default for when its key is missing. Locales are stored under enum constant names, while the
 * other settings use string constants. Story availability is tied to AppConfig.STORY_VERSION, so a
 * change of that version makes stored story data count as unavailable.
 */
package de.branerix.text.adventure.data.storage;

import android.app.Application;

import com.common.android.utils.extensions.LocaleExtensions;
import com.common.android.utils.logging.Logger;
import com.orhanobut.hawk.Hawk;
import com.orhanobut.hawk.NoEncryption;

import de.branerix.text.adventure.AppConfig;

import java.util.Locale;

public class LocalUser {

    private static final String TAG = "LocalUser";

    /**
     * These key strings are what gets persisted; renaming one leaves values already stored under
     * the old key unreachable.
     */
    private static final String KEY_STORY_AVAILABLE = "story_ready";
    private static final String KEY_STORY_VERSION = "story_version";
    private static final String KEY_APP_SOUND = "app_sound";
    private static final String KEY_NOTIFICATION_ENABLED = "notification_enabled";
    private static final String KEY_GAME_PAUSE = "game_pause";
    private static final String KEY_FIRST_OPEN = "first_open";
    private static final String KEY_HAS_REACHED_END = "has_reached_end";
    private static final String NOTIFICATION_COUNTER = "notification_counter";
    private static final String LAST_SAVED_GAME_LOCALLY = "last_saved_game_locally";
    private static final String KEY_TRACKING = "tracking";
    private static final String STORY_START_DEBUG_ID = "STORY_START_DEBUG_ID";
    private static final String APP_PLAY_GAME_LOGIN = "APP_PLAY_GAME_LOGIN";

    /**
     * Locale keys are stored under each constant's name(), so renaming a constant changes the
     * stored key.
     */
    enum HawkKeys {
        LOCALE_DEFAULT,
        LOCALE_DEBUG
    }

    /**
     * Removes every Hawk entry, so afterwards each getter returns its default.
     */
    public static void clear() {
        Hawk.deleteAll();
    }

    public static void with(Application app) {
        // Values are kept in shared preferences without encryption, with Hawk logging turned off
        // (shared-preference storage and no logging are Hawk's defaults).
        Hawk.init(app)
                .setEncryption(new NoEncryption())
                .build();
    }

    /**
     * Falls back to English when no default locale has been stored.
     */
    public static Locale getDefaultLocale() {
        return Hawk.get(HawkKeys.LOCALE_DEFAULT.name(), Locale.ENGLISH);
    }

    public static void setDefaultLocale(Locale locale) {
        Hawk.put(HawkKeys.LOCALE_DEFAULT.name(), locale);
    }

    /**
     * Falls back to Locale.KOREA when no debug locale has been stored.
     */
    public static Locale getDebugLocale() {
        return Hawk.get(HawkKeys.LOCALE_DEBUG.name(), Locale.KOREA);
    }

    /**
     * Returns the given locale so callers can store and use it in one expression.
     */
    public static Locale setDebugLocale(Locale locale) {
        Logger.v(TAG, "[setDebugLocale] " + locale);
        Hawk.put(HawkKeys.LOCALE_DEBUG.name(), locale);
        return locale;
    }

    /**
     * Persists the locale first and then hands it to LocaleExtensions.restartInLocale; the stored
     * value is what getDebugLocale returns afterwards.
     */
    public static void switchLocale(Locale locale) {
        Logger.v(TAG, "[switchLocale] " + locale);
        setDebugLocale(locale);
        LocaleExtensions.restartInLocale(locale);
    }

    public static void switchToKorean() {
        switchLocale(Locale.KOREA);
    }

    /**
     * Switches back to the stored default locale, or English if none is stored; that locale also
     * becomes the stored debug locale.
     */
    public static void switchToDefault() {
        switchLocale(getDefaultLocale());
    }

    /**
     * Writes the current story version before setting the flag, so isStoryAvailable finds both
     * conditions met.
     */
    public static void setStoryAvailable() {
        setStoryVersion();
        Hawk.put(KEY_STORY_AVAILABLE, true);
    }

    /**
     * Only the flag is reset; the stored version stays, but isStoryAvailable still returns false.
     */
    public static void clearStoryAvailability() {
        Hawk.put(KEY_STORY_AVAILABLE, false);
    }

    // The story only counts as available if it was stored with the current story version
    public static boolean isStoryAvailable() {
        // A stored version unequal to AppConfig.STORY_VERSION gives false even when the flag is
        // true; a missing version reads as 0.
        return Hawk.get(KEY_STORY_AVAILABLE, false)
                && Hawk.get(KEY_STORY_VERSION, 0) == AppConfig.STORY_VERSION;
    }

    /**
     * Stores AppConfig.STORY_VERSION, the version isStoryAvailable() checks for.
     */
    public static void setStoryVersion() {
        Hawk.put(KEY_STORY_VERSION, AppConfig.STORY_VERSION);
    }

    public static void setAppSoundSettings(boolean status) {
        Hawk.put(KEY_APP_SOUND, status);
    }

    /**
     * Sound, notifications, tracking and play-game login default to enabled; game pause and
     * reached-end default to false.
     */
    public static boolean isAppSoundEnabled() {
        return Hawk.get(KEY_APP_SOUND, true);
    }

    public static void setNotificationSettings(boolean status) {
        Hawk.put(KEY_NOTIFICATION_ENABLED, status);
    }

    public static boolean isNotificationEnabled() {
        return Hawk.get(KEY_NOTIFICATION_ENABLED, true);
    }

    public static void setGamePausedSettings(boolean status) {
        Hawk.put(KEY_GAME_PAUSE, status);
    }

    public static boolean isGamePauseEnabled() {
        return Hawk.get(KEY_GAME_PAUSE, false);
    }

    public static void setFirstOpen(boolean status) {
        Hawk.put(KEY_FIRST_OPEN, status);
    }

    /**
     * Defaults to true, so a fresh install counts as a first open until setFirstOpen(false) is
     * stored.
     */
    public static boolean isFirstOpen() {
        return Hawk.get(KEY_FIRST_OPEN, true);
    }

    public static void setHasReachedEnd(boolean status) {
        Hawk.put(KEY_HAS_REACHED_END, status);
    }

    public static boolean hasReachedEnd() {
        return Hawk.get(KEY_HAS_REACHED_END, false);
    }

    public static void setNotificationCounter(int counter) {
        Hawk.put(NOTIFICATION_COUNTER, counter);
    }

    /**
     * Returns 0 when no counter has been stored.
     */
    public static int getNotificationCounter() {
        return Hawk.get(NOTIFICATION_COUNTER, 0);
    }

    public static void setLastSavedGameTime(String dateAndTime) {
        Hawk.put(LAST_SAVED_GAME_LOCALLY, dateAndTime);
    }

    /**
     * Returns an empty string when no save time has been stored.
     */
    public static String getLastSavedGameTime() {
        return Hawk.get(LAST_SAVED_GAME_LOCALLY, "");
    }

    public static void setStoryStartDebugId(int pid) {
        Hawk.put(STORY_START_DEBUG_ID, pid);
    }

    /**
     * Falls back to AppConfig.START_PID when no start id has been stored.
     */
    public static int getStoryStartDebugId() {
        return Hawk.get(STORY_START_DEBUG_ID, AppConfig.START_PID);
    }

    public static boolean isTrackingEnabled() {
        return Hawk.get(KEY_TRACKING, true);
    }

    public static void setTracking(boolean status) {
        Hawk.put(KEY_TRACKING, status);
    }

    public static boolean isGooglePlayLoginAllowed() {
        return Hawk.get(APP_PLAY_GAME_LOGIN, true);
    }

    public static void googlePlayLoginAllow(boolean status) {
        Hawk.put(APP_PLAY_GAME_LOGIN, status);
    }
}
