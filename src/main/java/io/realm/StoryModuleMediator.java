/*
 * Routes Realm schema and object operations to the generated proxy of one of two model classes,
 * Link or Passage. Each public method resolves the model class, tests it against Link and then
 * Passage, and calls the matching static method on LinkRealmProxy or PassageRealmProxy. Any other
 * class ends in the exception from getMissingProxyClassException. Methods that receive an object
 * rather than a Class use the superclass when the object is a RealmObjectProxy, because a managed
 * object's runtime class is its proxy. The collection insert methods share one cache across all
 * objects in a call.
 */
package io.realm;

import android.util.JsonReader;

import de.branerix.text.adventure.data.storage.realm.model.Link;
import de.branerix.text.adventure.data.storage.realm.model.Passage;

import io.realm.annotations.RealmModule;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.RealmProxyMediator;
import io.realm.internal.Row;

import java.io.IOException;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

@RealmModule
class StoryModuleMediator extends RealmProxyMediator
{
  /**
   * Read-only set of the model classes this module covers, returned by getModelClasses.
   */
  private static final Set<Class<? extends RealmModel>> MODEL_CLASSES;
  
  static
  {
    // Built once at class load with exactly Link and Passage, then wrapped as unmodifiable so
    // callers of getModelClasses cannot change it.
    HashSet modelClasses = new HashSet(2);
    modelClasses.add(Link.class);
    modelClasses.add(Passage.class);
    MODEL_CLASSES = Collections.unmodifiableSet(modelClasses);
  }
  
  public Map<Class<? extends RealmModel>, OsObjectSchemaInfo> getExpectedObjectSchemaInfoMap()
  {
    // Builds a new map on every call, keyed by model class, holding the schema each proxy expects;
    // unlike MODEL_CLASSES this map is not wrapped.
    HashMap schemaInfoMap = new HashMap(2);
    schemaInfoMap.put(Link.class, LinkRealmProxy.getExpectedObjectSchemaInfo());
    schemaInfoMap.put(Passage.class, PassageRealmProxy.getExpectedObjectSchemaInfo());
    return schemaInfoMap;
  }
  
  public ColumnInfo createColumnInfo(Class<? extends RealmModel> clazz, OsSchemaInfo schemaInfo)
  {
    // checkClass runs before the class tests in every method that takes a Class: here and in
    // getFieldNames, getSimpleClassNameImpl, newInstance and both JSON methods.
    checkClass(clazz);
    if (clazz.equals(Link.class)) {
      return LinkRealmProxy.createColumnInfo(schemaInfo);
    }
    if (clazz.equals(Passage.class)) {
      return PassageRealmProxy.createColumnInfo(schemaInfo);
    }
    throw getMissingProxyClassException(clazz);
  }
  
  public List<String> getFieldNames(Class<? extends RealmModel> clazz)
  {
    checkClass(clazz);
    if (clazz.equals(Link.class)) {
      return LinkRealmProxy.getFieldNames();
    }
    if (clazz.equals(Passage.class)) {
      return PassageRealmProxy.getFieldNames();
    }
    throw getMissingProxyClassException(clazz);
  }
  
  public String getSimpleClassNameImpl(Class<? extends RealmModel> clazz)
  {
    checkClass(clazz);
    if (clazz.equals(Link.class)) {
      return LinkRealmProxy.getSimpleClassName();
    }
    if (clazz.equals(Passage.class)) {
      return PassageRealmProxy.getSimpleClassName();
    }
    throw getMissingProxyClassException(clazz);
  }
  
