/*
 * Routes each schema and object operation for the five model classes to the proxy class that
 * handles it, by testing the requested class against each model class in turn. getModelClasses and
 * getExpectedObjectSchemaInfoMap describe the schema, createColumnInfo and getSimpleClassNameImpl
 * resolve metadata for one class, and newInstance builds a proxy bound to a row through the
 * thread's object context. copyOrUpdate moves objects into a Realm, and createDetachedCopy makes
 * unmanaged copies of managed ones. A new model class needs an entry in MODEL_CLASSES and in the
 * schema map, plus a branch in every dispatch method.
 */
package io.realm;

import de.branerix.text.adventure.data.storage.realm.model.Checkpoint;
import de.branerix.text.adventure.data.storage.realm.model.DebugLog;
import de.branerix.text.adventure.data.storage.realm.model.Link;
import de.branerix.text.adventure.data.storage.realm.model.Passage;
import de.branerix.text.adventure.data.storage.realm.model.StoryState;

import io.realm.annotations.RealmModule;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.RealmProxyMediator;
import io.realm.internal.Row;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The mediator of a configuration without modules: routes every model operation to the proxy class
 * of Passage, StoryState, Link, Checkpoint or DebugLog; any other class ends in the missing-proxy
 * exception.
 */
@RealmModule
class DefaultRealmModuleMediator extends RealmProxyMediator
{
  /**
   * Fixed set of managed classes, filled once in the static block and wrapped read-only, so
   * callers of getModelClasses cannot add or remove entries.
   */
  private static final Set<Class<? extends RealmModel>> MODEL_CLASSES;
  
  static
  {
    // Capacity 5 matches the five model classes added below.
    HashSet modelClasses = new HashSet(5);
    modelClasses.add(Passage.class);
    modelClasses.add(StoryState.class);
    modelClasses.add(Link.class);
    modelClasses.add(Checkpoint.class);
    modelClasses.add(DebugLog.class);
    MODEL_CLASSES = Collections.unmodifiableSet(modelClasses);
  }
  
  /**
   * Builds a new map on every call, with one entry per model class. Each value is the schema that
   * class's proxy expects, so the keys must match MODEL_CLASSES.
   */
  public Map<Class<? extends RealmModel>, OsObjectSchemaInfo> getExpectedObjectSchemaInfoMap()
  {
    HashMap schemaInfoMap = new HashMap(5);
    schemaInfoMap.put(Passage.class, PassageRealmProxy.getExpectedObjectSchemaInfo());
    schemaInfoMap.put(StoryState.class, StoryStateRealmProxy.getExpectedObjectSchemaInfo());
    schemaInfoMap.put(Link.class, LinkRealmProxy.getExpectedObjectSchemaInfo());
    schemaInfoMap.put(Checkpoint.class, CheckpointRealmProxy.getExpectedObjectSchemaInfo());
    schemaInfoMap.put(DebugLog.class, DebugLogRealmProxy.getExpectedObjectSchemaInfo());
    return schemaInfoMap;
  }
  
  /**
   * checkClass runs on the argument first. The tests use exact Class equality, so a subclass of a
   * model class matches no branch and reaches the exception at the end.
   */
  public ColumnInfo createColumnInfo(Class<? extends RealmModel> clazz, OsSchemaInfo schemaInfo)
  {
    checkClass(clazz);
    if (clazz.equals(Passage.class)) {
      return PassageRealmProxy.createColumnInfo(schemaInfo);
    }
    if (clazz.equals(StoryState.class)) {
      return StoryStateRealmProxy.createColumnInfo(schemaInfo);
    }
    if (clazz.equals(Link.class)) {
      return LinkRealmProxy.createColumnInfo(schemaInfo);
    }
    if (clazz.equals(Checkpoint.class)) {
      return CheckpointRealmProxy.createColumnInfo(schemaInfo);
    }
    if (clazz.equals(DebugLog.class)) {
      return DebugLogRealmProxy.createColumnInfo(schemaInfo);
    }
    throw getMissingProxyClassException(clazz);
  }
  
  /**
   * Returns the table-facing name the proxy reports; for Link.class this is "Link", as in
   * LinkRealmProxy.getSimpleClassName.
   */
  public String getSimpleClassNameImpl(Class<? extends RealmModel> clazz)
  {
    checkClass(clazz);
    if (clazz.equals(Passage.class)) {
      return PassageRealmProxy.getSimpleClassName();
    }
    if (clazz.equals(StoryState.class)) {
      return StoryStateRealmProxy.getSimpleClassName();
    }
    if (clazz.equals(Link.class)) {
      return LinkRealmProxy.getSimpleClassName();
    }
    if (clazz.equals(Checkpoint.class)) {
      return CheckpointRealmProxy.getSimpleClassName();
    }
    if (clazz.equals(DebugLog.class)) {
      return DebugLogRealmProxy.getSimpleClassName();
    }
    throw getMissingProxyClassException(clazz);
  }
  
