/*
 * Android service that keeps the story engine running: it owns a Director whose callbacks, through
 * serviceAgent, report each written passage and trigger what comes next. onCreate wires the agent,
 * starts the Director and opens two Realms, one for the full story and one for the user's
 * progress. onStartCommand routes each intent to a boot load or a passage lookup, and both queue
 * commands on the Director. When a passage ends, the next one is queued as a DelayCommand or
 * scheduled as an alarm; on game over or when no next link exists, the service stops itself. The
 * latest start intent is kept so its wake lock can be released when the service reschedules, stops
 * or is destroyed.
 */
package de.branerix.text.adventure.services.director;

import android.app.Service;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Binder;
import android.os.IBinder;
import android.text.TextUtils;

import com.common.android.utils.logging.Logger;

import de.branerix.text.adventure.AppConfig;
import de.branerix.text.adventure.MainApplication;
import de.branerix.text.adventure.agent.Agent;
import de.branerix.text.adventure.agent.Director;
import de.branerix.text.adventure.agent.commands.BootLoadCommand;
import de.branerix.text.adventure.agent.commands.DelayCommand;
import de.branerix.text.adventure.agent.commands.PassageCommand;
import de.branerix.text.adventure.data.bus.StatusEvent;
import de.branerix.text.adventure.data.bus.StoryEvent;
import de.branerix.text.adventure.data.storage.realm.RealmConfig;
import de.branerix.text.adventure.data.storage.realm.helper.PassageUtils;
import de.branerix.text.adventure.data.storage.realm.helper.RealmLogHelper;
import de.branerix.text.adventure.data.storage.realm.model.Passage;
import de.branerix.text.adventure.notification.Notification;
import de.branerix.text.adventure.services.receiver.DirectorWakefulBroadcastReceiver;

import io.reactivex.Observable;
import io.realm.Realm;
import io.realm.RealmResults;

import java.util.Date;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

public class DirectorService extends Service {

    private static final String TAG = "DirectorService";

    /**
     * Intent extra holding the passage name to look up; the alarm intent built in
     * DirectorServiceProvider.scheduleAlarm uses the same key.
     */
    public static final String KEY_PASSAGE_LINK = "passage_link";
    public static final String KEY_BOOT_COMPLETED = "boot_completed";
    /**
     * Request code for the alarm PendingIntent; reusing it with FLAG_UPDATE_CURRENT means a newer
     * schedule replaces the pending alarm instead of adding another.
     */
    public static final int DIRECTOR_SERVICE_REQUEST_ID = 10;

    /**
     * Full story content, queried by PID and passage name; opened in onCreate and closed in
     * onDestroy.
     */
    private Realm storyRealm;
    /**
     * The player's progress so far; when it holds no passages, findPassage starts the story from
     * the start passage.
     */
    private Realm userStoryRealm;

    private Intent intent;
    /**
     * Random id used only to tag log lines, so entries from different service instances can be
     * told apart.
     */
    private UUID uuid = UUID.randomUUID();

    private final DirectorServiceBinder directorServiceBinder = new DirectorServiceBinder();
    final Director director = new Director();

    /**
     * Set when a non-null start command arrives and cleared in onDestroy; each Agent callback
     * checks it and only logs while it is false.
     */
    private boolean isRunning;

    private Notification notification;

