/*
 * Binds the Link model to a row of the Link table through four columns: three nullable strings and
 * a required long pid. A ProxyState holds the Realm, the row and the column indices for each
 * proxy. Static helpers build the expected schema, create Links from a JSON object or stream, copy
 * Links into a Realm, bulk-insert them with low-level table calls and make unmanaged detached
 * copies. A proxy takes its state from the thread's object context in realm$injectObjectContext,
 * which must run before the constructor body and any accessor. Equality and hashing use the Realm
 * path, table name and row index.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import de.branerix.text.adventure.data.storage.realm.model.Link;

import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("all")
public class LinkRealmProxy extends Link
    implements RealmObjectProxy, LinkRealmProxyInterface {

    /**
     * Caches the column index of each Link field. The fields must stay in step with the 4
     * properties in the schema.
     */
    static final class LinkColumnInfo extends ColumnInfo {
        /**
         * Each index is a column position looked up by name in the Link table. The schema
         * constructor fills them, and the copy constructor takes them from another instance.
         */
        long decisionIconIndex;
        long decisionTextIndex;
        long linkIndex;
        long pidIndex;

        LinkColumnInfo(OsSchemaInfo schemaInfo) {
            // 4 is the number of columns registered below and must grow with every added field.
            super(4);
            // The name "Link" must match getSimpleClassName and the builder in
            // createExpectedObjectSchemaInfo, or the lookup finds the wrong schema.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("Link");
            this.decisionIconIndex = addColumnDetails("decisionIcon", objectSchemaInfo);
            this.decisionTextIndex = addColumnDetails("decisionText", objectSchemaInfo);
            this.linkIndex = addColumnDetails("link", objectSchemaInfo);
            this.pidIndex = addColumnDetails("pid", objectSchemaInfo);
        }

        /**
         * Used by copy(boolean): the base class takes over src's state, then copy(src, this) fills
         * in the four indices.
         */
        LinkColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new LinkColumnInfo(this, mutable);
        }

        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            // Both casts require LinkColumnInfo arguments; any other ColumnInfo throws
            // ClassCastException.
            final LinkColumnInfo src = (LinkColumnInfo) rawSrc;
            final LinkColumnInfo dst = (LinkColumnInfo) rawDst;
            dst.decisionIconIndex = src.decisionIconIndex;
            dst.decisionTextIndex = src.decisionTextIndex;
            dst.linkIndex = src.linkIndex;
            dst.pidIndex = src.pidIndex;
        }
    }

    /**
     * Initialised before the static block below. It depends only on
     * createExpectedObjectSchemaInfo, not on FIELD_NAMES.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();
    private static final List<String> FIELD_NAMES;
    static {
        // Same order as the LinkColumnInfo constructor and the schema builder.
        List<String> fieldNames = new ArrayList<String>(4);
        fieldNames.add("decisionIcon");
        fieldNames.add("decisionText");
        fieldNames.add("link");
        fieldNames.add("pid");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * Both fields stay null until realm$injectObjectContext runs, and every accessor, equals and
     * hashCode dereference them.
     */
    private LinkColumnInfo columnInfo;
    private ProxyState<Link> proxyState;

    /**
     * proxyState must already be non-null here, set by realm$injectObjectContext from the context
     * that newInstance fills. Marking construction finished moves the setters from their
     * isUnderConstruction branch to the checked row write.
     */
    LinkRealmProxy() {
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        // Returns early once state exists, so a later call never rebinds this proxy to another row
        // or Realm.
        if (this.proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        // The ColumnInfo in the context must be a LinkColumnInfo, or this cast throws.
        this.columnInfo = (LinkColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<Link>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @SuppressWarnings("cast")
    public String realmGet$decisionIcon() {
        // Each getter checks the Realm before it reads the row, so a read runs only after that
        // check has passed.
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.decisionIconIndex);
    }

    /**
     * Two paths. During construction the write goes straight to the table with the default flag
     * true, and it is dropped entirely when defaults are not accepted; copy creates objects with
     * false. After construction the Realm is checked and the write goes through the row. A null
     * value sets the column to null.
     */
    public void realmSet$decisionIcon(String value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.decisionIconIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.decisionIconIndex, row.getIndex(), value, true);
            return;
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.decisionIconIndex);
                return;
            }
            proxyState.getRow$realm().setString(columnInfo.decisionIconIndex, value);
            return;
        }
    }

    @SuppressWarnings("cast")
    public String realmGet$decisionText() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.decisionTextIndex);
    }

    /**
     * Same two-path write as realmSet$decisionIcon, applied to the decisionText column.
     */
    public void realmSet$decisionText(String value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.decisionTextIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.decisionTextIndex, row.getIndex(), value, true);
            return;
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.decisionTextIndex);
                return;
            }
            proxyState.getRow$realm().setString(columnInfo.decisionTextIndex, value);
            return;
        }
    }

    @SuppressWarnings("cast")
    public String realmGet$link() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.linkIndex);
    }

    /**
     * Same two-path write as realmSet$decisionIcon, applied to the link column.
     */
    public void realmSet$link(String value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.linkIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.linkIndex, row.getIndex(), value, true);
            return;
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.linkIndex);
                return;
            }
            proxyState.getRow$realm().setString(columnInfo.linkIndex, value);
            return;
        }
    }

    /**
     * pid is a required INTEGER column, so there is no null case to handle on read.
     */
    public long realmGet$pid() {
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.pidIndex);
    }

    /**
     * Has no null branch, since a long cannot be null. It otherwise follows the same construction
     * and checked paths as the string setters.
     */
    public void realmSet$pid(long value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.pidIndex, row.getIndex(), value, true);
            return;
        } else {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.pidIndex, value);
            return;
        }
    }

    /**
     * Strings are nullable and pid is required. Link has no primary key, so every copy, insert and
     * insertOrUpdate adds a new row.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // The 4 matches the persisted properties added below.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("Link", 4, 0);
        // Only the last flag differs between the calls: false keeps the three strings nullable,
        // and true makes pid required.
        builder.addPersistedProperty("decisionIcon", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("decisionText", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("link", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("pid", RealmFieldType.INTEGER, false, false, true);
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Reached through the mediator's createColumnInfo. Each call resolves the indices again from
     * the schema it is given.
     */
    public static LinkColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new LinkColumnInfo(schemaInfo);
    }

    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    public static String getSimpleClassName() {
        // Must equal the table name used in LinkColumnInfo and in the schema builder.
        return "Link";
    }

    /**
     * Creates a managed Link from a JSON object. Keys that are missing keep the value set at
     * creation. The update flag has no effect, as Link has no primary key.
     */
    public static Link createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // Empty list, so no field is excluded from default values.
        final List<String> excludeFields = Collections.<String> emptyList();
        // true accepts default values, so the setters below write even though the object is still
        // being built.
        Link obj = realm.createObjectInternal(Link.class, true, excludeFields);

        final LinkRealmProxyInterface objProxy = (LinkRealmProxyInterface) obj;
        // has and isNull are checked separately: an absent key leaves the field alone, while an
        // explicit JSON null sets the column to null.
        if (json.has("decisionIcon")) {
            if (json.isNull("decisionIcon")) {
                objProxy.realmSet$decisionIcon(null);
            } else {
                objProxy.realmSet$decisionIcon((String) json.getString("decisionIcon"));
            }
        }
        if (json.has("decisionText")) {
            if (json.isNull("decisionText")) {
                objProxy.realmSet$decisionText(null);
            } else {
                objProxy.realmSet$decisionText((String) json.getString("decisionText"));
            }
        }
        if (json.has("link")) {
            if (json.isNull("link")) {
                objProxy.realmSet$link(null);
            } else {
                objProxy.realmSet$link((String) json.getString("link"));
            }
        }
        // The null check on pid comes after createObjectInternal, so the object already exists in
        // the Realm when the exception is thrown.
        if (json.has("pid")) {
            if (json.isNull("pid")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'pid' to null.");
            } else {
                // getLong converts the JSON value to a long; for example, {"pid": 7} stores 7.
                objProxy.realmSet$pid((long) json.getLong("pid"));
            }
        }
        return obj;
    }

    /**
     * Reads a Link from a stream into an unmanaged object, and copies it into the Realm only after
     * the closing brace.
     */
    @SuppressWarnings("cast")
    public static Link createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // obj is unmanaged, so the loop writes nothing to the Realm; only the final copyToRealm
        // does.
        final Link obj = new Link();
        final LinkRealmProxyInterface objProxy = (LinkRealmProxyInterface) obj;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("decisionIcon")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$decisionIcon((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$decisionIcon(null);
                }
            } else if (name.equals("decisionText")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$decisionText((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$decisionText(null);
                }
            } else if (name.equals("link")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$link((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$link(null);
                }
            } else if (name.equals("pid")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$pid((long) reader.nextLong());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'pid' to null.");
                }
            } else {
                // Unknown keys are skipped, so extra JSON fields do not stop the parse.
                reader.skipValue();
            }
        }
        reader.endObject();
        // copyToRealm runs only after endObject, so a malformed stream throws before any row is
        // created.
        return realm.copyToRealm(obj);
    }

    /**
     * Returns the argument unchanged when it already belongs to a Realm with the same path.
     * Otherwise it returns a cached or new copy in the given Realm.
     */
    public static Link copyOrUpdate(Realm realm, Link object, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        // Only objects that already belong to a Realm take this check; an unmanaged Link goes
        // straight to the cache lookup.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null) {
            final BaseRealm otherRealm = ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm();
            // The thread check comes first, so an object from another thread throws even when the
            // paths match.
            if (otherRealm.threadId != realm.threadId) {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
            }
            // A matching path means the object is already stored in this file, so it is returned
            // without a copy.
            if (otherRealm.getPath().equals(realm.getPath())) {
                return object;
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps source objects to their managed copies, so an object reached twice in one
        // operation is copied only once.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (Link) cachedRealmObject;
        }

        return copy(realm, object, update, cache);
    }

    public static Link copy(Realm realm, Link newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        // The lookup is repeated because copy can also be called directly, not only through
        // copyOrUpdate.
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (Link) cachedRealmObject;
        }

        // rejecting default values to avoid creating unexpected objects from RealmModel/RealmList fields.
        Link realmObject = realm.createObjectInternal(Link.class, false, Collections.<String>emptyList());
        // The source is cached before its fields are copied, so a later lookup of the same source
        // returns this copy. Link holds no object fields, so here the cache only prevents
        // duplicates.
        cache.put(newObject, (RealmObjectProxy) realmObject);

        LinkRealmProxyInterface realmObjectSource = (LinkRealmProxyInterface) newObject;
        LinkRealmProxyInterface realmObjectCopy = (LinkRealmProxyInterface) realmObject;

        realmObjectCopy.realmSet$decisionIcon(realmObjectSource.realmGet$decisionIcon());
        realmObjectCopy.realmSet$decisionText(realmObjectSource.realmGet$decisionText());
        realmObjectCopy.realmSet$link(realmObjectSource.realmGet$link());
        realmObjectCopy.realmSet$pid(realmObjectSource.realmGet$pid());
        return realmObject;
    }

    /**
     * Writes the object as a new row with the low-level table calls and returns its row index. Null
     * strings are skipped, so those columns keep their default.
     */
    public static long insert(Realm realm, Link object, Map<RealmModel,Long> cache) {
        // An object already managed in this Realm file is not written again; its existing row
        // index is returned.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null
                && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(Link.class);
        long tableNativePtr = table.getNativePtr();
        // Column indices come from the Realm's schema rather than from a proxy, because object may
        // be unmanaged.
        LinkColumnInfo columnInfo = (LinkColumnInfo) realm.getSchema().getColumnInfo(Link.class);
        long rowIndex = OsObject.createRow(table);
        // The row index is recorded before the fields are written, so the iterator overload skips
        // this object if it appears again.
        cache.put(object, rowIndex);
        String realmGet$decisionIcon = ((LinkRealmProxyInterface) object).realmGet$decisionIcon();
        if (realmGet$decisionIcon != null) {
            // The last argument, false, is the default-value flag, unlike the true that the
            // setters pass during construction.
            Table.nativeSetString(tableNativePtr, columnInfo.decisionIconIndex, rowIndex, realmGet$decisionIcon, false);
        }
        String realmGet$decisionText = ((LinkRealmProxyInterface) object).realmGet$decisionText();
        if (realmGet$decisionText != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.decisionTextIndex, rowIndex, realmGet$decisionText, false);
        }
        String realmGet$link = ((LinkRealmProxyInterface) object).realmGet$link();
        if (realmGet$link != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.linkIndex, rowIndex, realmGet$link, false);
        }
        // pid is always written, since it has no null state.
        Table.nativeSetLong(tableNativePtr, columnInfo.pidIndex, rowIndex, ((LinkRealmProxyInterface) object).realmGet$pid(), false);
        return rowIndex;
    }

    /**
     * Objects already in cache are skipped, so duplicates produce one row each; for example, the
     * sequence a, b, a inserts 2 rows.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        while (objects.hasNext()) {
            Link object = (Link) objects.next();
            if (cache.containsKey(object)) {
                continue;
            }
            insert(realm, object, cache);
        }
    }

    /**
     * Like insert, but a null string is written as an explicit null. Without a primary key this
     * also always adds a new row.
     */
    public static long insertOrUpdate(Realm realm, Link object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null
                && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(Link.class);
        long tableNativePtr = table.getNativePtr();
        LinkColumnInfo columnInfo = (LinkColumnInfo) realm.getSchema().getColumnInfo(Link.class);
        long rowIndex = OsObject.createRow(table);
        cache.put(object, rowIndex);
        String realmGet$decisionIcon = ((LinkRealmProxyInterface) object).realmGet$decisionIcon();
        if (realmGet$decisionIcon != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.decisionIconIndex, rowIndex, realmGet$decisionIcon, false);
        } else {
            // An explicit null is written here, where insert leaves the column untouched.
            Table.nativeSetNull(tableNativePtr, columnInfo.decisionIconIndex, rowIndex, false);
        }
        String realmGet$decisionText = ((LinkRealmProxyInterface) object).realmGet$decisionText();
        if (realmGet$decisionText != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.decisionTextIndex, rowIndex, realmGet$decisionText, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.decisionTextIndex, rowIndex, false);
        }
        String realmGet$link = ((LinkRealmProxyInterface) object).realmGet$link();
        if (realmGet$link != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.linkIndex, rowIndex, realmGet$link, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.linkIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.pidIndex, rowIndex, ((LinkRealmProxyInterface) object).realmGet$pid(), false);
        return rowIndex;
    }

    /**
     * Same skip rule as the insert iterator: an object already in cache is not written again.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        while (objects.hasNext()) {
            Link object = (Link) objects.next();
            if (cache.containsKey(object)) {
                continue;
            }
            insertOrUpdate(realm, object, cache);
        }
    }

    /**
     * Makes an unmanaged copy. Link links to nothing, so the depth only decides whether a copy is
     * made at all.
     */
    public static Link createDetachedCopy(Link realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // A depth past maxDepth or a null source gives null; with maxDepth 0, only the top object
        // at depth 0 is copied.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        Link unmanagedObject;
        if (cachedObject != null) {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (Link) cachedObject.object;
            }
            unmanagedObject = (Link) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        } else {
            unmanagedObject = new Link();
            // A new copy is cached together with the depth at which it was reached.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        }
        LinkRealmProxyInterface unmanagedCopy = (LinkRealmProxyInterface) unmanagedObject;
        LinkRealmProxyInterface realmSource = (LinkRealmProxyInterface) realmObject;
        unmanagedCopy.realmSet$decisionIcon(realmSource.realmGet$decisionIcon());
        unmanagedCopy.realmSet$decisionText(realmSource.realmGet$decisionText());
        unmanagedCopy.realmSet$link(realmSource.realmGet$link());
        unmanagedCopy.realmSet$pid(realmSource.realmGet$pid());

        return unmanagedObject;
    }

    /**
     * copyOrUpdate, insert and insertOrUpdate read the Realm and row from this state to detect
     * objects that are already managed.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Identity is the file path, the table name and the row index, not the field values.
     */
    @Override
    public int hashCode() {
        // Combines the path, table name and row index; two proxies for the same row in the same
        // file get the same hash.
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        // 17 is the seed and 31 the multiplier for combining the three parts. The row index is
        // folded to an int by XOR of its high and low 32 bits.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The getClass test means only another LinkRealmProxy can be equal, never an unmanaged
        // Link.
        if (o == null || getClass() != o.getClass()) return false;
        LinkRealmProxy aLink = (LinkRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aLink.proxyState.getRealm$realm().getPath();
        // Null-safe comparison, so two null paths count as equal.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aLink.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Same path and table but a different row index means a different object, even when every
        // field value matches.
        if (proxyState.getRow$realm().getIndex() != aLink.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }

}
