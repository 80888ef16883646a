/*
 * Declares paired realmGet$ and realmSet$ accessors for every stored field of a passage record.
 * The fields are a Link actions list, text and status strings, timing integers, the long pid and
 * itemPosition, and the isRead flag. Code holding a passage through this interface reads and
 * writes each field only through these methods. Each getter and its matching setter therefore
 * share one field name and one type.
 */
package io.realm;

public abstract interface PassageRealmProxyInterface
{
  /**
   * Returns the passage's actions as a RealmList of Link objects, the only field here that holds
   * other model objects rather than a plain value.
   */
  public abstract RealmList<de.branerix.text.adventure.data.storage.realm.model.Link> realmGet$actions();
  
  public abstract String realmGet$characterStatusOffline();
  
  public abstract String realmGet$characterStatusOnline();
  
  public abstract String realmGet$checkPointName();
  
  public abstract String realmGet$conditionLinkFalse();
  
  public abstract String realmGet$conditionLinkTrue();
  
  public abstract String realmGet$conditionPassageVisited();
  
  /**
   * The timing fields decisionTimer, nextMessageDelay, thinkingTime, timeMessageIsRead and
   * typingTime are primitive ints, so unlike the String fields they cannot be null.
   */
  public abstract int realmGet$decisionTimer();
  
  public abstract String realmGet$defaultDecisionLink();
  
  public abstract String realmGet$fileName();
  
  public abstract String realmGet$gameOver();
  
  public abstract boolean realmGet$isRead();
  
  public abstract long realmGet$itemPosition();
  
  public abstract String realmGet$name();
  
  public abstract int realmGet$nextMessageDelay();
  
  public abstract long realmGet$pid();
  
  public abstract String realmGet$sender();
  
  public abstract String realmGet$text();
  
  public abstract int realmGet$thinkingTime();
  
  public abstract int realmGet$timeMessageIsRead();
  
  public abstract String realmGet$timestamp();
  
  public abstract int realmGet$typingTime();
  
  public abstract String realmGet$userJoined();
  
  public abstract String realmGet$userLeft();
  
  /**
   * Replaces the actions list; it takes the same RealmList of Link type that realmGet$actions
   * returns.
   */
  public abstract void realmSet$actions(RealmList<de.branerix.text.adventure.data.storage.realm.model.Link> actions);
  
  public abstract void realmSet$characterStatusOffline(String value);
  
  public abstract void realmSet$characterStatusOnline(String value);
  
  public abstract void realmSet$checkPointName(String value);
  
  public abstract void realmSet$conditionLinkFalse(String value);
  
  public abstract void realmSet$conditionLinkTrue(String value);
  
  public abstract void realmSet$conditionPassageVisited(String value);
  
  public abstract void realmSet$decisionTimer(int value);
  
  public abstract void realmSet$defaultDecisionLink(String value);
  
  public abstract void realmSet$fileName(String value);
  
  public abstract void realmSet$gameOver(String value);
  
  /**
   * isRead is a primitive boolean, so unlike the String fields it can never be null.
   */
  public abstract void realmSet$isRead(boolean value);
  
  public abstract void realmSet$itemPosition(long value);
  
  public abstract void realmSet$name(String value);
  
  public abstract void realmSet$nextMessageDelay(int value);
  
  public abstract void realmSet$pid(long value);
  
  public abstract void realmSet$sender(String value);
  
  public abstract void realmSet$text(String value);
  
  public abstract void realmSet$thinkingTime(int value);
  
  public abstract void realmSet$timeMessageIsRead(int value);
  
  public abstract void realmSet$timestamp(String value);
  
  public abstract void realmSet$typingTime(int value);
  
  public abstract void realmSet$userJoined(String value);
  
  public abstract void realmSet$userLeft(String value);
}
