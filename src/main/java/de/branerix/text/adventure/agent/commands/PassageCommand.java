/*
 * Plays one passage from the default store into the user store. apply copies the passage found by
 * pid, gives it the next position, creates a story state for that position and marks it as before
 * the message. A story character's passage then shows presence, pauses to think and shows a typing
 * indicator; a user's passage is written at once. Store writes run as async transactions started
 * on the main thread through Observables, while the pauses block the director's thread. The final
 * step pairs the passage write with the status update and tells the agent only when both succeed.
 */
package de.branerix.text.adventure.agent.commands;

import android.text.TextUtils;

import com.common.android.utils.extensions.ToastExtensions;
import com.common.android.utils.logging.Logger;

import de.branerix.text.adventure.agent.Agent;
import de.branerix.text.adventure.agent.Command;
import de.branerix.text.adventure.data.storage.realm.RealmConfig;
import de.branerix.text.adventure.data.storage.realm.helper.PassageUtils;
import de.branerix.text.adventure.data.storage.realm.helper.RealmLogHelper;
import de.branerix.text.adventure.data.storage.realm.model.Passage;
import de.branerix.text.adventure.data.storage.realm.model.StoryState;
import de.branerix.text.adventure.data.storage.realm.write.WriteData;
import de.branerix.text.adventure.misc.Date;
import de.branerix.text.adventure.rx.RxExtensions;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.Sort;

import java.util.concurrent.TimeUnit;

public class PassageCommand implements Command {

    private static final String TAG = "PassageCommand";
    /**
     * Selects the passage in the default store that this command plays; it must be set before
     * apply.
     */
    private long pid;
    /**
     * Read by async transaction bodies and callbacks on other threads; once it is set, they skip
     * their writes and agent calls.
     */
    private boolean isCanceled;
    private Disposable subscriptionStatus;
    private Disposable subscriptionPresence;
    private Disposable subscriptionPassage;

    @Override
    public void apply(Agent agent) {
        RealmConfiguration currentConfiguration = RealmConfig.getUserStoryRealmConfiguration();
        Passage passage = getPassageObject(currentConfiguration);
        // Must come first: updateStatus, setTyping and the final status update all edit the
        // StoryState with the highest position, which is this new one.
        createNewStatus(currentConfiguration, passage.realmGet$itemPosition());

        // Marks the status as before the message and has the agent redraw it; errors are logged
        // and shown as a toast.
        subscriptionStatus = updateStatus(passage, false)
                .subscribe((success) -> agent.writeState(false), e -> {
                    RealmLogHelper.log(TAG, e);
                    ToastExtensions.showDangerToast("error: " + e.getMessage());
                });

        if (!PassageUtils.isUser(passage.realmGet$sender())) {
            storyCharacterPresence(currentConfiguration, passage, agent);
            // Character passages pause for thinking and typing on the director's thread, so the
            // next queued command starts only after these pauses.
            think(PassageUtils.getThinkingTime(passage.realmGet$thinkingTime()));
            type(currentConfiguration, agent, passage);
        } else {
            storyCharacterPresence(currentConfiguration, passage, agent);
            // User passages skip the pauses and are written right away.
            finalizePassageAndState(agent, currentConfiguration, passage);
        }
        if (PassageUtils.isUser(passage.realmGet$sender())) {
            // Only user passages get a delayed read notice for their position.
            messageReadUpdate(agent, passage.realmGet$timeMessageIsRead(), passage.realmGet$itemPosition());
        }
    }

    @Override
    public void undo(Agent agent) {
        Logger.v(TAG, "[undo] " + agent);
    }

    /**
     * Disposing drops callbacks that have not yet run; transaction bodies already queued still
     * check isCanceled themselves.
     */
    @Override
    public void cancel() {
        isCanceled = true;
        RxExtensions.safeUnSubscribe(subscriptionPassage, subscriptionStatus, subscriptionPresence);
    }

    private Passage getPassageObject(RealmConfiguration currentConfiguration) {
        // The passage comes from the default store; the user store is opened only to count its
        // passages.
        Realm realm = Realm.getDefaultInstance();
        Realm userRealm = Realm.getInstance(currentConfiguration);
        Passage passage = realm.copyFromRealm(realm.where(Passage.class).equalTo(Passage.PID, pid).findFirst());
        long count = userRealm.where(Passage.class).count();
        // The new position is the number of passages already saved: with 3 stored, the passage
        // gets position 3.
        passage.setItemPosition(count);
        userRealm.close();
        realm.close();
        return passage;
    }

