/*
 * Holds the running state of a story: a list of links, a decision timer with its default link,
 * character status strings, game-over and revive values, user join and leave strings, a typing
 * flag, a position and a timestamp. Realm stores it, and Parceler carries it through
 * StoryState$$Parcelable. Public getters and setters route through the realmGet$ and realmSet$
 * accessors, and the setters return this for chaining.
 */
package de.branerix.text.adventure.data.storage.realm.model;

import de.branerix.text.adventure.data.storage.realm.helper.LinkListParcelConverter;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.StoryStateRealmProxy;
import io.realm.StoryStateRealmProxyInterface;

import org.parceler.Parcel;
import org.parceler.ParcelPropertyConverter;

/**
 * BEAN serialization sends Parceler through the getters and setters. Naming StoryStateRealmProxy
 * under implementations lets a proxy instance be parceled with the same layout. The receiving side
 * always gets a new unmanaged StoryState.
 */
@Parcel(value = Parcel.Serialization.BEAN,analyze = { StoryState.class }, implementations = { StoryStateRealmProxy.class } )
public class StoryState extends RealmObject implements StoryStateRealmProxyInterface {

  // Equals the name of the position field, for code that needs that field name as a string.
  public static final String POSITION = "position";

  public RealmList<Link> actions;
  public int decisionTimer;
  public String defaultDecisionLink;
  public String characterStatusOnline;
  public String characterStatusOffline;
  public String gameOver;
  public String revivePassageLink;
  public String userJoined;
  public String userLeft;
  // The field is isTyping, while the bean accessors are isTyping() and setTyping; the realm
  // accessors keep the field name.
  public boolean isTyping;
  public long position;
  public String timestamp;

  // Realm and StoryState$$Parcelable.read both create instances through this no-argument
  // constructor.
  public StoryState() {
  }

  public RealmList<Link> getActions() {
    return realmGet$actions();
  }

  // Parceler moves actions with LinkListParcelConverter instead of its own list handling.
  @ParcelPropertyConverter(LinkListParcelConverter.class)
  public StoryState setActions(RealmList<Link> actions) {
    realmSet$actions(actions);
    return this;
  }

  public int getDecisionTimer() {
    return realmGet$decisionTimer();
  }

  public StoryState setDecisionTimer(int decisionTimer) {
    realmSet$decisionTimer(decisionTimer);
    return this;
  }

  public String getDefaultDecisionLink() {
    return realmGet$defaultDecisionLink();
  }

  // The parameter linkId is stored as defaultDecisionLink.
  public StoryState setDefaultDecisionLink(String linkId) {
    realmSet$defaultDecisionLink(linkId);
    return this;
  }

  public String getCharacterStatusOnline() {
    return realmGet$characterStatusOnline();
  }

  public StoryState setCharacterStatusOnline(String statusOnline) {
    realmSet$characterStatusOnline(statusOnline);
    return this;
  }

  public String getCharacterStatusOffline() {
    return realmGet$characterStatusOffline();
  }

  public StoryState setCharacterStatusOffline(String statusOffline) {
    realmSet$characterStatusOffline(statusOffline);
    return this;
  }

  public String getGameOver() {
    return realmGet$gameOver();
  }

  // gameOver is a String here, as in Passage, and this class does not interpret it.
  public StoryState setGameOver(String gameOver) {
    realmSet$gameOver(gameOver);
    return this;
  }

  public String getRevivePassageLink() {
    return realmGet$revivePassageLink();
  }

  // revivePassageLink exists on StoryState only, not on Passage.
  public StoryState setRevivePassageLink(String revivePassageLink) {
    realmSet$revivePassageLink(revivePassageLink);
    return this;
  }

  // This boolean getter is named isTyping, and the parcel wrapper reads it as
  // storyState.isTyping().
  public boolean isTyping() {
    return realmGet$isTyping();
  }

  // Stores through realmSet$isTyping and returns this, for example new
  // StoryState().setTyping(true).setPosition(3).
  public StoryState setTyping(boolean typing) {
    realmSet$isTyping(typing);
    return this;
  }

  public long getPosition() {
    return realmGet$position();
  }

  // position is a long both in the model and in the parcel.
  public StoryState setPosition(long position) {
    realmSet$position(position);
    return this;
  }

