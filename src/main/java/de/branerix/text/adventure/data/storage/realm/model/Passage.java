package de.branerix.text.adventure.data.storage.realm.model;

import com.google.gson.annotations.SerializedName;

import de.branerix.text.adventure.data.storage.realm.helper.LinkListParcelConverter;

import io.realm.PassageRealmProxy;
import io.realm.RealmList;
import io.realm.RealmObject;

import org.parceler.Parcel;
import org.parceler.ParcelPropertyConverter;

/**
 * Parceler copies this class through its getter/setter pairs (BEAN), so a field without both
 * accessors, such as isRead, does not cross a parcel. Listing the Realm proxy as an implementation
 * lets managed instances be wrapped as well as plain ones.
 */
@Parcel(value = Parcel.Serialization.BEAN,analyze = { Passage.class }, implementations = { PassageRealmProxy.class } )
public class Passage extends RealmObject {

  // Each string must equal the field it names, e.g. POSITION is "itemPosition", not "position".
  // Renaming a field means changing its constant too, or lookups by that name fail at runtime.
  public static final String POSITION = "itemPosition";
  public static final String PID = "pid";
  public static final String TEXT = "text";
  public static final String NAME = "name";
  public static final String IS_READ = "isRead";
  public static final String TIMESTAMP = "timestamp";

  public String text;
  // Gson reads and writes this list under the JSON key "links", not "actions".
  @SerializedName("links")
  public RealmList<Link> actions;
  public String name;
  public long pid;
  public String sender;
  public int typingTime;
  public int thinkingTime;
  public String characterStatusOnline;
  public String characterStatusOffline;
  public int decisionTimer;
  public String defaultDecisionLink;
  public int timeMessageIsRead;
  public int nextMessageDelay;
  public String userJoined;
  public String userLeft;
  public String gameOver;
  public String checkPointName;
  public String fileName;

  // itemPosition, isRead and timestamp carry no @SerializedName, so Gson maps them by their Java
  // names.
  public long itemPosition;
  public boolean isRead;
  public String timestamp;

  public String conditionPassageVisited;
  public String conditionLinkTrue;
  public String conditionLinkFalse;

  // Realm and Parceler both create instances through this public no-argument constructor, so it
  // has to stay.
  public Passage() {
  }

  public String getText() {
    return text;
  }

  // Setters return this so calls can be chained. None of them check or copy the argument, and the
  // public fields can still be written directly, bypassing them.
  public Passage setText(String text) {
    this.text = text;
    return this;
  }

  public RealmList<Link> getActions() {
    return actions;
  }

  // Parceler has no built-in handling for RealmList. This converter on the setter gives the
  // actions list its parcel form.
  @ParcelPropertyConverter(LinkListParcelConverter.class)
  public Passage setActions(RealmList<Link> actions) {
    this.actions = actions;
    return this;
  }

  public String getName() {
    return name;
  }

  public Passage setName(String name) {
    this.name = name;
    return this;
  }

  public long getPid() {
    return pid;
  }

  public Passage setPid(long pid) {
    this.pid = pid;
    return this;
  }

  public String getSender() {
    return sender;
  }

  public Passage setSender(String sender) {
    this.sender = sender;
    return this;
  }

  public int getTypingTime() {
    return typingTime;
  }

  public Passage setTypingTime(int typingTime) {
    this.typingTime = typingTime;
    return this;
  }

  public int getThinkingTime() {
    return thinkingTime;
  }

  public Passage setThinkingTime(int thinkingTime) {
    this.thinkingTime = thinkingTime;
    return this;
  }

  public String getCharacterStatusOnline() {
    return characterStatusOnline;
  }

  public Passage setCharacterStatusOnline(String statusOnline) {
    this.characterStatusOnline = statusOnline;
    return this;
  }

  public String getCharacterStatusOffline() {
    return characterStatusOffline;
  }

  public Passage setCharacterStatusOffline(String statusOffline) {
    characterStatusOffline = statusOffline;
    return this;
  }

  public int getDecisionTimer() {
    return decisionTimer;
  }

  // The value is stored as given, with no range check; zero and negative values pass through.
  public Passage setDecisionTimer(int minute) {
    decisionTimer = minute;
    return this;
  }

