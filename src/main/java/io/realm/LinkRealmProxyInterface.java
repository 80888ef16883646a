package io.realm;

/**
 * Accessor pairs for the stored fields of a link; every realmGet$ has a realmSet$ of the same type.
 * pid is a long and cannot hold null, while the String fields can.
 */
public abstract interface LinkRealmProxyInterface
{
  public abstract String realmGet$decisionIcon();
  
  public abstract String realmGet$decisionText();
  
  public abstract String realmGet$link();
  
  public abstract long realmGet$pid();
  
  public abstract void realmSet$decisionIcon(String value);
  
  public abstract void realmSet$decisionText(String value);
  
  public abstract void realmSet$link(String value);
  
  public abstract void realmSet$pid(long value);
}
