// Stand-in for Realm Java 4.x's io.realm.internal.RealmProxyMediator (not served): what the
// stand-in Realm asks of a generated mediator (StoryModuleMediator, DefaultRealmModuleMediator),
// which hands each call on to the proxy class of the model class.
package io.realm.internal;

import io.realm.Realm;
import io.realm.RealmModel;

import java.util.List;
import java.util.Map;
import java.util.Set;

public abstract class RealmProxyMediator {

    public abstract Map<Class<? extends RealmModel>, OsObjectSchemaInfo> getExpectedObjectSchemaInfoMap();

    public abstract ColumnInfo createColumnInfo(Class<? extends RealmModel> clazz, OsSchemaInfo schemaInfo);

    protected abstract String getSimpleClassNameImpl(Class<? extends RealmModel> clazz);

    public abstract <E extends RealmModel> E newInstance(Class<E> clazz, Object baseRealm, Row row, ColumnInfo columnInfo,
                                                         boolean acceptDefaultValue, List<String> excludeFields);

    public abstract Set<Class<? extends RealmModel>> getModelClasses();

    public abstract <E extends RealmModel> E copyOrUpdate(Realm realm, E object, boolean update, Map<RealmModel, RealmObjectProxy> cache);

    public abstract <E extends RealmModel> E createDetachedCopy(E realmObject, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache);

    /**
     * The table name of the model class.
     */
    public String getSimpleClassName(Class<? extends RealmModel> clazz) {
        return getSimpleClassNameImpl(clazz);
    }

    protected static void checkClass(Class<? extends RealmModel> clazz) {
        if (clazz == null) {
            throw new NullPointerException("A class extending RealmObject must be provided");
        }
    }

    protected static RuntimeException getMissingProxyClassException(Class<? extends RealmModel> clazz) {
        return new IllegalArgumentException(clazz + " is not part of the schema for this Realm.");
    }
}
