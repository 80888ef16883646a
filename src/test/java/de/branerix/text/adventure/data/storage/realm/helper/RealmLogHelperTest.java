/*
 * Checks that RealmLogHelper.logMessage and RealmLogHelper.log each leave a DebugLog in the debug
 * Realm with the tag, the message and the caller's method and source line. For an exception, the
 * stored message is expected to hold its description and its stack trace.
 */
package de.branerix.text.adventure.data.storage.realm.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import de.branerix.text.adventure.data.storage.realm.RealmConfig;
import de.branerix.text.adventure.data.storage.realm.model.DebugLog;

import io.realm.Realm;
import io.realm.RealmResults;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RealmLogHelperTest {

    @Test
    public void logAndLogMessageStoreTheMessageWithTheCallingLine() {
        // here() shares the line with each logging call, so both report the same source line;
        // moving the call to its own line would break the line assertions.
        int messageLine = here(); RealmLogHelper.logMessage("Story", "Passage not found");
        int errorLine = here(); RealmLogHelper.log("Command", new IllegalStateException("broken"));

        Realm realm = Realm.getInstance(RealmConfig.getDebugRealmConfiguration());
        try {
            RealmResults<DebugLog> logs = realm.where(DebugLog.class).findAll();
            // Exactly two entries are expected, in the order they were logged, so the debug Realm
            // must hold nothing else when the test starts.
            assertEquals(2, logs.size());
            String method = "RealmLogHelperTest.logAndLogMessageStoreTheMessageWithTheCallingLine():";
            assertEquals("Story", logs.get(0).getTag());
            assertEquals("Passage not found", logs.get(0).getMessage());
            assertEquals(method + messageLine, logs.get(0).getLine());
            assertEquals("Command", logs.get(1).getTag());
            assertTrue(logs.get(1).getMessage().startsWith("java.lang.IllegalStateException: broken"));
            assertTrue(logs.get(1).getMessage().contains("at " + getClass().getName()));
            assertEquals(method + errorLine, logs.get(1).getLine());
        } finally {
            realm.close();
        }
    }

    private static int here() {
        // Index 0 of a fresh stack trace is here() itself and index 1 is its caller, so this
        // returns the caller's source line.
        return new Throwable().getStackTrace()[1].getLineNumber();
    }
}
