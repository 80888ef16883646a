/*
 * Writes a story passage into the user's story Realm, together with an optional checkpoint and a
 * StoryState record copied from the passage's status fields. writeAllPassageForStory opens one
 * transaction and calls the other writers in order: passage, checkpoint, then statusBeforeMessage
 * and statusDuringMessage on a newly created StoryState. Each of those four writers needs an open
 * transaction on the given Realm and throws IllegalStateException otherwise, so callers using them
 * directly must wrap them in their own transaction. clearCurrentStoryProgress hands wiping the
 * story Realm to StoryUtils.
 */
package de.branerix.text.adventure.data.storage.realm.write;

import android.text.TextUtils;

import de.branerix.text.adventure.data.storage.realm.helper.RealmLogHelper;
import de.branerix.text.adventure.data.storage.realm.helper.StoryUtils;
import de.branerix.text.adventure.data.storage.realm.model.Checkpoint;
import de.branerix.text.adventure.data.storage.realm.model.Passage;
import de.branerix.text.adventure.data.storage.realm.model.StoryState;

import io.realm.Realm;

/**
 * Global class that handles writing different types of messages.
 */
public class WriteData {
  private static final String TAG = WriteData.class.getSimpleName();

  /**
   * Shared guard for passage, checkpoint, statusBeforeMessage and statusDuringMessage; it logs
   * before throwing, so the misuse also appears in the Realm log.
   */
  private static void checkIsInTransaction(final Realm realm) {
    if (!realm.isInTransaction()) {
      RealmLogHelper.logMessage(TAG, " - the realm instance should be in transaction ");
      throw new IllegalStateException(TAG + " - the realm instance should be in transaction ");
    }
  }

  /**
   * executeTransaction cancels the whole transaction if any step throws, so the passage,
   * checkpoint and state are stored together or not at all.
   */
  public static void writeAllPassageForStory(final Realm realmUserStory, final Passage passage) {
    realmUserStory.executeTransaction(
        realm -> {
          // The passage's own position and timestamp are passed back in, so they are stored
          // unchanged.
          WriteData.passage(realm, passage, passage.realmGet$itemPosition(), passage.realmGet$timestamp());
          checkpoint(realm, passage);
          // Created as a managed object, so the setters below write straight into the Realm; each
          // call adds a new StoryState, at the passage's position as PassageCommand places its own.
          StoryState storyState = realm.createObject(StoryState.class).setPosition(passage.realmGet$itemPosition());
          statusBeforeMessage(realm, storyState, passage);
          statusDuringMessage(realm, storyState, passage, passage.realmGet$timestamp());
        }
    );
  }

  /**
   * Sets the position and timestamp on the given object before copyToRealm, so the stored copy
   * carries them and the caller's object is changed as well.
   */
  public static void passage(
      final Realm realmUserStory, final Passage passage, long passagePositionNumber, String timestamp) {
    checkIsInTransaction(realmUserStory);
    passage.setTimestamp(timestamp);
    passage.setItemPosition(passagePositionNumber);
    realmUserStory.copyToRealm(passage);
  }

  public static void checkpoint(final Realm realm, Passage passage) {
    checkIsInTransaction(realm);
    // A passage without a checkpoint name adds no Checkpoint row.
    if (TextUtils.isEmpty(passage.realmGet$checkPointName())) {
      return;
    }
    Checkpoint checkpoint = new Checkpoint();
    checkpoint.setPid(passage.realmGet$pid());
    checkpoint.setCheckPointName(passage.realmGet$checkPointName());
    checkpoint.setPosition(passage.realmGet$itemPosition());
    // copyToRealmOrUpdate replaces an existing Checkpoint with the same primary key instead of
    // failing on a duplicate.
    realm.copyToRealmOrUpdate(checkpoint);
  }

  public static void statusBeforeMessage(final Realm realm, StoryState storyState, Passage passage) {
    checkIsInTransaction(realm);
    storyState
        .setCharacterStatusOnline(passage.realmGet$characterStatusOnline())
        .setCharacterStatusOffline(passage.realmGet$characterStatusOffline())
        .setUserLeft(passage.realmGet$userLeft())
        .setUserJoined(passage.realmGet$userJoined());
  }

  public static void statusDuringMessage(
      final Realm realm,
      StoryState storyState,
      Passage passage,
      String timestamp) {
    checkIsInTransaction(realm);
    // Clearing before addAll makes the action list mirror the passage's list instead of adding to
    // actions already on the state.
    storyState.getActions().clear();
    storyState.getActions().addAll(passage.realmGet$actions());
    storyState
        .setDecisionTimer(passage.realmGet$decisionTimer())
        .setDefaultDecisionLink(passage.realmGet$defaultDecisionLink())
        .setGameOver(passage.realmGet$gameOver())
        .setRevivePassageLink(passage.realmGet$checkPointName())
        .setTimestamp(timestamp);
  }

  public static void clearCurrentStoryProgress() {
    StoryUtils.clearUserStoryRealm();
  }
}