  public String getDefaultDecisionLink() {
    return defaultDecisionLink;
  }

  public Passage setDefaultDecisionLink(String linkId) {
    defaultDecisionLink = linkId;
    return this;
  }

  public int getNextMessageDelay() {
    return nextMessageDelay;
  }

  public Passage setNextMessageDelay(int nextMessageDelay) {
    this.nextMessageDelay = nextMessageDelay;
    return this;
  }

  public String getUserJoined() {
    return userJoined;
  }

  public Passage setUserJoined(String userJoined) {
    this.userJoined = userJoined;
    return this;
  }

  public String getUserLeft() {
    return userLeft;
  }

  public Passage setUserLeft(String userLeft) {
    this.userLeft = userLeft;
    return this;
  }

  public String getGameOver() {
    return gameOver;
  }

  public Passage setGameOver(String gameOver) {
    this.gameOver = gameOver;
    return this;
  }

  public String getCheckPointName() {
    return checkPointName;
  }

  public Passage setCheckPointName(String checkPointName) {
    this.checkPointName = checkPointName;
    return this;
  }

  public String getFileName() {
    return fileName;
  }

  public Passage setFileName(String fileName) {
    this.fileName = fileName;
    return this;
  }

  public int getTimeMessageIsRead() {
    return timeMessageIsRead;
  }

  public Passage setTimeMessageIsRead(int timeMessageIsRead) {
    this.timeMessageIsRead = timeMessageIsRead;
    return this;
  }

  public String getTimestamp() {
    return timestamp;
  }

  public Passage setTimestamp(String timestamp) {
    this.timestamp = timestamp;
    return this;
  }

  public long getItemPosition() {
    return itemPosition;
  }

  public Passage setItemPosition(long itemPosition) {
    this.itemPosition = itemPosition;
    return this;
  }

  public String getConditionPassageVisited() {
    return conditionPassageVisited;
  }

  public Passage setConditionPassageVisited(String conditionPassageVisited) {
    this.conditionPassageVisited = conditionPassageVisited;
    return this;
  }

  public String getConditionLinkTrue() {
    return conditionLinkTrue;
  }

  public Passage setConditionLinkTrue(String conditionLinkTrue) {
    this.conditionLinkTrue = conditionLinkTrue;
    return this;
  }

  public String getConditionLinkFalse() {
    return conditionLinkFalse;
  }

  public Passage setConditionLinkFalse(String conditionLinkFalse) {
    this.conditionLinkFalse = conditionLinkFalse;
    return this;
  }

  // Requires actions to be non-null; a null list throws NullPointerException here. Only the number
  // of links is printed, not the links themselves.
  @Override public String toString() {
    return "Passage{"
        + "timestamp='"
        + timestamp
        + '\''
        + ", isRead="
        + isRead
        + ", itemPosition="
        + itemPosition
        + ", text='"
        + text
        + '\''
        + ", actions="
        + actions.size()
        + ", name='"
        + name
        + '\''
        + ", pid="
        + pid
        + ", sender='"
        + sender
        + '\''
        + ", fileName='"
        + fileName
        + '\''
        + ", typingTime="
        + typingTime
        + ", thinkingTime="
        + thinkingTime
        + ", characterStatusOnline='"
        + characterStatusOnline
        + '\''
        + ", characterStatusOffline='"
        + characterStatusOffline
        + '\''
        + ", decisionTimer="
        + decisionTimer
        + ", defaultDecisionLink='"
        + defaultDecisionLink
        + '\''
        + ", timeMessageIsRead="
        + timeMessageIsRead
        + ", nextMessageDelay="
        + nextMessageDelay
        + ", userJoined='"
        + userJoined
        + '\''
        + ", userLeft='"
        + userLeft
        + '\''
        + ", gameOver="
        + gameOver
        + ", checkPointName='"
        + checkPointName
        + '\''
        + ", conditionPassageVisited='"
        + conditionPassageVisited
        + '\''
        + ", conditionLinkTrue='"
        + conditionLinkTrue
        + '\''
        + ", conditionLinkFalse='"
        + conditionLinkFalse
        + '\''
        + '}';
  }
}
