/*
 * Static entry point for starting, binding, stopping and scheduling DirectorService. onStart
 * starts the service with an optional passage link and binds it through one shared
 * DirectorServiceConnection, whose events are relayed to callbacks the app registers.
 * checkServiceForLastPassage repairs a partly written last passage in the user's progress and,
 * when a next link exists, schedules an alarm that wakes the service with it. Two bound flags are
 * tracked: this class's own, set on each onStart, and the connection's, set once the system
 * connects.
 */
package de.branerix.text.adventure.services.director;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import com.common.android.utils.extensions.JUnitExtensions;
import com.common.android.utils.logging.Logger;

import de.branerix.text.adventure.agent.Director;
import de.branerix.text.adventure.data.storage.realm.RealmConfig;
import de.branerix.text.adventure.data.storage.realm.helper.PassageUtils;
import de.branerix.text.adventure.data.storage.realm.model.Passage;
import de.branerix.text.adventure.data.storage.realm.model.StoryState;
import de.branerix.text.adventure.misc.Util;
import de.branerix.text.adventure.services.receiver.DirectorWakefulBroadcastReceiver;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import net.kibotu.android.deviceinfo.library.misc.Callback;

public class DirectorServiceProvider {

    private static final String TAG = "DirectorServiceProvider";

    /**
     * Set as soon as bindService is requested, before the connection arrives; unBindService needs
     * both this and the connection's flag before unbinding.
     */
    private static boolean isBound;

    static Callback<Director> onServiceBound;

    static Runnable onServiceDisconnected;

    /**
     * One connection for the whole process, so binding and unbinding always use the same object.
     */
    private static final DirectorServiceConnection directorServiceConnection = new DirectorServiceConnection()
            .setOnServiceBound(DirectorServiceProvider::onServiceBound)
            .setOnServiceDisconnected(DirectorServiceProvider::onServiceDisconnected);

    private DirectorServiceProvider() {
    }

    private static void onServiceBound(final DirectorService service) {
        if (onServiceBound != null) {
            onServiceBound.onComplete(service.getDirector());
        }
    }

    private static void onServiceDisconnected() {
        if (onServiceDisconnected != null) {
            onServiceDisconnected.run();
        }
    }

    public static void setOnServiceBound(final Callback<Director> onServiceBound) {
        DirectorServiceProvider.onServiceBound = onServiceBound;
    }

    public static void setOnServiceDisconnected(final Runnable onServiceDisconnected) {
        DirectorServiceProvider.onServiceDisconnected = onServiceDisconnected;
    }

    public static void onStart(final Context context) {
        if (JUnitExtensions.isJUnitTest()) {
            return;
        }
        onStart(context, null);
    }

    public static void onStart(final Context context, final String link) {
        if (context == null) {
            return;
        }

        final boolean isRunning = Util.isServiceRunning(context, DirectorService.class);

        Logger.v(TAG, "[onStart] DirectorService is running: " + isRunning);

        final Intent intent = new Intent(context, DirectorService.class);
        // The link extra is added even when null, so manageIntent still takes the passage branch;
        // with a null link it only starts a new story or does nothing.
        intent.putExtra(DirectorService.KEY_PASSAGE_LINK, link);
        context.startService(intent);
        // Binds through the application context so the binding is not tied to the caller's
        // lifecycle; BIND_AUTO_CREATE creates the service if it is not running.
        context.getApplicationContext().bindService(intent, directorServiceConnection, Context.BIND_AUTO_CREATE);
        isBound = true;
    }

    public static void onStop(final Context context) {
        if (context != null) {
            context.stopService(new Intent(context, DirectorService.class));
        }
        unBindService(context);
    }

    public static void unBindService(final Context context) {
        // When not fully bound, nothing is unbound, but the disconnect callback still runs so
        // listeners hear about the stop either way.
        if (directorServiceConnection.isBound() && isBound) {
            isBound = false;
            final Director director = getDirector();
            if (director != null) {
                director.stop();
            }
            context.getApplicationContext().unbindService(directorServiceConnection);
        } else {
            onServiceDisconnected();
        }
    }

    public static Director getDirector() {
        // Reads the Director from the service instance the connection last received.
        return directorServiceConnection.getService().getDirector();
    }

