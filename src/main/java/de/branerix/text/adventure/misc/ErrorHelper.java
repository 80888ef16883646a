package de.branerix.text.adventure.misc;

import com.common.android.utils.logging.Logger;
import com.crashlytics.android.Crashlytics;

public class ErrorHelper {

    /**
     * Log the exception to Crashlytics and the error message to the log
     */
    public static void manageError(String error, Throwable exception) {
        // The exception must not be null; printStackTrace below would throw.
        Crashlytics.logException(exception);
        Logger.e(error);
        exception.printStackTrace();
    }
}
