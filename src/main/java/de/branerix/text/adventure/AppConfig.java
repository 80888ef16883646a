package de.branerix.text.adventure;

/**
 * @see BuildConfig
 */
public class AppConfig {

    /**
     * Data base name for debug data
     */
    public static final String DEBUG_DB_NAME = "debug.realm";

    /**
     * Data base name for story export from twine (json)
     */
    public static final String STORY_DB_NAME = "story.realm";

    /**
     * Data base name for user data
     */
    public static final String USER_STORY_DB_NAME = "user.story.realm";

    /**
     * Current version of story db, which is included.
     */
    public static final int STORY_VERSION = 1;

    /**
     * Story schema version.
     */
    public static final int STORY_SCHEMA_VERSION = 6;

    /**
     * Id of the first post
     */
    public static final int START_PID = 444;

    /**
     * Unlike MIN_ALARM_TIME (ms) and TIME_SHORT/TIME_OVER (seconds), no unit is stated for this
     * value; check every use before changing it.
     */
    public static final int NEXT_MESSAGE = 5;

    /**
     * Time for alarm in ms, to show a missing message
     */
    public static final long MIN_ALARM_TIME = 1000 * 20;


    /**
     * Seconds after last read message. Defines when "Phil" is indicated as "thinking..."
     */
    public static final int TIME_SHORT = 5;

    /**
     * Seconds after last read message. Defines when "Phil" is indicated as "offline ..."
     */
    public static final int TIME_OVER = 10;

    public static final int IS_TYPING = 1;

    public static final int THINKING = 1;

    public static final int IS_READ = 1;

    public static final String SNAPSHOT_NAME = "SNAPSHOT_NAME";

    public static final String PLAYER_NAME = "player";

    /**
     * json file from Twine App
     */
    public static final String TWINE_PATH = "story/hel14.json";

    /**
     * Prefix of path to assets (image, videos)
     */
    public static final String IMAGE_ASSET_PATH = "file:///android_asset/file/";


    /**
     * This is the character the TIME_SHORT and TIME_OVER comments refer to as "thinking..." and
     * "offline ...".
     */
    public static final String CHARACTER_NAME = "Phil";

    /**
     * game over
     */
    public static final String GAME_OVER_GOOD = "good";
    /**
     * Keep this distinct from GAME_OVER_GOOD so the two outcomes stay distinguishable.
     */
    public static final String GAME_OVER_BAD = "bad";

}
