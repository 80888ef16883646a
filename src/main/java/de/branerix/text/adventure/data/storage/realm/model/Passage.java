/*
 * Holds one story passage: its text, a list of links, the sender and timing values, character
 * status strings, condition strings, and a read flag with a position and a timestamp. Realm stores
 * it, a Gson annotation maps one JSON key onto a field, and Parceler carries it between components
 * through Passage$$Parcelable. Every public getter and setter goes through the matching realmGet$
 * or realmSet$ accessor instead of touching the field. Each setter returns this so that calls can
 * be chained.
 */
package de.branerix.text.adventure.data.storage.realm.model;

import com.google.gson.annotations.SerializedName;

import de.branerix.text.adventure.data.storage.realm.helper.LinkListParcelConverter;

import io.realm.PassageRealmProxy;
import io.realm.PassageRealmProxyInterface;
import io.realm.RealmList;
import io.realm.RealmObject;

import org.parceler.Parcel;
import org.parceler.ParcelPropertyConverter;

/**
 * BEAN serialization makes Parceler read and write through the getters and setters, the path a
 * managed proxy overrides. Listing PassageRealmProxy under implementations lets an instance of
 * that proxy class be parceled with this same layout. The receiving side always gets a plain
 * unmanaged Passage, since read constructs a new one.
 */
@Parcel(value = Parcel.Serialization.BEAN,analyze = { Passage.class }, implementations = { PassageRealmProxy.class } )
public class Passage extends RealmObject implements PassageRealmProxyInterface {

  // Each constant equals the name of a field below, so it can be passed wherever a field name is
  // wanted as a string.
  public static final String POSITION = "itemPosition";
  public static final String PID = "pid";
  public static final String TEXT = "text";
  public static final String NAME = "name";
  // Names the isRead field, which has no public getter or setter; it is reached only through
  // realmGet$isRead and realmSet$isRead.
  public static final String IS_READ = "isRead";
  public static final String TIMESTAMP = "timestamp";

  public String text;
  // Gson reads and writes this list under the JSON key links rather than actions.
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

  // itemPosition, isRead and timestamp sit apart from the story content above; POSITION, IS_READ
  // and TIMESTAMP name them.
  public long itemPosition;
  public boolean isRead;
  public String timestamp;

  // Condition strings are kept as given; nothing in this class evaluates them.
  public String conditionPassageVisited;
  public String conditionLinkTrue;
  public String conditionLinkFalse;

  // Realm needs this public no-argument constructor to create instances, and
  // Passage$$Parcelable.read calls it before setting each property.
  public Passage() {
  }

  public String getText() {
    // Reads through the accessor, so on a managed proxy the value comes from its stored row rather
    // than from this object's field.
    return realmGet$text();
  }

  // Returns this, so new Passage().setText(a).setName(b) builds an object in one expression.
  public Passage setText(String text) {
    realmSet$text(text);
    return this;
  }

  public RealmList<Link> getActions() {
    return realmGet$actions();
  }

  // Tells Parceler to move actions with LinkListParcelConverter; Passage$$Parcelable calls its
  // toParcel and fromParcel for this property.
  @ParcelPropertyConverter(LinkListParcelConverter.class)
  public Passage setActions(RealmList<Link> actions) {
    realmSet$actions(actions);
    return this;
  }

  public String getName() {
    return realmGet$name();
  }

  public Passage setName(String name) {
    realmSet$name(name);
    return this;
  }

  public long getPid() {
    return realmGet$pid();
  }

  public Passage setPid(long pid) {
    realmSet$pid(pid);
    return this;
  }

  public String getSender() {
    return realmGet$sender();
  }

  public Passage setSender(String sender) {
    realmSet$sender(sender);
    return this;
  }

  public int getTypingTime() {
    return realmGet$typingTime();
  }

  public Passage setTypingTime(int typingTime) {
    realmSet$typingTime(typingTime);
    return this;
  }

  public int getThinkingTime() {
    return realmGet$thinkingTime();
  }

  public Passage setThinkingTime(int thinkingTime) {
    realmSet$thinkingTime(thinkingTime);
    return this;
  }

  public String getCharacterStatusOnline() {
    return realmGet$characterStatusOnline();
  }

  // The parameter statusOnline is stored as characterStatusOnline, the name the parcel and
  // toString use.
  public Passage setCharacterStatusOnline(String statusOnline) {
    realmSet$characterStatusOnline(statusOnline);
    return this;
  }

  public String getCharacterStatusOffline() {
    return realmGet$characterStatusOffline();
  }