    private void createNewStatus(RealmConfiguration currentConfiguration, long itemPosition) {
        Realm userRealm = Realm.getInstance(currentConfiguration);
        userRealm.executeTransaction(realm -> realm.createObject(StoryState.class).setPosition(itemPosition));
        userRealm.close();
    }

    private void storyCharacterPresence(RealmConfiguration configuration, Passage passage, Agent agent) {
        // Passages with neither a joined nor a left value show no presence change.
        if (TextUtils.isEmpty(passage.realmGet$userJoined())
                && TextUtils.isEmpty(passage.realmGet$userLeft())) return;
        subscriptionPresence = Observable.create((ObservableOnSubscribe<Boolean>) emitter -> {
            Realm userRealm = Realm.getInstance(configuration);
            userRealm.executeTransactionAsync(realm -> {
                if (isCanceled) return;
                // A separate row at the passage's position that carries only presence fields.
                // writePassage later deletes whatever row sits at that position and writes the
                // full passage there.
                Passage passagePresence = realm.createObject(Passage.class);
                passagePresence.setPid(passage.realmGet$pid());
                passagePresence.setItemPosition(passage.realmGet$itemPosition());
                passagePresence.setUserJoined(passage.realmGet$userJoined());
                passagePresence.setUserLeft(passage.realmGet$userLeft());
            }, () -> {
                // Runs after the commit. On error the store is closed, but the emitter is never
                // completed.
                if (!isCanceled) agent.writePresenceUpdate(passage.getItemPosition());
                userRealm.close();
                emitter.onComplete();
            }, e -> {
                RealmLogHelper.log(TAG, e);
                userRealm.close();
            });
        })
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe();
    }

    private void think(long thinkingTime) {
        if (thinkingTime <= 0) return;
        sleep(thinkingTime);
    }


    private void messageReadUpdate(Agent agent, int timeMessageIsRead, long position) {
        // A value of zero or less means no read notice.
        if (timeMessageIsRead <= 0) return;
        Observable
                .timer(PassageUtils.getMessageIsRead(timeMessageIsRead), TimeUnit.MILLISECONDS)
                .compose(RxExtensions.applyObservableSchedulers())
                .subscribe(aLong -> {
                    if (agent != null) {
                        agent.writeMessageRead(position);
                    }
                });
    }


    private void type(RealmConfiguration configuration, Agent agent, Passage passage) {
        // Without a typing time the passage is written at once.
        if (passage.realmGet$typingTime() <= 0) {
            finalizePassageAndState(agent, configuration, passage);
            return;
        }
        // Not waited on: the typing flag is set asynchronously while this thread sleeps.
        setTyping(configuration, agent, true)
                .subscribe();
        long typingTime = PassageUtils.getTypingTime(passage.realmGet$typingTime());
        sleep(typingTime);
        // The passage is written only after the typing flag has been cleared. If clearing fails,
        // setTyping emits nothing and the passage is never written.
        setTyping(configuration, agent, false)
                .subscribe((success) -> finalizePassageAndState(agent, configuration, passage));
    }

    private Observable<Boolean> setTyping(RealmConfiguration configuration, Agent agent, boolean isTyping) {
        return Observable.create((ObservableOnSubscribe<Boolean>) emitter -> {
            Realm userRealm = Realm.getInstance(configuration);
            // Edits the StoryState created by createNewStatus, which has the highest position.
            userRealm.executeTransactionAsync(realm ->
                            realm
                                    .where(StoryState.class)
                                    .findAllSorted(StoryState.POSITION, Sort.ASCENDING)
                                    .last()
                                    .setTyping(isTyping)
                    , () -> {
                        userRealm.close();
                        agent.writeState(false);
                        emitter.onNext(true);
                        emitter.onComplete();
                    }, e -> {
                        RealmLogHelper.log(TAG, e);
                        userRealm.close();
                    });
        })
                .subscribeOn(AndroidSchedulers.mainThread());
    }

