/*
 * Binds a DebugLog to one row of the DebugLog table, reading and writing its four nullable strings
 * and its timestamp through the column indexes cached in DebugLogColumnInfo.
 * realm$injectObjectContext fills proxyState from BaseRealm.objectContext and must have done so
 * before the constructor body, which calls setConstructionFinished on it. With no primary key,
 * copyOrUpdate never looks up an existing row and goes straight to copy whatever the update flag
 * says. createDetachedCopy goes the other way, turning a managed log into a plain DebugLog, and
 * both directions share a cache map so one source object yields one result.
 */
package io.realm;

import de.branerix.text.adventure.data.storage.realm.model.DebugLog;

import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;

import java.util.Collections;
import java.util.Map;

@SuppressWarnings("all")
public class DebugLogRealmProxy extends DebugLog
    implements RealmObjectProxy, DebugLogRealmProxyInterface {

    /**
     * Caches the column index of each DebugLog field. The fields must stay in step with the 5
     * properties in the schema.
     */
    static final class DebugLogColumnInfo extends ColumnInfo {
        /**
         * Hold the column index of each property; set once by name in the first constructor and
         * carried over by copy.
         */
        long tagIndex;
        long messageIndex;
        long lineIndex;
        long otherIndex;
        long timestampIndex;

        DebugLogColumnInfo(OsSchemaInfo schemaInfo) {
            // Five matches the five addColumnDetails calls below; each index comes from the stored
            // "DebugLog" schema by property name, not from the order of these fields.
            super(5);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("DebugLog");
            this.tagIndex = addColumnDetails("tag", objectSchemaInfo);
            this.messageIndex = addColumnDetails("message", objectSchemaInfo);
            this.lineIndex = addColumnDetails("line", objectSchemaInfo);
            this.otherIndex = addColumnDetails("other", objectSchemaInfo);
            this.timestampIndex = addColumnDetails("timestamp", objectSchemaInfo);
        }

        /**
         * Serves copy(boolean): after the base constructor has taken src and the flag, copy(src,
         * this) carries all five indexes across.
         */
        DebugLogColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new DebugLogColumnInfo(this, mutable);
        }

        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            // Both casts fail for a ColumnInfo of any other model, so src and dst must both
            // describe DebugLog.
            final DebugLogColumnInfo src = (DebugLogColumnInfo) rawSrc;
            final DebugLogColumnInfo dst = (DebugLogColumnInfo) rawDst;
            dst.tagIndex = src.tagIndex;
            dst.messageIndex = src.messageIndex;
            dst.lineIndex = src.lineIndex;
            dst.otherIndex = src.otherIndex;
            dst.timestampIndex = src.timestampIndex;
        }
    }

    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Null until realm$injectObjectContext runs, so every accessor depends on that call having
     * happened first.
     */
    private DebugLogColumnInfo columnInfo;
    private ProxyState<DebugLog> proxyState;

    DebugLogRealmProxy() {
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        // Returns at once on a second call, keeping the first Realm and row.
        if (this.proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (DebugLogColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<DebugLog>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @SuppressWarnings("cast")
    public String realmGet$tag() {
        // checkIfValid comes first on every getter, so reading from a closed Realm throws before
        // the row is touched.
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.tagIndex);
    }

    public void realmSet$tag(String value) {
        // When the context rejects defaults, as copy requests with false, a value assigned during
        // construction is dropped and the column keeps whatever createObjectInternal gave it.
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            // tag is nullable in the schema, so null is written as a real null; the final true on
            // the table call marks it as a default value.
            if (value == null) {
                row.getTable().setNull(columnInfo.tagIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.tagIndex, row.getIndex(), value, true);
            return;
        } else {
            // Once construction has finished, writes go straight to the bound row after the
            // validity check.
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.tagIndex);
                return;
            }
            proxyState.getRow$realm().setString(columnInfo.tagIndex, value);
            return;
        }
    }

    @SuppressWarnings("cast")
    public String realmGet$message() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.messageIndex);
    }

    public void realmSet$message(String value) {
        // message follows the same rules as tag: dropped during construction unless defaults are
        // accepted, and stored as null when null.
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.messageIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.messageIndex, row.getIndex(), value, true);
            return;
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.messageIndex);
                return;
            }
            proxyState.getRow$realm().setString(columnInfo.messageIndex, value);
            return;
        }
    }

    @SuppressWarnings("cast")
    public String realmGet$line() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.lineIndex);
    }

    public void realmSet$line(String value) {
        // line is a nullable string column like tag, so the null check and the default-flag write
        // work the same way.
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.lineIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.lineIndex, row.getIndex(), value, true);
            return;
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.lineIndex);
                return;
            }
            proxyState.getRow$realm().setString(columnInfo.lineIndex, value);
            return;
        }
    }

    @SuppressWarnings("cast")
    public String realmGet$other() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.otherIndex);
    }

    public void realmSet$other(String value) {
        // other uses the same three cases: skipped under construction without defaults, written
        // with the default flag under construction, written plainly afterwards.
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.otherIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.otherIndex, row.getIndex(), value, true);
            return;
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.otherIndex);
                return;
            }
            proxyState.getRow$realm().setString(columnInfo.otherIndex, value);
            return;
        }
    }

    public long realmGet$timestamp() {
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.timestampIndex);
    }

    public void realmSet$timestamp(long value) {
        // timestamp is a required long, so there is no null branch; a primitive cannot carry null
        // in any case.
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.timestampIndex, row.getIndex(), value, true);
            return;
        } else {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.timestampIndex, value);
            return;
        }
    }

    /**
     * Strings are nullable and timestamp is required. DebugLog has no primary key, so every copy
     * adds a new row.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // Five persisted properties and no computed ones, matching the calls below; none is a
        // primary key or indexed.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("DebugLog", 5, 0);
        builder.addPersistedProperty("tag", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("message", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("line", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("other", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("timestamp", RealmFieldType.INTEGER, false, false, true);
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    public static DebugLogColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new DebugLogColumnInfo(schemaInfo);
    }

    public static String getSimpleClassName() {
        return "DebugLog";
    }

    /**
     * Returns the argument unchanged when it already belongs to a Realm with the same path.
     * Otherwise it returns a cached or new copy in the given Realm.
     */
    public static DebugLog copyOrUpdate(Realm realm, DebugLog object, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        // Only a managed object, whose proxyState already has a Realm, can be returned as is; a
        // plain DebugLog always goes to the cache and then to copy.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null) {
            final BaseRealm otherRealm = ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm();
            // A managed log from another thread throws, even when its file is the same, because
            // this check comes before the path comparison.
            if (otherRealm.threadId != realm.threadId) {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
            }
            // Same thread and same file means the log is already stored, so no row is added.
            if (otherRealm.getPath().equals(realm.getPath())) {
                return object;
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // Reusing the cached proxy means a log reached twice in one operation produces one row,
        // not two.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (DebugLog) cachedRealmObject;
        }

        // With no primary key there is no row to find, so with update true or false the log goes
        // to copy.
        return copy(realm, object, update, cache);
    }

    public static DebugLog copy(Realm realm, DebugLog newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (DebugLog) cachedRealmObject;
        }

        // rejecting default values to avoid creating unexpected objects from RealmModel/RealmList fields.
        DebugLog realmObject = realm.createObjectInternal(DebugLog.class, false, Collections.<String>emptyList());
        cache.put(newObject, (RealmObjectProxy) realmObject);

        DebugLogRealmProxyInterface realmObjectSource = (DebugLogRealmProxyInterface) newObject;
        DebugLogRealmProxyInterface realmObjectCopy = (DebugLogRealmProxyInterface) realmObject;

        // Construction is finished by now, so each setter writes the source value directly to the
        // new row, nulls included.
        realmObjectCopy.realmSet$tag(realmObjectSource.realmGet$tag());
        realmObjectCopy.realmSet$message(realmObjectSource.realmGet$message());
        realmObjectCopy.realmSet$line(realmObjectSource.realmGet$line());
        realmObjectCopy.realmSet$other(realmObjectSource.realmGet$other());
        realmObjectCopy.realmSet$timestamp(realmObjectSource.realmGet$timestamp());
        return realmObject;
    }

    /**
     * Makes an unmanaged copy. DebugLog links to nothing, so the depth only decides whether a copy
     * is made at all.
     */
    public static DebugLog createDetachedCopy(DebugLog realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // Null for a null argument or past maxDepth; with maxDepth 0 a depth-0 call copies and a
        // depth-1 call returns null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        DebugLog unmanagedObject;
        if (cachedObject != null) {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (DebugLog) cachedObject.object;
            }
            // Example: cached at minDepth 3, now met at depth 1; since 1 < 3 the cached object is
            // kept, minDepth becomes 1 and the five fields are copied again.
            unmanagedObject = (DebugLog) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        } else {
            // A first visit stores the new plain object with its depth before the fields are
            // filled.
            unmanagedObject = new DebugLog();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        }
        DebugLogRealmProxyInterface unmanagedCopy = (DebugLogRealmProxyInterface) unmanagedObject;
        DebugLogRealmProxyInterface realmSource = (DebugLogRealmProxyInterface) realmObject;
        unmanagedCopy.realmSet$tag(realmSource.realmGet$tag());
        unmanagedCopy.realmSet$message(realmSource.realmGet$message());
        unmanagedCopy.realmSet$line(realmSource.realmGet$line());
        unmanagedCopy.realmSet$other(realmSource.realmGet$other());
        unmanagedCopy.realmSet$timestamp(realmSource.realmGet$timestamp());

        return unmanagedObject;
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Identity is the file path, the table name and the row index, not the field values.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        // Example: rowIndex 0x100000002 shifted right by 32 is 1, and the XOR gives 0x100000003,
        // which the int cast cuts to 3; that 3 is added to 31 times the mix of 17 with the path
        // and table-name hashes.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // An exact class match is required, so a plain DebugLog never equals a proxy even with
        // equal fields.
        if (o == null || getClass() != o.getClass()) return false;
        DebugLogRealmProxy aDebugLog = (DebugLogRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aDebugLog.proxyState.getRealm$realm().getPath();
        // Null paths on both sides count as equal; a null against a path does not.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aDebugLog.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Two proxies are equal only when file, table and row index all match; the stored values
        // are never compared.
        if (proxyState.getRow$realm().getIndex() != aDebugLog.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }

}