  public Passage setCharacterStatusOffline(String statusOffline) {
    realmSet$characterStatusOffline(statusOffline);
    return this;
  }

  public int getDecisionTimer() {
    return realmGet$decisionTimer();
  }

  public Passage setDecisionTimer(int decisionTimer) {
    realmSet$decisionTimer(decisionTimer);
    return this;
  }

  public String getDefaultDecisionLink() {
    return realmGet$defaultDecisionLink();
  }

  public Passage setDefaultDecisionLink(String linkId) {
    realmSet$defaultDecisionLink(linkId);
    return this;
  }

  public int getNextMessageDelay() {
    return realmGet$nextMessageDelay();
  }

  public Passage setNextMessageDelay(int nextMessageDelay) {
    realmSet$nextMessageDelay(nextMessageDelay);
    return this;
  }

  public String getUserJoined() {
    return realmGet$userJoined();
  }

  public Passage setUserJoined(String userJoined) {
    realmSet$userJoined(userJoined);
    return this;
  }

  public String getUserLeft() {
    return realmGet$userLeft();
  }

  public Passage setUserLeft(String userLeft) {
    realmSet$userLeft(userLeft);
    return this;
  }

  public String getGameOver() {
    return realmGet$gameOver();
  }

  public Passage setGameOver(String gameOver) {
    // gameOver is held as a String, not a boolean, and this class never interprets its content.
    realmSet$gameOver(gameOver);
    return this;
  }

  public String getCheckPointName() {
    return realmGet$checkPointName();
  }

  public Passage setCheckPointName(String checkPointName) {
    realmSet$checkPointName(checkPointName);
    return this;
  }

  public String getFileName() {
    return realmGet$fileName();
  }

  public Passage setFileName(String fileName) {
    realmSet$fileName(fileName);
    return this;
  }

  public int getTimeMessageIsRead() {
    return realmGet$timeMessageIsRead();
  }

  // Unlike isRead, timeMessageIsRead has a public setter and is parceled, as an int between
  // fileName and timestamp.
  public Passage setTimeMessageIsRead(int timeMessageIsRead) {
    realmSet$timeMessageIsRead(timeMessageIsRead);
    return this;
  }

  public String getTimestamp() {
    return realmGet$timestamp();
  }

  public Passage setTimestamp(String timestamp) {
    realmSet$timestamp(timestamp);
    return this;
  }

  public long getItemPosition() {
    return realmGet$itemPosition();
  }

  // itemPosition is a long here and in the parcel layout.
  public Passage setItemPosition(long itemPosition) {
    realmSet$itemPosition(itemPosition);
    return this;
  }

  public String getConditionPassageVisited() {
    return realmGet$conditionPassageVisited();
  }

  public Passage setConditionPassageVisited(String conditionPassageVisited) {
    realmSet$conditionPassageVisited(conditionPassageVisited);
    return this;
  }

  public String getConditionLinkTrue() {
    return realmGet$conditionLinkTrue();
  }

  public Passage setConditionLinkTrue(String conditionLinkTrue) {
    realmSet$conditionLinkTrue(conditionLinkTrue);
    return this;
  }

  public String getConditionLinkFalse() {
    return realmGet$conditionLinkFalse();
  }

  public Passage setConditionLinkFalse(String conditionLinkFalse) {
    realmSet$conditionLinkFalse(conditionLinkFalse);
    return this;
  }

  // A null actions list is printed as 0. Only the number of links is printed, not the links
  // themselves.
  @Override public String toString() {
    // Reads through the realm accessors, so a managed proxy prints its stored row; this is also
    // the one place outside the accessors that exposes isRead.
    return "Passage{"
        + "timestamp='"
        + realmGet$timestamp()
        + '\''
        + ", isRead="
        + realmGet$isRead()
        + ", itemPosition="
        + realmGet$itemPosition()
        + ", text='"
        + realmGet$text()
        + '\''
        + ", actions="
        + (realmGet$actions() == null ? 0 : realmGet$actions().size())
        + ", name='"
        + realmGet$name()
        + '\''
        + ", pid="
        + realmGet$pid()
        + ", sender='"
        + realmGet$sender()
        + '\''
        + ", fileName='"
        + realmGet$fileName()
        + '\''
        + ", typingTime="
        + realmGet$typingTime()
        + ", thinkingTime="
        + realmGet$thinkingTime()
        + ", characterStatusOnline='"
        + realmGet$characterStatusOnline()
        + '\''
        + ", characterStatusOffline='"
        + realmGet$characterStatusOffline()
        + '\''
        + ", decisionTimer="
        + realmGet$decisionTimer()
        + ", defaultDecisionLink='"
        + realmGet$defaultDecisionLink()
        + '\''
        + ", timeMessageIsRead="
        + realmGet$timeMessageIsRead()
        + ", nextMessageDelay="
        + realmGet$nextMessageDelay()
        + ", userJoined='"
        + realmGet$userJoined()
        + '\''
        + ", userLeft='"
        + realmGet$userLeft()
        + '\''
        + ", gameOver="
        + realmGet$gameOver()
        + ", checkPointName='"
        + realmGet$checkPointName()
        + '\''
        + ", conditionPassageVisited='"
        + realmGet$conditionPassageVisited()
        + '\''
        + ", conditionLinkTrue='"
        + realmGet$conditionLinkTrue()
        + '\''
        + ", conditionLinkFalse='"
        + realmGet$conditionLinkFalse()
        + '\''
        + '}';
  }

