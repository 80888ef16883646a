package io.realm;

/**
 * Accessor pairs for the stored fields of a checkpoint. pid is the primary key; pid and position
 * are longs and cannot hold null, while checkPointName can.
 */
public abstract interface CheckpointRealmProxyInterface
{
  public abstract String realmGet$checkPointName();
  
  public abstract long realmGet$pid();
  
  public abstract long realmGet$position();
  
  public abstract void realmSet$checkPointName(String value);
  
  public abstract void realmSet$pid(long value);
  
  public abstract void realmSet$position(long value);
}
