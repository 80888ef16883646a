package de.branerix.text.adventure.data.storage.realm.model;

import de.branerix.text.adventure.data.storage.realm.helper.LinkListParcelConverter;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.StoryStateRealmProxy;

import org.parceler.Parcel;
import org.parceler.ParcelPropertyConverter;

/**
 * Parceler copies this class through getter/setter pairs (BEAN), so only fields with both
 * accessors cross a parcel. The Realm proxy is listed so managed instances can be wrapped too.
 */
@Parcel(value = Parcel.Serialization.BEAN,analyze = { StoryState.class }, implementations = { StoryStateRealmProxy.class } )
public class StoryState extends RealmObject {

  // Must equal the field name "position"; renaming that field means changing this constant as
  // well.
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
  public boolean isTyping;
  public long position;
  public String timestamp;

  // Realm and Parceler both create instances through this public no-argument constructor.
  public StoryState() {
  }

  public RealmList<Link> getActions() {
    return actions;
  }

  // RealmList has no built-in Parceler support; this converter gives the actions list its parcel
  // form.
  @ParcelPropertyConverter(LinkListParcelConverter.class)
  public StoryState setActions(RealmList<Link> actions) {
    this.actions = actions;
    return this;
  }

  public int getDecisionTimer() {
    return decisionTimer;
  }

  // Stored as given, with no range check. Like every setter here it returns this for chaining.
  public StoryState setDecisionTimer(int minute) {
    decisionTimer = minute;
    return this;
  }

  public String getDefaultDecisionLink() {
    return defaultDecisionLink;
  }

  public StoryState setDefaultDecisionLink(String linkId) {
    defaultDecisionLink = linkId;
    return this;
  }

  public String getCharacterStatusOnline() {
    return characterStatusOnline;
  }

  public StoryState setCharacterStatusOnline(String statusOnline) {
    this.characterStatusOnline = statusOnline;
    return this;
  }

  public String getCharacterStatusOffline() {
    return characterStatusOffline;
  }

  public StoryState setCharacterStatusOffline(String statusOffline) {
    this.characterStatusOffline = statusOffline;
    return this;
  }

  public String getGameOver() {
    return gameOver;
  }

  public StoryState setGameOver(String gameOver) {
    this.gameOver = gameOver;
    return this;
  }

  public String getRevivePassageLink() {
    return revivePassageLink;
  }

  public StoryState setRevivePassageLink(String revivePassageLink) {
    this.revivePassageLink = revivePassageLink;
    return this;
  }

  public boolean isTyping() {
    return isTyping;
  }

  // Bean accessors for isTyping are isTyping/setTyping, so the property name seen by Parceler is
  // "typing".
  public StoryState setTyping(boolean typing) {
    isTyping = typing;
    return this;
  }

  public long getPosition() {
    return position;
  }

  public StoryState setPosition(long position) {
    this.position = position;
    return this;
  }

  public String getTimestamp() {
    return timestamp;
  }

  public StoryState setTimestamp(String timestamp) {
    this.timestamp = timestamp;
    return this;
  }

  public String getUserJoined() {
    return userJoined;
  }

  public StoryState setUserJoined(String userJoined) {
    this.userJoined = userJoined;
    return this;
  }

  public String getUserLeft() {
    return userLeft;
  }

  public StoryState setUserLeft(String userLeft) {
    this.userLeft = userLeft;
    return this;
  }

  // Requires actions to be non-null, or this throws NullPointerException. Only the link count is
  // printed.
  @Override public String toString() {
    return "StoryStatus{"
        + "actions="
        + actions.size()
        + ", decisionTimer="
        + decisionTimer
        + ", defaultDecisionLink='"
        + defaultDecisionLink
        + '\''
        + ", characterStatusOnline='"
        + characterStatusOnline
        + '\''
        + ", characterStatusOffline='"
        + characterStatusOffline
        + '\''
        + ", gameOver="
        + gameOver
        + ", revivePassageLink='"
        + revivePassageLink
        + '\''
        + ", userJoined='"
        + userJoined
        + '\''
        + ", userLeft='"
        + userLeft
        + '\''
        + ", isTyping="
        + isTyping
        + ", position="
        + position
        + ", timestamp='"
        + timestamp
        + '\''
        + '}';
  }
}