  public String getTimestamp() {
    return realmGet$timestamp();
  }

  public StoryState setTimestamp(String timestamp) {
    realmSet$timestamp(timestamp);
    return this;
  }

  public String getUserJoined() {
    return realmGet$userJoined();
  }

  public StoryState setUserJoined(String userJoined) {
    realmSet$userJoined(userJoined);
    return this;
  }

  public String getUserLeft() {
    return realmGet$userLeft();
  }

  public StoryState setUserLeft(String userLeft) {
    realmSet$userLeft(userLeft);
    return this;
  }

  // A null actions list is printed as 0. Only the link count is printed.
  @Override public String toString() {
    // Values are read through the realm accessors, so a managed proxy prints its stored row.
    return "StoryStatus{"
        + "actions="
        + (realmGet$actions() == null ? 0 : realmGet$actions().size())
        + ", decisionTimer="
        + realmGet$decisionTimer()
        + ", defaultDecisionLink='"
        + realmGet$defaultDecisionLink()
        + '\''
        + ", characterStatusOnline='"
        + realmGet$characterStatusOnline()
        + '\''
        + ", characterStatusOffline='"
        + realmGet$characterStatusOffline()
        + '\''
        + ", gameOver="
        + realmGet$gameOver()
        + ", revivePassageLink='"
        + realmGet$revivePassageLink()
        + '\''
        + ", userJoined='"
        + realmGet$userJoined()
        + '\''
        + ", userLeft='"
        + realmGet$userLeft()
        + '\''
        + ", isTyping="
        + realmGet$isTyping()
        + ", position="
        + realmGet$position()
        + ", timestamp='"
        + realmGet$timestamp()
        + '\''
        + '}';
  }

  // What Realm's bytecode transformer adds to a model class: the accessors of its fields. A managed
  // object (its generated proxy) overrides them to read and write its row.

  @Override
  public RealmList<Link> realmGet$actions() {
    // Returns the list object itself, so changes to it show in this StoryState.
    return actions;
  }

  @Override
  public void realmSet$actions(RealmList<Link> value) {
    actions = value;
  }

  @Override
  public int realmGet$decisionTimer() {
    return decisionTimer;
  }

  @Override
  public void realmSet$decisionTimer(int value) {
    decisionTimer = value;
  }

  @Override
  public String realmGet$defaultDecisionLink() {
    return defaultDecisionLink;
  }

  @Override
  public void realmSet$defaultDecisionLink(String value) {
    defaultDecisionLink = value;
  }

  @Override
  public String realmGet$characterStatusOnline() {
    return characterStatusOnline;
  }

  @Override
  public void realmSet$characterStatusOnline(String value) {
    characterStatusOnline = value;
  }

  @Override
  public String realmGet$characterStatusOffline() {
    return characterStatusOffline;
  }

  @Override
  public void realmSet$characterStatusOffline(String value) {
    characterStatusOffline = value;
  }

  @Override
  public String realmGet$gameOver() {
    return gameOver;
  }

  @Override
  public void realmSet$gameOver(String value) {
    gameOver = value;
  }

  @Override
  public String realmGet$revivePassageLink() {
    return revivePassageLink;
  }

  @Override
  public void realmSet$revivePassageLink(String value) {
    revivePassageLink = value;
  }

  @Override
  public String realmGet$userJoined() {
    return userJoined;
  }

  @Override
  public void realmSet$userJoined(String value) {
    userJoined = value;
  }

  @Override
  public String realmGet$userLeft() {
    return userLeft;
  }

  @Override
  public void realmSet$userLeft(String value) {
    userLeft = value;
  }

  @Override
  public boolean realmGet$isTyping() {
    return isTyping;
  }

  @Override
  public void realmSet$isTyping(boolean value) {
    isTyping = value;
  }

  @Override
  public long realmGet$position() {
    return position;
  }

  @Override
  public void realmSet$position(long value) {
    position = value;
  }

  @Override
  public String realmGet$timestamp() {
    return timestamp;
  }

  @Override
  public void realmSet$timestamp(String value) {
    // Each of the twelve instance fields has one realmGet$ and realmSet$ pair in this block, and
    // this is the last.
    timestamp = value;
  }
}
