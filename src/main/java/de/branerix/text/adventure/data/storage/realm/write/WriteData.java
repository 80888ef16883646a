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
   * Guard for every write helper below: they must run inside an open Realm transaction, otherwise
   * this logs and throws IllegalStateException.
   */
  private static void checkIsInTransaction(final Realm realm) {
    if (!realm.isInTransaction()) {
      RealmLogHelper.logMessage(TAG, " - the realm instance should be in transaction ");
      throw new IllegalStateException(TAG + " - the realm instance should be in transaction ");
    }
  }

  /**
   * Stores one passage and the state it carries in a single transaction, so either all of it is
   * written or none.
   */
  public static void writeAllPassageForStory(final Realm realmUserStory, final Passage passage) {
    realmUserStory.executeTransaction(
        realm -> {
          // The passage keeps its own position and timestamp; passage() sets them on it again
          // before copying.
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

  public static void passage(
      final Realm realmUserStory, final Passage passage, long passagePositionNumber, String timestamp) {
    checkIsInTransaction(realmUserStory);
    passage.setTimestamp(timestamp);
    passage.setItemPosition(passagePositionNumber);
    realmUserStory.copyToRealm(passage);
  }

  public static void checkpoint(final Realm realm, Passage passageNumber) {
    checkIsInTransaction(realm);
    // Passages without a checkpoint name, null included, add no checkpoint.
    if (TextUtils.isEmpty(passageNumber.realmGet$checkPointName())) {
      return;
    }
    Checkpoint checkpoint = new Checkpoint();
    checkpoint.setPid(passageNumber.realmGet$pid());
    checkpoint.setCheckPointName(passageNumber.realmGet$checkPointName());
    checkpoint.setPosition(passageNumber.realmGet$itemPosition());
    realm.copyToRealmOrUpdate(checkpoint);
  }

  public static void statusBeforeMessage(final Realm realm, StoryState storyState, Passage passageNumber) {
    checkIsInTransaction(realm);
    storyState
        .setCharacterStatusOnline(passageNumber.realmGet$characterStatusOnline())
        .setCharacterStatusOffline(passageNumber.realmGet$characterStatusOffline())
        .setUserLeft(passageNumber.realmGet$userLeft())
        .setUserJoined(passageNumber.realmGet$userJoined());
  }

  public static void statusDuringMessage(
      final Realm realm,
      StoryState storyState,
      Passage passageNumber,
      String timestamp) {
    checkIsInTransaction(realm);
    // Cleared before copying so the list is replaced, not appended to.
    storyState.getActions().clear();
    storyState.getActions().addAll(passageNumber.realmGet$actions());
    storyState
        .setDecisionTimer(passageNumber.realmGet$decisionTimer())
        .setDefaultDecisionLink(passageNumber.realmGet$defaultDecisionLink())
        .setGameOver(passageNumber.realmGet$gameOver())
        .setRevivePassageLink(passageNumber.realmGet$checkPointName())
        .setTimestamp(timestamp);
  }

  public static void clearCurrentStoryProgress() {
    StoryUtils.clearUserStoryRealm();
  }
}