  /**
   * The thread's shared object context is filled before the proxy is built and is cleared in the
   * finally block, so the context never keeps this row for a later call on the same thread.
   */
  public <E extends RealmModel> E newInstance(Class<E> clazz, Object baseRealm, Row row, ColumnInfo columnInfo, boolean acceptDefaultValue, List<String> excludeFields)
  {
    // The context is fetched before the try block so that the finally block clears the same
    // instance that was filled.
    Object context = (BaseRealm.RealmObjectContext)BaseRealm.objectContext.get();
    try
    {
      ((BaseRealm.RealmObjectContext)context).set((BaseRealm)baseRealm, row, columnInfo, acceptDefaultValue, excludeFields);
      checkClass(clazz);
      if (clazz.equals(Passage.class)) {
        return clazz.cast(new PassageRealmProxy());
      }
      if (clazz.equals(StoryState.class)) {
        return clazz.cast(new StoryStateRealmProxy());
      }
      if (clazz.equals(Link.class)) {
        return clazz.cast(new LinkRealmProxy());
      }
      if (clazz.equals(Checkpoint.class)) {
        return clazz.cast(new CheckpointRealmProxy());
      }
      if (clazz.equals(DebugLog.class)) {
        return clazz.cast(new DebugLogRealmProxy());
      }
      throw getMissingProxyClassException(clazz);
    }
    finally
    {
      ((BaseRealm.RealmObjectContext)context).clear();
    }
  }
  
  public Set<Class<? extends RealmModel>> getModelClasses()
  {
    return MODEL_CLASSES;
  }
  
  /**
   * A proxy is a subclass of its model class, so its superclass gives the model class; an object
   * that is not a proxy already is the model class.
   */
  public <E extends RealmModel> E copyOrUpdate(Realm realm, E model, boolean update, Map<RealmModel, RealmObjectProxy> cache)
  {
    Object modelClass;
    if ((model instanceof RealmObjectProxy)) {
      modelClass = model.getClass().getSuperclass();
    } else {
      modelClass = model.getClass();
    }
    // Each branch casts model to the matching type. The cast holds because modelClass was derived
    // from model itself, and the result is cast back through the same Class object.
    if (((Class)modelClass).equals(Passage.class)) {
      return (E)((Class)modelClass).cast(PassageRealmProxy.copyOrUpdate(realm, (Passage)model, update, cache));
    }
    if (((Class)modelClass).equals(StoryState.class)) {
      return (E)((Class)modelClass).cast(StoryStateRealmProxy.copyOrUpdate(realm, (StoryState)model, update, cache));
    }
    if (((Class)modelClass).equals(Link.class)) {
      return (E)((Class)modelClass).cast(LinkRealmProxy.copyOrUpdate(realm, (Link)model, update, cache));
    }
    if (((Class)modelClass).equals(Checkpoint.class)) {
      return (E)((Class)modelClass).cast(CheckpointRealmProxy.copyOrUpdate(realm, (Checkpoint)model, update, cache));
    }
    if (((Class)modelClass).equals(DebugLog.class)) {
      return (E)((Class)modelClass).cast(DebugLogRealmProxy.copyOrUpdate(realm, (DebugLog)model, update, cache));
    }
    throw getMissingProxyClassException((Class)modelClass);
  }
  
  /**
   * The superclass is always taken, so realmObject must be a proxy. The copy starts at depth 0 and
   * stops at maxDepth.
   */
  public <E extends RealmModel> E createDetachedCopy(E realmObject, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache)
  {
    Class modelClass = realmObject.getClass().getSuperclass();
    if (modelClass.equals(Passage.class)) {
      // The cache is shared by the whole copy. It maps each source object to its copy and the
      // lowest depth at which it was reached, so objects met again are not copied twice.
      return (E)modelClass.cast(PassageRealmProxy.createDetachedCopy((Passage)realmObject, 0, maxDepth, cache));
    }
    if (modelClass.equals(StoryState.class)) {
      return (E)modelClass.cast(StoryStateRealmProxy.createDetachedCopy((StoryState)realmObject, 0, maxDepth, cache));
    }
    if (modelClass.equals(Link.class)) {
      return (E)modelClass.cast(LinkRealmProxy.createDetachedCopy((Link)realmObject, 0, maxDepth, cache));
    }
    if (modelClass.equals(Checkpoint.class)) {
      return (E)modelClass.cast(CheckpointRealmProxy.createDetachedCopy((Checkpoint)realmObject, 0, maxDepth, cache));
    }
    if (modelClass.equals(DebugLog.class)) {
      return (E)modelClass.cast(DebugLogRealmProxy.createDetachedCopy((DebugLog)realmObject, 0, maxDepth, cache));
    }
    throw getMissingProxyClassException(modelClass);
  }
}
