package io.realm;

/**
 * Accessor pairs for the stored fields of a debug log entry. timestamp is a long and cannot hold
 * null, while the String fields can.
 */
public abstract interface DebugLogRealmProxyInterface
{
  public abstract String realmGet$line();
  
  public abstract String realmGet$message();
  
  public abstract String realmGet$other();
  
  public abstract String realmGet$tag();
  
  public abstract long realmGet$timestamp();
  
  public abstract void realmSet$line(String value);
  
  public abstract void realmSet$message(String value);
  
  public abstract void realmSet$other(String value);
  
  public abstract void realmSet$tag(String value);
  
  public abstract void realmSet$timestamp(long value);
}