    public static void checkServiceAvailability(final Context context) {
        if (Util.isServiceRunning(context, DirectorService.class)) {
            return;
        }
        checkServiceForLastPassage(context);
    }

    public static void checkServiceForLastPassage(final Context context) {
        Realm realm = Realm.getInstance(RealmConfig.getUserStoryRealmConfiguration());
        RealmResults<Passage> userStory = realm.where(Passage.class).findAllSorted(Passage.POSITION, Sort.ASCENDING);
        if (userStory.size() == 0) {
            realm.close();
            return;
        }

        Passage lastPassage = userStory.last();
        // A last passage that does not match the full story is deleted and the one before it is
        // used; e.g. with positions 1 to 5 and 5 broken, passage 4 becomes the last one.
        if (!isItemWrittenCorrectly(lastPassage)) {
            realm.executeTransaction(v ->
                    userStory.deleteLastFromRealm());
            if (userStory.size() == 0) {
                realm.close();
                return;
            }
            lastPassage = userStory.last();
        }

        // Only a non-empty next link schedules an alarm; otherwise nothing is restarted here.
        String nextLink = PassageUtils.getNextPassageSingleLink(lastPassage);
        if (!TextUtils.isEmpty(nextLink)) {
            long nextMessageDelay = PassageUtils.getNextMessage(lastPassage.getNextMessageDelay());
            DirectorServiceProvider.scheduleAlarm(context, nextLink, nextMessageDelay);
        }

        realm.close();
    }

    /**
     * A passage counts as written correctly when the full story's passage with the same PID has as
     * many actions as the stored copy, and the newest StoryState, if any, has that many too. A
     * mismatching StoryState is deleted here as a side effect; an empty full story always gives
     * false.
     */
    private static boolean isItemWrittenCorrectly(final Passage lastPassage) {
        Realm realmStory = Realm.getDefaultInstance();
        RealmResults<Passage> allFullStory = realmStory.where(Passage.class).findAll();
        if (allFullStory.isEmpty()) {
            realmStory.close();
            return false;
        }

        boolean isOk = false;
        Passage fullPassage = realmStory.where(Passage.class).equalTo(Passage.PID, lastPassage.getPid())
                .findAllSorted(Passage.POSITION, Sort.ASCENDING).last(null);

        if ((fullPassage != null) && fullPassage.getActions().size() == lastPassage.getActions().size()) {
            isOk = true;
        }

        Realm realmUserStory = Realm.getInstance(RealmConfig.getUserStoryRealmConfiguration());
        if (isOk) {
            StoryState lastItem = realmUserStory.where(StoryState.class).findAllSorted(StoryState.POSITION, Sort.ASCENDING).last(null);
            if (lastItem != null && fullPassage.getActions().size() != lastItem.getActions().size()) {
                isOk = false;
                realmUserStory.executeTransaction(realm -> lastItem.deleteFromRealm());
            }
        }

        realmStory.close();
        realmUserStory.close();

        return isOk;
    }


    static void scheduleAlarm(final Context context, final String nextLink, final long nextMessageDelay) {
        Intent alarmIntent = new Intent(context, DirectorWakefulBroadcastReceiver.class);
        alarmIntent.putExtra(DirectorService.KEY_PASSAGE_LINK, nextLink);

        // Reusing DIRECTOR_SERVICE_REQUEST_ID with FLAG_UPDATE_CURRENT gives each schedule the
        // same PendingIntent, so a new alarm replaces a pending one and carries the latest link.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, DirectorService.DIRECTOR_SERVICE_REQUEST_ID, alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager alarmMgr = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        // The delay is in milliseconds from now on the wall clock; e.g. a delay of 60000 fires one
        // minute later.
        long triggerAtMillis = nextMessageDelay + System.currentTimeMillis();
        // setExactAndAllowWhileIdle fires even in Doze from API 23; setExact keeps exact timing
        // from API 19, where plain set may be batched; older versions use set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            alarmMgr.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, triggerAtMillis, pendingIntent);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            alarmMgr.setExact(AlarmManager.RTC_WAKEUP, triggerAtMillis, pendingIntent);
        } else {
            alarmMgr.set(AlarmManager.RTC_WAKEUP, triggerAtMillis, pendingIntent);
        }

    }
}
