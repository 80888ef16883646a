/*
 * Walks from home through settings to the imprint and toggles its analytics switch. It checks the
 * choice stored in LocalUser and what the tracker logs under the tag "Tracker". While tracking is
 * off, a probe hit must not be logged. Once tracking is back on, the switch's own event must
 * appear.
 */
package de.branerix.text.adventure.ui;

import static de.branerix.text.adventure.AppHost.front;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.CompoundButton;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;

import de.branerix.text.adventure.AppHost;
import de.branerix.text.adventure.MainActivity;
import de.branerix.text.adventure.R;
import de.branerix.text.adventure.data.storage.LocalUser;

import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** Job 9: the imprint's analytics switch. */
@RunWith(RobolectricTestRunner.class)
public class ImprintFragmentTest {

    private final AppHost host = new AppHost();

    @After
    public void closeApp() {
        host.shutDown();
    }

    /** What the tracker has sent (the stand-in logs each hit). */
    private static String hits() {
        // Joins all log messages under the "Tracker" tag so that one contains check covers every
        // hit so far.
        return ShadowLog.getLogsForTag("Tracker").stream().map(log -> log.msg).collect(Collectors.joining("\n"));
    }

    @Test
    public void theAnalyticsSwitchOptsTheTrackerOutAndBackInAndStoresTheChoice() {
        MainActivity activity = host.start();
        host.writeStory("Start");
        host.click(activity, R.id.enterAdventure);
        host.click(activity, R.id.settings_button);
        host.click(activity, R.id.impressum);
        // front returns the fragment now shown, which is the imprint after the clicks above.
        CompoundButton analytics = front(activity).getView().findViewById(R.id.analytics_button);
        assertTrue(LocalUser.isTrackingEnabled() && analytics.isChecked());

        host.click(analytics);
        assertFalse(LocalUser.isTrackingEnabled());
        // A hit sent through a new tracker while opted out must not reach the log.
        GoogleAnalytics.getInstance(activity).newTracker(R.xml.global_tracker)
                .send(new HitBuilders.EventBuilder().setLabel("probe").build());
        assertFalse(hits().contains("probe"));

        host.click(analytics);
        assertTrue(LocalUser.isTrackingEnabled());
        // The switch's own event goes out once tracking is back on.
        assertTrue(hits().contains("label=analytics_off, value=0"));
    }
}
