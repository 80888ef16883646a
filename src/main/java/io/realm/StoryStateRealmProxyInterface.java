/*
 * Declares realmGet$ and realmSet$ accessor pairs for the stored fields of a story state record.
 * The fields are a Link actions list, status and link strings, the decisionTimer int, the isTyping
 * flag and the long position. Several names and types match the passage accessors, such as
 * actions, decisionTimer and gameOver.
 */
package io.realm;

public abstract interface StoryStateRealmProxyInterface
{
  public abstract RealmList<de.branerix.text.adventure.data.storage.realm.model.Link> realmGet$actions();
  
  public abstract String realmGet$characterStatusOffline();
  
  public abstract String realmGet$characterStatusOnline();
  
  public abstract int realmGet$decisionTimer();
  
  public abstract String realmGet$defaultDecisionLink();
  
  public abstract String realmGet$gameOver();
  
  public abstract boolean realmGet$isTyping();
  
  /**
   * position is a primitive long and cannot be null, unlike the String fields around it.
   */
  public abstract long realmGet$position();
  
  public abstract String realmGet$revivePassageLink();
  
  public abstract String realmGet$timestamp();
  
  public abstract String realmGet$userJoined();
  
  public abstract String realmGet$userLeft();
  
  /**
   * Takes a RealmList of Link, the same type that realmGet$actions returns.
   */
  public abstract void realmSet$actions(RealmList<de.branerix.text.adventure.data.storage.realm.model.Link> actions);
  
  public abstract void realmSet$characterStatusOffline(String value);
  
  public abstract void realmSet$characterStatusOnline(String value);
  
  public abstract void realmSet$decisionTimer(int value);
  
  public abstract void realmSet$defaultDecisionLink(String value);
  
  public abstract void realmSet$gameOver(String value);
  
  public abstract void realmSet$isTyping(boolean value);
  
  public abstract void realmSet$position(long value);
  
  public abstract void realmSet$revivePassageLink(String value);
  
  public abstract void realmSet$timestamp(String value);
  
  public abstract void realmSet$userJoined(String value);
  
  public abstract void realmSet$userLeft(String value);
}
