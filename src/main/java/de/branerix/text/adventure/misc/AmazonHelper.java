package de.branerix.text.adventure.misc;

import android.os.Build;

/**
 * Helper class to check for Amazon devices
 */
public class AmazonHelper {

    /**
     * Check whether the device is made by Amazon
     *
     * @return true if the device manufacturer is "Amazon"
     */
    public static boolean isAmazonDevice() {
        // Exact, case-sensitive match, so "amazon" or "Amazon.com" would not count.
        return Build.MANUFACTURER.equals("Amazon");

    }

}