    @Override
    public IBinder onBind(final Intent intent) {
        return directorServiceBinder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Realm.init has to run before the getDefaultInstance and getInstance calls below.
        Realm.init(getApplicationContext());

        Logger.v(TAG, "[onCreate]");

        // Callbacks from the Director arrive through serviceAgent, defined near the end of this
        // class.
        director.setAgent(serviceAgent);
        director.start();

        storyRealm = Realm.getDefaultInstance();
        userStoryRealm = Realm.getInstance(RealmConfig.getUserStoryRealmConfiguration());

        notification = new Notification(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // With START_STICKY the system restarts a killed service with a null intent; instead of
        // resuming, the stored progress is checked and an alarm rescheduled if the story should
        // continue. isRunning stays false in this case.
        if (intent == null) {
            DirectorServiceProvider.checkServiceForLastPassage(this);
            return Service.START_REDELIVER_INTENT;
        }

        isRunning = true;
        // Only the latest intent is kept, so its wake lock can be released later. An earlier
        // intent's wake lock is released before it is replaced.
        if (this.intent != null)
            DirectorWakefulBroadcastReceiver.completeWakefulIntent(this.intent);
        this.intent = intent;

        // The Director can have been stopped by stopService or unBindService while this instance
        // lives on, so it is restarted before new commands are queued.
        if (!director.isRunning()) {
            director.start();
        }

        Logger.v(TAG, "[" + uuid + "-onStartCommand] " + intent + " " + flags + " " + startId);

        manageIntent(intent);

        // START_STICKY asks the system to recreate the service after it is killed, which leads to
        // the null-intent branch above.
        return Service.START_STICKY;
    }

    @Override
    public void onConfigurationChanged(final Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Logger.v(TAG, "[" + uuid + "-onConfigurationChanged] " + newConfig);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Cleared first so any Agent callback still arriving after this point is ignored.
        isRunning = false;

        Logger.v(TAG, "[onDestroy]");

        director.stop();

        if (storyRealm != null)
            storyRealm.close();

        if (userStoryRealm != null)
            userStoryRealm.close();


        // Releases the wake lock of the last start intent kept in onStartCommand.
        if (intent != null) {
            DirectorWakefulBroadcastReceiver.completeWakefulIntent(intent);
        }
    }

    private void manageIntent(final Intent intent) {
        // Boot wins: an intent flagged as boot completed never reaches the passage lookup, even if
        // it also carries a link. An intent with neither extra queues nothing.
        if (intent.hasExtra(KEY_BOOT_COMPLETED) && intent.getBooleanExtra(KEY_BOOT_COMPLETED, false)) {
            manageBootStart();
        } else if (intent.hasExtra(KEY_PASSAGE_LINK)) {
            findPassage(intent.getStringExtra(KEY_PASSAGE_LINK));
        }
    }

    private void manageBootStart() {
        director.add(new BootLoadCommand());
    }

    private void findPassage(final String link) {
        // An empty user story means the game has not started, so the link is ignored and the start
        // passage is queued instead; the first onStart with a null link lands here.
        final RealmResults<Passage> userStory = userStoryRealm.where(Passage.class).findAll();
        if (userStory.size() == 0) {
            Passage passage = storyRealm.where(Passage.class).equalTo(Passage.PID, PassageUtils.getStartPid(AppConfig.START_PID)).findFirst();
            if (passage == null) {
                RealmLogHelper.logMessage(TAG, " No item in Realm");
                stopService();
                return;
            }

            director.add(new PassageCommand().setPid(passage.getPid()));
            return;
        }

        // With a story already under way, a null or empty link queues nothing and leaves the
        // service running.
        if (TextUtils.isEmpty(link)) {
            RealmLogHelper.logMessage(TAG, " No passage found for link: " + link);
            return;
        }

        processLink(link);
    }

    private void processLink(final String link) {
        // Links refer to passages by name; the first match is taken, and an unknown name is logged
        // and dropped without stopping the service.
        final Passage passage = storyRealm.where(Passage.class).equalTo(Passage.NAME, link).findFirst();
        if (passage == null) {
            RealmLogHelper.logMessage(TAG, " Dead Link (link :" + link + "not found) ");
            return;
        }

        director.add(new PassageCommand().setPid(passage.getPid()));
    }

    /**
     * Opens and closes its own progress Realm rather than using userStoryRealm, and looks the
     * passage up by its position in the user story.
     */
    private void showNotification(final long itemPosition) {
        Realm realm = Realm.getInstance(RealmConfig.getUserStoryRealmConfiguration());
        Passage passage = realm.where(Passage.class).equalTo(Passage.POSITION, itemPosition).findFirst();
        if (passage == null) {
            RealmLogHelper.logMessage(TAG, "showNotification Passage not found in position " + itemPosition);
            realm.close();
            return;
        }

        notification.showPassageNotification(passage.getSender());
        realm.close();
    }

    private void managePassageEnd(final long itemPosition) {
        Realm realm = Realm.getInstance(RealmConfig.getUserStoryRealmConfiguration());
        Passage passage = realm.where(Passage.class).equalTo(Passage.POSITION, itemPosition).findFirst();
        if (passage == null) {
            RealmLogHelper.logMessage(TAG, "managePassageEnd Passage not found in position " + itemPosition);
            realm.close();
            return;
        }

        long nextMessageDelay = PassageUtils.getNextMessage(passage.getNextMessageDelay());

        // Game over ends the run. Otherwise a non-empty next link continues the story; without one
        // the service stops.
        if (PassageUtils.isGameOver(passage.getGameOver())) {
            stopService();
        } else {
            String nextLink = PassageUtils.getNextPassageSingleLink(passage);
            if (!TextUtils.isEmpty(nextLink)) {
                manageNextPassage(nextLink, nextMessageDelay);
            } else {
                if (PassageUtils.requiresUserDecision(passage.getActions())) {
                    stopService();
                } else {
                    stopService();
                }
            }
        }

        realm.close();
    }

    private void manageNextPassage(final String link, final long nextMessageDelay) {
        // short delays run in the director, longer ones are scheduled as an alarm
        if (nextMessageDelay < AppConfig.MIN_ALARM_TIME) {
            director.add(new DelayCommand().setTimeForNextMessage(nextMessageDelay).setLink(link));
        } else {
            // Scheduling hands the next passage to the alarm, so this instance queues nothing more
            // itself.
            scheduleService(link, nextMessageDelay);
        }
    }

    private void scheduleService(final String link, final long nextMessageDelay) {
        // The current wake lock is released before handing off, since the alarm delivers a fresh
        // wakeful intent when it fires.
        if (intent != null)
            DirectorWakefulBroadcastReceiver.completeWakefulIntent(intent);

        DirectorServiceProvider.scheduleAlarm(this, link, nextMessageDelay);
    }

    private void stopService() {
        if (intent != null)
            DirectorWakefulBroadcastReceiver.completeWakefulIntent(intent);

        // Stops command processing, then asks the system to stop the service; unbinding as well is
        // needed because a bound service stays alive after stopSelf.
        director.stop();
        stopSelf();

        if (getBaseContext() != null)
            DirectorServiceProvider.unBindService(this);
    }

    public Director getDirector() {
        return director;
    }

    private Agent serviceAgent = new Agent() {
        @Override
        public void writeStory(long itemPosition) {
            // Work the Director reports after onDestroy is only logged and dropped.
            if (!isRunning) {
                RealmLogHelper.logMessage(TAG, "writeStory() called  isRunning false, position = [" + itemPosition + "]");
                return;
            }

            Logger.v(TAG, "threads " + new Date()
                    + " writeStory [" + Thread.currentThread().getId() + ":" + Thread.currentThread().getName() + "] " + itemPosition);

            // An open story screen receives the new passage over EventBus; otherwise a
            // notification naming the sender is shown. Either way, managePassageEnd then queues
            // the next passage or stops the service.
            if (MainApplication.Companion.isStoryVisible()) {
                EventBus.getDefault().post(new StoryEvent(StoryEvent.ADD_PASSAGE, itemPosition));
            } else {
                showNotification(itemPosition);
            }
            managePassageEnd(itemPosition);
        }

        @Override
        public void writePresenceUpdate(long itemPosition) {
            if (!isRunning) {
                RealmLogHelper.logMessage(TAG, "writePresenceUpdate() called  isRunning false, position = [" + itemPosition + "]");
                return;
            }
            EventBus.getDefault().post(new StoryEvent(StoryEvent.USER_PRESENCE, itemPosition));
        }

        @Override
        public void writeMessageRead(long position) {
            if (!isRunning) {
                RealmLogHelper.logMessage(TAG, "writeMessageRead() called  isRunning false, position = [" + position + "]");
                return;
            }
            EventBus.getDefault().post(new StoryEvent(StoryEvent.UPDATE_PASSAGE_READ, position));
        }

        @Override
        public void writeState(final boolean useDelay) {
            if (!isRunning) {
                RealmLogHelper.logMessage(TAG, "writeState() called  isRunning false");
                return;
            }

            // With useDelay, the StatusEvent is posted about 300 ms later from RxJava's
            // computation scheduler, where delay runs by default; without it, the event is posted
            // on the calling thread.
            if (useDelay) {
                Observable
                        .fromArray("")
                        .delay(300, TimeUnit.MILLISECONDS)
                        .subscribe(ignored -> EventBus.getDefault().post(new StatusEvent()));
            } else {
                EventBus.getDefault().post(new StatusEvent());
            }
        }

        @Override
        public void nextPassage(final String link) {
            if (!isRunning) {
                RealmLogHelper.logMessage(TAG, "nextPassage() called isRunning false");
            } else {
                // Goes through DirectorServiceProvider so the next passage arrives as a new start
                // intent and runs through onStartCommand and findPassage.
                DirectorServiceProvider.onStart(DirectorService.this, link);
            }
        }
    };

    /**
     * Returned from onBind so DirectorServiceConnection can reach this instance directly within
     * the same process.
     */
    class DirectorServiceBinder extends Binder {

        DirectorService getService() {
            return DirectorService.this;
        }
    }
}