  // What Realm's bytecode transformer adds to a model class: the accessors of its fields. A managed
  // object (its generated proxy) overrides them to read and write its row.

  @Override
  public String realmGet$timestamp() {
    return timestamp;
  }

  @Override
  public void realmSet$timestamp(String value) {
    timestamp = value;
  }

  @Override
  public boolean realmGet$isRead() {
    // isRead is changed only by realmSet$isRead; no public setter wraps it.
    return isRead;
  }

  @Override
  public void realmSet$isRead(boolean value) {
    isRead = value;
  }

  @Override
  public long realmGet$itemPosition() {
    return itemPosition;
  }

  @Override
  public void realmSet$itemPosition(long value) {
    itemPosition = value;
  }

  @Override
  public String realmGet$text() {
    return text;
  }

  @Override
  public void realmSet$text(String value) {
    text = value;
  }

  @Override
  public RealmList<Link> realmGet$actions() {
    // Hands back the list object itself, so adding a Link to the result changes this Passage's
    // actions.
    return actions;
  }

  @Override
  public void realmSet$actions(RealmList<Link> value) {
    // Stores the given list reference; null is allowed, and toString prints it as 0.
    actions = value;
  }

  @Override
  public String realmGet$name() {
    return name;
  }

  @Override
  public void realmSet$name(String value) {
    name = value;
  }

  @Override
  public long realmGet$pid() {
    return pid;
  }

  @Override
  public void realmSet$pid(long value) {
    pid = value;
  }

  @Override
  public String realmGet$sender() {
    return sender;
  }

  @Override
  public void realmSet$sender(String value) {
    sender = value;
  }

  @Override
  public String realmGet$fileName() {
    return fileName;
  }

  @Override
  public void realmSet$fileName(String value) {
    fileName = value;
  }

  @Override
  public int realmGet$typingTime() {
    // typingTime, thinkingTime, decisionTimer and nextMessageDelay are stored as the ints given,
    // with no unit or bounds enforced in this class.
    return typingTime;
  }

  @Override
  public void realmSet$typingTime(int value) {
    typingTime = value;
  }

  @Override
  public int realmGet$thinkingTime() {
    return thinkingTime;
  }

  @Override
  public void realmSet$thinkingTime(int value) {
    thinkingTime = value;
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
  public int realmGet$timeMessageIsRead() {
    return timeMessageIsRead;
  }

  @Override
  public void realmSet$timeMessageIsRead(int value) {
    timeMessageIsRead = value;
  }

  @Override
  public int realmGet$nextMessageDelay() {
    return nextMessageDelay;
  }

  @Override
  public void realmSet$nextMessageDelay(int value) {
    nextMessageDelay = value;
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
  public String realmGet$gameOver() {
    return gameOver;
  }

  @Override
  public void realmSet$gameOver(String value) {
    gameOver = value;
  }

  @Override
  public String realmGet$checkPointName() {
    return checkPointName;
  }

  @Override
  public void realmSet$checkPointName(String value) {
    checkPointName = value;
  }

  @Override
  public String realmGet$conditionPassageVisited() {
    return conditionPassageVisited;
  }

  @Override
  public void realmSet$conditionPassageVisited(String value) {
    conditionPassageVisited = value;
  }

  @Override
  public String realmGet$conditionLinkTrue() {
    return conditionLinkTrue;
  }

  @Override
  public void realmSet$conditionLinkTrue(String value) {
    conditionLinkTrue = value;
  }

  @Override
  public String realmGet$conditionLinkFalse() {
    return conditionLinkFalse;
  }

  @Override
  public void realmSet$conditionLinkFalse(String value) {
    // Each of the 24 instance fields has exactly one realmGet$ and realmSet$ pair in this block,
    // and this is the last.
    conditionLinkFalse = value;
  }
}
