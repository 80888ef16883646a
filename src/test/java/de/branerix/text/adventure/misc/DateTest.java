package de.branerix.text.adventure.misc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.joda.time.DateTime;
import org.joda.time.DateTimeUtils;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DateTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @After
    public void releaseClock() {
        DateTimeUtils.setCurrentMillisSystem();
    }

    @Test
    public void timeAgoIsTodayYesterdayOrTheGermanDateInTheStoryZone() {
        DateTimeUtils.setCurrentMillisFixed(DateTime.parse("2024-05-02T12:00:00Z").getMillis());

        assertEquals("Today", Date.getTextTimeAgo("2024-05-02T08:00:00Z", context));
        assertEquals("Yesterday", Date.getTextTimeAgo("2024-05-01T08:00:00Z", context));
        // 21:30 UTC on 28 April is 23:30 in Berlin.
        assertEquals("So., 28. Apr.", Date.getTextTimeAgo("2024-04-28T21:30:00Z", context));
    }

    @Test
    public void todayAndYesterdayEndAtUtcMidnight() {
        DateTimeUtils.setCurrentMillisFixed(DateTime.parse("2024-05-02T00:10:00Z").getMillis());

        assertEquals("Today", Date.getTextTimeAgo("2024-05-02T00:00:00Z", context));
        // Already 2 May in Berlin, yet yesterday by UTC date.
        assertEquals("Yesterday", Date.getTextTimeAgo("2024-05-01T23:50:00Z", context));
        assertEquals("Yesterday", Date.getTextTimeAgo("2024-05-01T00:00:00Z", context));
        // Two UTC days ago, shown with its Berlin date.
        assertEquals("Mi., 01. Mai", Date.getTextTimeAgo("2024-04-30T23:59:59Z", context));
    }

    /** As StoryFragment calls it: the earlier passage's time first. */
    @Test
    public void dayDifferenceIsByUtcDate() {
        assertTrue(Date.isDayDifference("2024-05-01T23:50:00Z", "2024-05-02T00:10:00Z"));
        assertFalse(Date.isDayDifference("2024-05-02T00:10:00Z", "2024-05-02T23:50:00Z"));
        // Two local dates in +02:00, one UTC date (1 May, 21:30 and 23:00).
        assertFalse(Date.isDayDifference("2024-05-01T23:30:00+02:00", "2024-05-02T01:00:00+02:00"));
        // The later date first: a new day all the same.
        assertTrue(Date.isDayDifference("2024-05-02T00:10:00Z", "2024-05-01T23:50:00Z"));
    }
}
