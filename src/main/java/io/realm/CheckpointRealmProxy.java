/*
 * Binds a Checkpoint to one row of the Checkpoint table, so each realmGet$ and realmSet$ accessor
 * reads or writes a column at the index cached in CheckpointColumnInfo. The constructor
 * dereferences proxyState, so realm$injectObjectContext must already have filled it from
 * BaseRealm.objectContext; copyOrUpdate sets that context around new CheckpointRealmProxy() and
 * clears it afterwards. Setters that run while the object is still under construction either write
 * with the default flag or do nothing, depending on whether the context accepts default values.
 * The static methods describe the expected schema, copy plain objects into a Realm keyed by pid,
 * and copy managed ones back out as plain Checkpoints, sharing a cache map so one source object
 * yields one result.
 */
package io.realm;

import de.branerix.text.adventure.data.storage.realm.model.Checkpoint;

import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;

import java.util.Collections;
import java.util.Map;

@SuppressWarnings("all")
public class CheckpointRealmProxy extends Checkpoint
    implements RealmObjectProxy, CheckpointRealmProxyInterface {

    /**
     * Caches the column index of each Checkpoint field. The fields must stay in step with the 3
     * properties in the schema.
     */
    static final class CheckpointColumnInfo extends ColumnInfo {
        long pidIndex;
        long checkPointNameIndex;
        long positionIndex;

        CheckpointColumnInfo(OsSchemaInfo schemaInfo) {
            // The base is sized for three columns, one per addColumnDetails call below; each index
            // is looked up by property name in the stored "Checkpoint" schema, so it follows the
            // table's actual column order rather than the order of these fields.
            super(3);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("Checkpoint");
            this.pidIndex = addColumnDetails("pid", objectSchemaInfo);
            this.checkPointNameIndex = addColumnDetails("checkPointName", objectSchemaInfo);
            this.positionIndex = addColumnDetails("position", objectSchemaInfo);
        }

        /**
         * Serves copy(boolean): the base constructor handles src and the mutability flag, then
         * copy(src, this) brings the three Checkpoint indexes across.
         */
        CheckpointColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new CheckpointColumnInfo(this, mutable);
        }

        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            // Both casts throw ClassCastException if either side is a ColumnInfo for another
            // model, so only Checkpoint column infos may be paired here.
            final CheckpointColumnInfo src = (CheckpointColumnInfo) rawSrc;
            final CheckpointColumnInfo dst = (CheckpointColumnInfo) rawDst;
            dst.pidIndex = src.pidIndex;
            dst.checkPointNameIndex = src.checkPointNameIndex;
            dst.positionIndex = src.positionIndex;
        }
    }

    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Both stay null until realm$injectObjectContext runs; any accessor called before then fails
     * with a NullPointerException.
     */
    private CheckpointColumnInfo columnInfo;
    private ProxyState<Checkpoint> proxyState;

    CheckpointRealmProxy() {
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }
        // Reads the context the caller set before constructing the proxy; copyOrUpdate fills it
        // with the Realm, the found row, the Checkpoint column info, acceptDefaultValue false and
        // no excluded fields.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (CheckpointColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<Checkpoint>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    public long realmGet$pid() {
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.pidIndex);
    }

    public void realmSet$pid(long value) {
        // The primary key can only be given at row creation, as copy does through
        // createObjectInternal with the pid; during construction this setter writes nothing, and
        // afterwards it always throws once the Realm passes its validity check.
        if (proxyState.isUnderConstruction()) {
            // default value of the primary key field is used; it is set when the row is created.
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        throw new IllegalStateException("Primary key field 'pid' cannot be changed after object was created.");
    }

    @SuppressWarnings("cast")
    public String realmGet$checkPointName() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.checkPointNameIndex);
    }

    public void realmSet$checkPointName(String value) {
        // With acceptDefaultValue false, as copy and copyOrUpdate pass it, values assigned while
        // the object is built are dropped, so field initialisers never reach the row; copy then
        // writes the real value after construction through the else branch.
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            // The column is nullable, so null is stored as null rather than rejected.
            if (value == null) {
                row.getTable().setNull(columnInfo.checkPointNameIndex, row.getIndex(), true);
                return;
            }
            // The trailing true marks this write as a default value.
            row.getTable().setString(columnInfo.checkPointNameIndex, row.getIndex(), value, true);
            return;
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.checkPointNameIndex);
                return;
            }
            proxyState.getRow$realm().setString(columnInfo.checkPointNameIndex, value);
            return;
        }
    }

    public long realmGet$position() {
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.positionIndex);
    }

    public void realmSet$position(long value) {
        // position is a primitive long, so unlike checkPointName there is no null branch.
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.positionIndex, row.getIndex(), value, true);
            return;
        } else {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.positionIndex, value);
            return;
        }
    }

    /**
     * pid is the primary key (required and indexed); checkPointName is nullable and position is
     * required.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // The builder is told to expect three persisted properties and no computed ones, matching
        // the three addPersistedProperty calls.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("Checkpoint", 3, 0);
        builder.addPersistedProperty("pid", RealmFieldType.INTEGER, true, true, true);
        builder.addPersistedProperty("checkPointName", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("position", RealmFieldType.INTEGER, false, false, true);
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    public static CheckpointColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new CheckpointColumnInfo(schemaInfo);
    }

    public static String getSimpleClassName() {
        return "Checkpoint";
    }

    /**
     * Returns the argument unchanged when it already belongs to a Realm with the same path. With
     * update, an object whose pid is already stored is written into that row; otherwise a new row
     * is made, which fails for a pid that is already stored.
     */
    public static Checkpoint copyOrUpdate(Realm realm, Checkpoint object, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        // Only an object that is already managed, meaning its proxyState has a Realm, can be
        // handed back unchanged; a plain object always goes on to the cache lookup.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null) {
            final BaseRealm otherRealm = ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm();
            if (otherRealm.threadId != realm.threadId) {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
            }
            // A managed object on the same thread and in the same file is already stored, so it is
            // returned without a copy; one from a different file on the same thread falls through
            // and is copied.
            if (otherRealm.getPath().equals(realm.getPath())) {
                return object;
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache is shared across one copy operation, so an object met twice maps to the single
        // proxy made for it the first time.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (Checkpoint) cachedRealmObject;
        }

        Checkpoint realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(Checkpoint.class);
            long pkColumnIndex = table.getPrimaryKey();
            // Example: with update true and pid 7 absent, NO_MATCH turns canUpdate off and copy
            // creates a new row with pid 7; with pid 7 present, a proxy is bound to that row and
            // update overwrites its other fields.
            long rowIndex = table.findFirstLong(pkColumnIndex, ((CheckpointRealmProxyInterface) object).realmGet$pid());
            if (rowIndex == Table.NO_MATCH) {
                canUpdate = false;
            } else {
                try {
                    // The context must be set before the constructor so that
                    // realm$injectObjectContext binds the new proxy to the found row.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(Checkpoint.class), false, Collections.<String> emptyList());
                    realmObject = new io.realm.CheckpointRealmProxy();
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    // Cleared in finally so that a failed construction does not leave this row in
                    // the context for the next proxy that reads it.
                    objectContext.clear();
                }
            }
        }

        return (canUpdate) ? update(realm, realmObject, object, cache) : copy(realm, object, update, cache);
    }

    public static Checkpoint copy(Realm realm, Checkpoint newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (Checkpoint) cachedRealmObject;
        }

        // rejecting default values to avoid creating unexpected objects from RealmModel/RealmList fields.
        Checkpoint realmObject = realm.createObjectInternal(Checkpoint.class, ((CheckpointRealmProxyInterface) newObject).realmGet$pid(), false, Collections.<String>emptyList());
        cache.put(newObject, (RealmObjectProxy) realmObject);

        CheckpointRealmProxyInterface realmObjectSource = (CheckpointRealmProxyInterface) newObject;
        CheckpointRealmProxyInterface realmObjectCopy = (CheckpointRealmProxyInterface) realmObject;

        // These setters run after construction has finished, so they take the else branch and
        // write straight to the row.
        realmObjectCopy.realmSet$checkPointName(realmObjectSource.realmGet$checkPointName());
        realmObjectCopy.realmSet$position(realmObjectSource.realmGet$position());
        return realmObject;
    }

    /**
     * Writes every field but the primary key of newObject into the row of realmObject.
     */
    static Checkpoint update(Realm realm, Checkpoint realmObject, Checkpoint newObject, Map<RealmModel, RealmObjectProxy> cache) {
        CheckpointRealmProxyInterface realmObjectTarget = (CheckpointRealmProxyInterface) realmObject;
        CheckpointRealmProxyInterface realmObjectSource = (CheckpointRealmProxyInterface) newObject;
        realmObjectTarget.realmSet$checkPointName(realmObjectSource.realmGet$checkPointName());
        realmObjectTarget.realmSet$position(realmObjectSource.realmGet$position());
        return realmObject;
    }

    /**
     * Makes an unmanaged copy. Checkpoint links to nothing, so the depth only decides whether a
     * copy is made at all.
     */
    public static Checkpoint createDetachedCopy(Checkpoint realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // Returns null both for a null argument and once currentDepth passes maxDepth; for example
        // maxDepth 0 still copies at depth 0 but gives null at depth 1.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        Checkpoint unmanagedObject;
        if (cachedObject != null) {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (Checkpoint) cachedObject.object;
            }
            // Example: cached at minDepth 2 and met again at depth 1, so 1 is below 2; the same
            // object is kept, minDepth drops to 1, and its fields are filled again below.
            unmanagedObject = (Checkpoint) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        } else {
            unmanagedObject = new Checkpoint();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        }
        CheckpointRealmProxyInterface unmanagedCopy = (CheckpointRealmProxyInterface) unmanagedObject;
        CheckpointRealmProxyInterface realmSource = (CheckpointRealmProxyInterface) realmObject;
        unmanagedCopy.realmSet$pid(realmSource.realmGet$pid());
        unmanagedCopy.realmSet$checkPointName(realmSource.realmGet$checkPointName());
        unmanagedCopy.realmSet$position(realmSource.realmGet$position());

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

        // Example for the row part: rowIndex 5 has no upper 32 bits, so 5 ^ 0 gives 5, added after
        // the path and table-name hashes; two proxies of one row therefore hash alike whatever
        // their field values.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The getClass() comparison means a plain Checkpoint never equals a proxy, even with the
        // same field values.
        if (o == null || getClass() != o.getClass()) return false;
        CheckpointRealmProxy aCheckpoint = (CheckpointRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aCheckpoint.proxyState.getRealm$realm().getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aCheckpoint.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (proxyState.getRow$realm().getIndex() != aCheckpoint.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }

}
