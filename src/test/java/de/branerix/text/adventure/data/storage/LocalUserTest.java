/*
 * Starts the app, then switches the stored debug locale to Korean and back to the default. Each
 * time it waits for a new, focused MainActivity and checks both the stored locale and the first
 * locale of that activity's configuration. The @After resets the JVM default locale to the value
 * saved when the test instance was built.
 */
package de.branerix.text.adventure.data.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;

import android.app.Activity;

import com.common.android.utils.ContextHelper;

import de.branerix.text.adventure.AppHost;
import de.branerix.text.adventure.MainActivity;

import java.util.Locale;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LocalUserTest {

    /**
     * Saved at construction, before any switch runs.
     */
    private final Locale processLocale = Locale.getDefault();
    private final AppHost host = new AppHost();

    @After
    public void restoreProcessLocale() {
        Locale.setDefault(processLocale);
    }

    @Test
    public void switchingStoresTheLocaleAndRestartsTheActivityInIt() {
        MainActivity first = host.start();

        LocalUser.switchToKorean();
        // The switch restarts the activity, so the checks must read the new instance and not
        // `first`.
        Activity korean = restartedFrom(first);
        assertEquals(Locale.KOREA, LocalUser.getDebugLocale());
        assertEquals(Locale.KOREA, korean.getResources().getConfiguration().getLocales().get(0));

        // No default locale is stored, so the default is English.
        LocalUser.switchToDefault();
        Activity english = restartedFrom(korean);
        assertEquals(Locale.ENGLISH, LocalUser.getDebugLocale());
        assertEquals(Locale.ENGLISH, english.getResources().getConfiguration().getLocales().get(0));
    }

    /** The new instance of the activity, once it is resumed. */
    private Activity restartedFrom(Activity old) {
        // Three conditions together: an activity exists, it is not the old one, and its decor view
        // has window focus. Focus means the new instance is resumed rather than merely created.
        host.runUntil(() -> ContextHelper.getActivity() != null && ContextHelper.getActivity() != old
                && ContextHelper.getActivity().getWindow().getDecorView().hasWindowFocus(), 10_000);
        // Repeats the check on the activity present once runUntil has returned.
        assertNotSame(old, ContextHelper.getActivity());
        return ContextHelper.getActivity();
    }
}