    private Observable<Boolean> updateStatus(Passage passage, boolean duringMessage) {
        return Observable.create((ObservableOnSubscribe<Boolean>) emitter -> {
            Logger.e(" realm ", " open updateStatus");
            Realm userRealm = Realm.getInstance(RealmConfig.getUserStoryRealmConfiguration());
            userRealm.executeTransactionAsync(realm -> {
                        // After a cancel the transaction commits with no changes, and success
                        // still closes the store and emits.
                        if (isCanceled) return;
                        StoryState storyState = realm.where(StoryState.class).findAllSorted(StoryState.POSITION, Sort.ASCENDING).last();
                        // During the message the status gets the current time; before it,
                        // WriteData is given no time.
                        if (duringMessage) {
                            String now = Date.getTimeNow();
                            WriteData.statusDuringMessage(realm, storyState, passage, now);
                        } else
                            WriteData.statusBeforeMessage(realm, storyState, passage);
                    }
                    , () -> {
                        userRealm.close();
                        Logger.e(" realm ", " close updateStatus onnext");
                        emitter.onNext(true);
                        emitter.onComplete();
                    }, e -> {
                        RealmLogHelper.log(TAG, e);
                        userRealm.close();
                        Logger.e(" realm ", " close updateStatus error");
                    });
        })
                .subscribeOn(AndroidSchedulers.mainThread());
    }

    private void finalizePassageAndState(Agent agent, RealmConfiguration currentConfiguration, Passage passage) {
        Logger.e(TAG, " [apply] -  agent  - " + pid);
        // The agent is told only after both transactions succeed. A failed passage write ends the
        // zip in the error handler below; a failed status update emits nothing at all.
        subscriptionPassage = Observable.zip(
                writePassage(currentConfiguration, passage),
                updateStatus(passage, true), (passageWritten, statusUpdated) -> {
                    // A cancel that arrives after both writes leaves the agent untouched.
                    if (isCanceled) {
                        return new Object();
                    }
                    agent.writeState(true);
                    agent.writeStory(passage.getItemPosition());
                    return new Object();
                }).subscribe(success -> {
        }, e -> {
            RealmLogHelper.log(TAG, e);
            ToastExtensions.showDangerToast("error: " + e.getMessage());
        });
    }

    private Observable<Boolean> writePassage(RealmConfiguration configuration, Passage passage) {
        // The timestamp is taken when the Observable is built, not when the transaction runs.
        passage.setTimestamp(Date.getTimeNow());
        return Observable.create((ObservableOnSubscribe<Boolean>) emitter -> {
            Logger.e(" realm ", " open writePassage");
            Realm userRealm = Realm.getInstance(configuration);
            userRealm.executeTransactionAsync(realm -> {
                        if (isCanceled) return;
                        // Removes any row already at this position, such as the presence row from
                        // storyCharacterPresence, so the position holds only the full passage.
                        Passage presencePassage = realm
                                .where(Passage.class)
                                .equalTo(Passage.POSITION, passage.realmGet$itemPosition())
                                .findFirst();
                        if (presencePassage != null) {
                            presencePassage.deleteFromRealm();
                        }
                        WriteData.passage(realm, passage, passage.realmGet$itemPosition(), passage.realmGet$timestamp());
                        Logger.e(TAG, " 1-  " + passage.toString());
                        WriteData.checkpoint(realm, passage);
                    }
                    , () -> {
                        userRealm.close();
                        Logger.e(" realm ", " close writePassage next");
                        emitter.onNext(true);
                        emitter.onComplete();
                    }, e -> {
                        RealmLogHelper.log(TAG, e);
                        Logger.e(" realm ", " close writePassage error");
                        userRealm.close();
                        // Unlike updateStatus and setTyping, a failure is passed on here, so the
                        // zip's error handler logs it and shows a toast.
                        emitter.onError(e);
                    });
        })
                .subscribeOn(AndroidSchedulers.mainThread());
    }

    private void sleep(long millis) {
        // After a cancel, any remaining thinking or typing pause is skipped.
        if (isCanceled) return;
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            e.printStackTrace();
            // restore the flag cleared by sleep() so the director's loop ends
            Thread.currentThread().interrupt();
        }
    }

    /**
     * Returns the command so it can be built and queued in one expression.
     */
    public PassageCommand setPid(long pid) {
        this.pid = pid;
        return this;
    }
}
