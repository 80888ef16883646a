package de.branerix.text.adventure.data.storage.realm.helper;

import com.common.android.utils.logging.Logger;

import de.branerix.text.adventure.data.storage.realm.RealmConfig;
import de.branerix.text.adventure.data.storage.realm.model.DebugLog;

import io.realm.Realm;

import java.io.PrintWriter;
import java.io.StringWriter;

public class RealmLogHelper {

	/**
	 * Prints the trace to stderr, then stores its full text as a debug log entry.
	 */
	public static void log(String tag, Throwable throwable) {
		throwable.printStackTrace();

		StringWriter errors = new StringWriter();
		throwable.printStackTrace(new PrintWriter(errors));

		logMessage(tag, errors.toString());
	}

	public static void logMessage(String tag, String message) {
		Logger.e(tag, message);

		// The calling frame is the first one after this class's own frames (log, logMessage); the
		// frames above those differ between Android and a JVM. Only the simple class name is kept,
		// so "a.b.Foo" becomes "Foo".
		StackTraceElement[] stack = Thread.currentThread().getStackTrace();
		int caller = 0;
		while (!stack[caller].getClassName().equals(RealmLogHelper.class.getName())) caller++;
		while (stack[caller].getClassName().equals(RealmLogHelper.class.getName())) caller++;
		String callingClass = stack[caller].getClassName();
		callingClass = callingClass.substring(callingClass.lastIndexOf(".") + 1);

		String callingMethod = stack[caller].getMethodName();

		String callingLine = stack[caller].getLineNumber() + "";

		String line = callingClass + "." + callingMethod + "():" + callingLine;

		// Each call opens the debug Realm, writes one entry in its own transaction and closes the
		// Realm again.
		Realm realm = Realm.getInstance(RealmConfig.getDebugRealmConfiguration());
		final DebugLog debugLog = new DebugLog().setTag(tag).setMessage(message).setLine(line);
		realm.executeTransaction(realm1 -> {
			realm1.copyToRealm(debugLog);
		});

		realm.close();
	}
}
