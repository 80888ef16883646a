/*
 * Turns ISO-8601 timestamps into display text and compares them by calendar day. Day counts are
 * always taken on UTC dates. getTimeNow produces strings in the form these methods parse.
 */
package de.branerix.text.adventure.misc;

import android.content.Context;

import de.branerix.text.adventure.R;

import java.util.Locale;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.Days;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class Date {

    private static final String STORY_TIME_FORMAT = "E, dd. MMM";

    /**
     * Returns the text for today or yesterday, otherwise the date formatted with German day and
     * month names.
     */
    public static String getTextTimeAgo(String isoDate, Context context) {
        DateTime dateTime = DateTime.parse(isoDate).withZone(DateTimeZone.UTC);
        // The count is positive when the date lies in the past. 23:30 UTC on one day and 00:10 UTC
        // on the next count as 1, even though only 40 minutes separate them.
        int numberOfDays = getDaysBetween(dateTime, DateTime.now(DateTimeZone.UTC));
        switch (numberOfDays) {
            case 0: // today
                return context.getString(R.string.today);
            case 1: // yesterday
                return context.getString(R.string.yesterday);
            // Also reached for negative counts, so a future date is printed as a date.
            default: // any other day difference
                DateTimeFormatter dateTimeFormatter = DateTimeFormat.forPattern(STORY_TIME_FORMAT);
                // German day and month names
                dateTimeFormatter = dateTimeFormatter.withLocale(Locale.GERMAN);

                // The count uses UTC, but the date is printed in the zone read from resources, so
                // the printed day can differ from the UTC day that was counted.
                dateTimeFormatter = dateTimeFormatter.withZone(DateTimeZone.forID(context.getString(R.string.time_zone_id)));
                return dateTimeFormatter.print(dateTime);
        }
    }

    /**
     * Compares UTC calendar days only, in either order; times within the same UTC day give false.
     */
    public static boolean isDayDifference(String newIsoDate, String oldIsoDate) {
        DateTime newDate = DateTime.parse(newIsoDate).withZone(DateTimeZone.UTC);
        DateTime oldDate = DateTime.parse(oldIsoDate).withZone(DateTimeZone.UTC);
        return getDaysBetween(newDate, oldDate) != 0;
    }

    private static int getDaysBetween(DateTime from, DateTime to) {
        // Only the calendar dates are compared and the time of day is dropped; the result is
        // negative when to is earlier than from.
        return Days.daysBetween(from.toLocalDate(), to.toLocalDate()).getDays();
    }

    /**
     * Returns an ISO string with a UTC offset that getTextTimeAgo and isDayDifference can parse.
     */
    public static String getTimeNow() {
        DateTime dateTime = DateTime.now(DateTimeZone.UTC);
        return dateTime.toString();
    }

    /**
     * Epoch milliseconds do not depend on the zone, so UTC here does not change the value.
     */
    public static long getTimeNowMillis() {
        DateTime dateTime = DateTime.now(DateTimeZone.UTC);
        return dateTime.getMillis();
    }

}