  public <E extends RealmModel> E newInstance(Class<E> clazz, Object baseRealm, Row row, ColumnInfo columnInfo, boolean acceptDefaultValue, List<String> excludeFields)
  {
    // The proxy constructors below take no arguments, so the realm, row, column info,
    // default-value flag and excluded fields are placed in this shared object context before
    // construction.
    Object context = (BaseRealm.RealmObjectContext)BaseRealm.objectContext.get();
    // The finally clause clears the context on every exit, including the exception for an unknown
    // class, so values set for this object are not left for the next one.
    try
    {
      ((BaseRealm.RealmObjectContext)context).set((BaseRealm)baseRealm, row, columnInfo, acceptDefaultValue, excludeFields);
      checkClass(clazz);
      if (clazz.equals(Link.class)) {
        return clazz.cast(new LinkRealmProxy());
      }
      if (clazz.equals(Passage.class))
      {
        return clazz.cast(new PassageRealmProxy());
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
    // Returns the same unmodifiable set on every call, so all callers share one instance.
    return MODEL_CLASSES;
  }
  
  public <E extends RealmModel> E copyOrUpdate(Realm realm, E model, boolean update, Map<RealmModel, RealmObjectProxy> cache)
  {
    Object modelClass;
    // Example: a Passage read from a realm is an instance of its proxy class, so getSuperclass
    // yields Passage; a Passage created with new is not a proxy, and its own class is used
    // directly.
    if ((model instanceof RealmObjectProxy)) {
      modelClass = model.getClass().getSuperclass();
    } else {
      modelClass = model.getClass();
    }
    if (((Class)modelClass).equals(Link.class)) {
      return (E)((Class)modelClass).cast(LinkRealmProxy.copyOrUpdate(realm, (Link)model, update, cache));
    }
    if (((Class)modelClass).equals(Passage.class)) {
      return (E)((Class)modelClass).cast(PassageRealmProxy.copyOrUpdate(realm, (Passage)model, update, cache));
    }
    throw getMissingProxyClassException((Class)modelClass);
  }
  
  public void insert(Realm realm, RealmModel model, Map<RealmModel, Long> cache)
  {
    Object modelClass;
    if ((model instanceof RealmObjectProxy)) {
      modelClass = model.getClass().getSuperclass();
    } else {
      modelClass = model.getClass();
    }
    if (((Class)modelClass).equals(Link.class)) {
      LinkRealmProxy.insert(realm, (Link)model, cache);
    } else if (((Class)modelClass).equals(Passage.class)) {
      PassageRealmProxy.insert(realm, (Passage)model, cache);
    } else {
      throw getMissingProxyClassException((Class)modelClass);
    }
  }
  
  public void insert(Realm realm, Collection<? extends RealmModel> objects)
  {
    // The cache is sized to the collection and shared by the first single insert and the bulk
    // insert of the rest, so every object in the call uses one cache.
    Object iterator = objects.iterator();
    HashMap cache = new HashMap(objects.size());
    Object modelClass;
    // An empty collection inserts nothing and the method returns without calling either proxy.
    if (((Iterator)iterator).hasNext())
    {
      RealmModel first = (RealmModel)((Iterator)iterator).next();
      if ((first instanceof RealmObjectProxy)) {
        modelClass = first.getClass().getSuperclass();
      } else {
        modelClass = first.getClass();
      }
      // Example: for a list of three Passages, the first is inserted alone here, which also fixes
      // modelClass. The iterator, now at the second element, is then handed to
      // PassageRealmProxy.insert, which takes the remaining two.
      if (((Class)modelClass).equals(Link.class)) {
        LinkRealmProxy.insert(realm, (Link)first, cache);
      } else if (((Class)modelClass).equals(Passage.class)) {
        PassageRealmProxy.insert(realm, (Passage)first, cache);
      } else {
        throw getMissingProxyClassException((Class)modelClass);
      }
      // The remaining objects are assumed to be of the same class as the first one
      if (((Iterator)iterator).hasNext()) {
        if (((Class)modelClass).equals(Link.class)) {
          LinkRealmProxy.insert(realm, (Iterator)iterator, cache);
        } else if (((Class)modelClass).equals(Passage.class)) {
          PassageRealmProxy.insert(realm, (Iterator)iterator, cache);
        } else {
          throw getMissingProxyClassException((Class)modelClass);
        }
      }
    }
  }
  
  public void insertOrUpdate(Realm realm, RealmModel model, Map<RealmModel, Long> cache)
  {
    Object modelClass;
    if ((model instanceof RealmObjectProxy)) {
      modelClass = model.getClass().getSuperclass();
    } else {
      modelClass = model.getClass();
    }
    if (((Class)modelClass).equals(Link.class)) {
      LinkRealmProxy.insertOrUpdate(realm, (Link)model, cache);
    } else if (((Class)modelClass).equals(Passage.class)) {
      PassageRealmProxy.insertOrUpdate(realm, (Passage)model, cache);
    } else {
      throw getMissingProxyClassException((Class)modelClass);
    }
  }
  
  public void insertOrUpdate(Realm realm, Collection<? extends RealmModel> objects)
  {
    // Same shape as the collection insert above: the first object picks the proxy and the rest go
    // through the iterator overload with the shared cache, but this calls insertOrUpdate on the
    // proxy.
    Object iterator = objects.iterator();
    HashMap cache = new HashMap(objects.size());
    Object modelClass;
    if (((Iterator)iterator).hasNext())
    {
      RealmModel first = (RealmModel)((Iterator)iterator).next();
      if ((first instanceof RealmObjectProxy)) {
        modelClass = first.getClass().getSuperclass();
      } else {
        modelClass = first.getClass();
      }
      if (((Class)modelClass).equals(Link.class)) {
        LinkRealmProxy.insertOrUpdate(realm, (Link)first, cache);
      } else if (((Class)modelClass).equals(Passage.class)) {
        PassageRealmProxy.insertOrUpdate(realm, (Passage)first, cache);
      } else {
        throw getMissingProxyClassException((Class)modelClass);
      }
      // The remaining objects are assumed to be of the same class as the first one
      if (((Iterator)iterator).hasNext()) {
        if (((Class)modelClass).equals(Link.class)) {
          LinkRealmProxy.insertOrUpdate(realm, (Iterator)iterator, cache);
        } else if (((Class)modelClass).equals(Passage.class)) {
          PassageRealmProxy.insertOrUpdate(realm, (Iterator)iterator, cache);
        } else {
          throw getMissingProxyClassException((Class)modelClass);
        }
      }
    }
  }
  
  public <E extends RealmModel> E createOrUpdateUsingJsonObject(Class<E> clazz, Realm realm, JSONObject json, boolean update)
    throws JSONException
  {
    checkClass(clazz);
    // The update flag is passed unchanged to the proxy's createOrUpdateUsingJsonObject, and a
    // JSONException is not caught here but propagates to the caller.
    if (clazz.equals(Link.class)) {
      return clazz.cast(LinkRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
    }
    if (clazz.equals(Passage.class))
    {
      return clazz.cast(PassageRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
    }
    throw getMissingProxyClassException(clazz);
  }
  
  public <E extends RealmModel> E createUsingJsonStream(Class<E> clazz, Realm realm, JsonReader reader)
    throws IOException
  {
    // Reads the object from an android.util.JsonReader stream; an IOException is not caught here.
    checkClass(clazz);
    if (clazz.equals(Link.class)) {
      return clazz.cast(LinkRealmProxy.createUsingJsonStream(realm, reader));
    }
    if (clazz.equals(Passage.class))
    {
      return clazz.cast(PassageRealmProxy.createUsingJsonStream(realm, reader));
    }
    throw getMissingProxyClassException(clazz);
  }
  
  public <E extends RealmModel> E createDetachedCopy(E realmObject, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache)
  {
    // This always takes the superclass, so Link or Passage is resolved only when given a proxy
    // instance; an unmanaged object reaches the exception. The proxy's copy starts at depth 0 with
    // the caller's maxDepth and cache.
    Class modelClass = realmObject.getClass().getSuperclass();
    if (modelClass.equals(Link.class)) {
      return (E)modelClass.cast(LinkRealmProxy.createDetachedCopy((Link)realmObject, 0, maxDepth, cache));
    }
    if (modelClass.equals(Passage.class)) {
      return (E)modelClass.cast(PassageRealmProxy.createDetachedCopy((Passage)realmObject, 0, maxDepth, cache));
    }
    throw getMissingProxyClassException(modelClass);
  }
  
  public boolean transformerApplied()
  {
    // Returns a constant true and reads no state.
    return true;
  }
}
