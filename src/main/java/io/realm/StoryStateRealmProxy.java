/*
 * Backs StoryState objects with a row of the Realm table "StoryState". Each realmGet$/realmSet$
 * accessor reads or writes one column of that row through proxyState, at an index that
 * StoryStateColumnInfo looked up by property name. realm$injectObjectContext must run before any
 * accessor, because it fills columnInfo and proxyState from the thread's BaseRealm.objectContext.
 * Static helpers bring data in from a JSONObject, a JsonReader stream, an unmanaged graph, or bulk
 * insert/insertOrUpdate, recursing into LinkRealmProxy for actions; the copy and insert helpers
 * share a cache so an object reached twice maps to one row, and createDetachedCopy builds
 * unmanaged copies.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import de.branerix.text.adventure.data.storage.realm.model.Link;
import de.branerix.text.adventure.data.storage.realm.model.StoryState;

import io.realm.internal.ColumnInfo;
import io.realm.internal.OsList;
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StoryStateRealmProxy extends de.branerix.text.adventure.data.storage.realm.model.StoryState
    implements RealmObjectProxy, StoryStateRealmProxyInterface {

    /**
     * Holds the native column index of each StoryState property, so accessors can address columns
     * by number instead of by name on every call.
     */
    static final class StoryStateColumnInfo extends ColumnInfo {
        /**
         * Each index field below is filled once by name in the schema constructor and then only
         * duplicated by copy; a field left at 0 would make its accessor read or write the first
         * column instead.
         */
        long actionsIndex;
        long decisionTimerIndex;
        long defaultDecisionLinkIndex;
        long characterStatusOnlineIndex;
        long characterStatusOfflineIndex;
        long gameOverIndex;
        long revivePassageLinkIndex;
        long userJoinedIndex;
        long userLeftIndex;
        long isTypingIndex;
        long positionIndex;
        long timestampIndex;

        /**
         * Resolves all twelve column indexes from the "StoryState" object schema; the property
         * names passed here must match those in createExpectedObjectSchemaInfo or the lookup finds
         * no column.
         */
        StoryStateColumnInfo(OsSchemaInfo schemaInfo) {
            // The 12 is the number of columns this info tracks, one per persisted property
            // registered below.
            super(12);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("StoryState");
            this.actionsIndex = addColumnDetails("actions", objectSchemaInfo);
            this.decisionTimerIndex = addColumnDetails("decisionTimer", objectSchemaInfo);
            this.defaultDecisionLinkIndex = addColumnDetails("defaultDecisionLink", objectSchemaInfo);
            this.characterStatusOnlineIndex = addColumnDetails("characterStatusOnline", objectSchemaInfo);
            this.characterStatusOfflineIndex = addColumnDetails("characterStatusOffline", objectSchemaInfo);
            this.gameOverIndex = addColumnDetails("gameOver", objectSchemaInfo);
            this.revivePassageLinkIndex = addColumnDetails("revivePassageLink", objectSchemaInfo);
            this.userJoinedIndex = addColumnDetails("userJoined", objectSchemaInfo);
            this.userLeftIndex = addColumnDetails("userLeft", objectSchemaInfo);
            this.isTypingIndex = addColumnDetails("isTyping", objectSchemaInfo);
            this.positionIndex = addColumnDetails("position", objectSchemaInfo);
            this.timestampIndex = addColumnDetails("timestamp", objectSchemaInfo);
        }

        /**
         * Builds a duplicate of an existing column info; super handles the mutable flag, then copy
         * transfers the twelve indexes field by field.
         */
        StoryStateColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        /**
         * Lets the base class clone this info without knowing the concrete type; the clone carries
         * the same indexes.
         */
        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new StoryStateColumnInfo(this, mutable);
        }

        /**
         * Both arguments are cast to StoryStateColumnInfo, so passing column info of another model
         * class throws ClassCastException.
         */
        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final StoryStateColumnInfo src = (StoryStateColumnInfo) rawSrc;
            final StoryStateColumnInfo dst = (StoryStateColumnInfo) rawDst;
            dst.actionsIndex = src.actionsIndex;
            dst.decisionTimerIndex = src.decisionTimerIndex;
            dst.defaultDecisionLinkIndex = src.defaultDecisionLinkIndex;
            dst.characterStatusOnlineIndex = src.characterStatusOnlineIndex;
            dst.characterStatusOfflineIndex = src.characterStatusOfflineIndex;
            dst.gameOverIndex = src.gameOverIndex;
            dst.revivePassageLinkIndex = src.revivePassageLinkIndex;
            dst.userJoinedIndex = src.userJoinedIndex;
            dst.userLeftIndex = src.userLeftIndex;
            dst.isTypingIndex = src.isTypingIndex;
            dst.positionIndex = src.positionIndex;
            dst.timestampIndex = src.timestampIndex;
        }
    }

    /**
     * Built once when the class loads and handed out by getExpectedObjectSchemaInfo; it is the
     * schema this proxy expects the file to contain.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();
    /**
     * Property names in the same order they are registered in the schema and in the column info.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>(12);
        fieldNames.add("actions");
        fieldNames.add("decisionTimer");
        fieldNames.add("defaultDecisionLink");
        fieldNames.add("characterStatusOnline");
        fieldNames.add("characterStatusOffline");
        fieldNames.add("gameOver");
        fieldNames.add("revivePassageLink");
        fieldNames.add("userJoined");
        fieldNames.add("userLeft");
        fieldNames.add("isTyping");
        fieldNames.add("position");
        fieldNames.add("timestamp");
        // Wrapped read-only so callers of getFieldNames cannot alter the shared list; add or
        // remove calls through it throw UnsupportedOperationException.
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * Column indexes for this object's table, set by realm$injectObjectContext; null until then,
     * so accessors called earlier throw NullPointerException.
     */
    private StoryStateColumnInfo columnInfo;
    /**
     * Links this proxy to its Realm, row and construction flags; every accessor goes through it.
     */
    private ProxyState<de.branerix.text.adventure.data.storage.realm.model.StoryState> proxyState;
    /**
     * Lazily created view over the native actions list, reused by later realmGet$actions calls on
     * this proxy.
     */
    private RealmList<Link> actionsRealmList;

    /**
     * Marks construction as done so later setter calls write directly to the row rather than
     * taking the under-construction default-value path.
     */
    StoryStateRealmProxy() {
        proxyState.setConstructionFinished();
    }

    /**
     * Pulls the Realm, row, column info and default-value settings that the creating code placed
     * in the thread-local object context.
     */
    @Override
    public void realm$injectObjectContext() {
        // A second call is ignored once proxyState exists, so an already attached proxy keeps its
        // original row.
        if (this.proxyState != null) {
            return;
        }

        // The context is per thread, so this must run on the thread that set it up, right after
        // the object is created.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (StoryStateColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<de.branerix.text.adventure.data.storage.realm.model.StoryState>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * Returns a live RealmList backed by the native link list; changes through it write to the
     * row.
     */
    @Override
    @SuppressWarnings("cast")
    public RealmList<Link> realmGet$actions() {
        // Throws if the Realm has been closed or is on the wrong thread, before any native access.
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (actionsRealmList != null) {
            return actionsRealmList;
        } else {
            // The list object is built only on the first call; later calls return the cached
            // instance, so all callers share one list view.
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.actionsIndex);
            actionsRealmList = new RealmList<Link>(Link.class, osList, proxyState.getRealm$realm());
            return actionsRealmList;
        }
    }

    /**
     * Replaces the linked Link rows with those in value, in order; a null value leaves the list
     * empty.
     */
    @Override
    public void realmSet$actions(RealmList<Link> value) {
        // While the object is still being created, the value comes from a field initializer in the
        // model and is treated as a default.
        if (proxyState.isUnderConstruction()) {
            // When default values are not accepted, the initializer's list is discarded and the
            // column keeps what the creator will set.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // Fields named in excludeFields, such as actions when the JSON supplies it, skip the
            // default so the caller's value wins.
            if (proxyState.getExcludeFields$realm().contains("actions")) {
                return;
            }
            // An unmanaged default list cannot be linked directly, so its items are copied into
            // the Realm first.
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<Link> original = value;
                value = new RealmList<Link>();
                for (Link item : original) {
                    // Null and already managed items are kept as they are; only unmanaged items go
                    // through copyToRealm.
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        // Outside construction the object must be valid before its list is touched; after the
        // default handling above, control falls through to here too.
        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.actionsIndex);
        // For lists of equal length, each element is set in place.
        if (value != null && value.size() == osList.size()) {
            // Update existing field
            int objects = value.size();
            // Lists of equal length are rewritten slot by slot; e.g. a stored list of 3 links with
            // a new list of 3 gets setRow at 0, 1 and 2 and no resizing.
            for (int i = 0; i < objects; i++) {
                Link linkedObject = value.get(i);
                // Each item must be a managed object of this same Realm; otherwise
                // checkValidObject throws and the list may be partly rewritten.
                proxyState.checkValidObject(linkedObject);
                // Stores the row index of the linked Link object, not the object itself.
                osList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        } else {
            // Lengths differ or value is null: the list is emptied and rebuilt by appending.
            osList.removeAll();
            // Null only clears the list; the column is a list and has no null state of its own.
            if (value == null) {
                return;
            }
            int objects = value.size();
            // Appends each item's row index in list order, so the stored order matches value.
            for (int i = 0; i < objects; i++) {
                Link linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        }
    }

    /**
     * Reads the integer column as a long and narrows it to int.
     */
    @Override
    public int realmGet$decisionTimer() {
        proxyState.getRealm$realm().checkIfValid();
        // The setter writes the int widened to long, so values written through this proxy
        // round-trip unchanged; a larger value written elsewhere would lose its high 32 bits here.
        return (int) proxyState.getRow$realm().getLong(columnInfo.decisionTimerIndex);
    }

    /**
     * Same two paths as the other scalar setters: a default during construction, a plain row write
     * afterwards.
     */
    @Override
    public void realmSet$decisionTimer(int value) {
        if (proxyState.isUnderConstruction()) {
            // Rejected defaults are dropped silently; the row keeps its initial value.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            // Writing through the table with the last argument true records the value as a default
            // rather than an ordinary change.
            row.getTable().setLong(columnInfo.decisionTimerIndex, row.getIndex(), value, true);
            // The return skips checkIfValid and the second write below; one write per call.
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.decisionTimerIndex, (long) value);
    }

    /**
     * Returns null when the column holds null, since all string columns here are nullable.
     */
    @Override
    public String realmGet$defaultDecisionLink() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.defaultDecisionLinkIndex);
    }

    /**
     * Nullable string setter; null and non-null take different native calls, in both the
     * construction path and the normal path.
     */
    @Override
    public void realmSet$defaultDecisionLink(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            // A null default is stored as a real null rather than an empty string.
            if (value == null) {
                row.getTable().setNull(columnInfo.defaultDecisionLinkIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.defaultDecisionLinkIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        // After construction, null clears the column with setNull; any other value replaces the
        // text.
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.defaultDecisionLinkIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.defaultDecisionLinkIndex, value);
        }
    }

    /**
     * Same nullable-string read as defaultDecisionLink, against its own column index.
     */
    @Override
    public String realmGet$characterStatusOnline() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.characterStatusOnlineIndex);
    }

    /**
     * Same construction and null handling as the defaultDecisionLink setter.
     */
    @Override
    public void realmSet$characterStatusOnline(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.characterStatusOnlineIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.characterStatusOnlineIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.characterStatusOnlineIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.characterStatusOnlineIndex, value);
        }
    }

    @Override
    public String realmGet$characterStatusOffline() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.characterStatusOfflineIndex);
    }

    @Override
    public void realmSet$characterStatusOffline(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.characterStatusOfflineIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.characterStatusOfflineIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.characterStatusOfflineIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.characterStatusOfflineIndex, value);
        }
    }

    /**
     * Stored as a nullable string column, not a boolean, so the content is whatever text the
     * caller stores.
     */
    @Override
    public String realmGet$gameOver() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.gameOverIndex);
    }

    @Override
    public void realmSet$gameOver(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.gameOverIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.gameOverIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.gameOverIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.gameOverIndex, value);
        }
    }

    @Override
    public String realmGet$revivePassageLink() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.revivePassageLinkIndex);
    }

    /**
     * Nullable string column with the same default and null rules as the other string setters.
     */
    @Override
    public void realmSet$revivePassageLink(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.revivePassageLinkIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.revivePassageLinkIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.revivePassageLinkIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.revivePassageLinkIndex, value);
        }
    }

    @Override
    public String realmGet$userJoined() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.userJoinedIndex);
    }

    @Override
    public void realmSet$userJoined(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.userJoinedIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.userJoinedIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.userJoinedIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.userJoinedIndex, value);
        }
    }

    @Override
    public String realmGet$userLeft() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.userLeftIndex);
    }

    @Override
    public void realmSet$userLeft(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.userLeftIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.userLeftIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.userLeftIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.userLeftIndex, value);
        }
    }

    /**
     * Boolean column declared required in the schema, so it never reads back null.
     */
    @Override
    public boolean realmGet$isTyping() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.isTypingIndex);
    }

    /**
     * As with the numeric setters, a rejected default is dropped and an accepted one is written
     * with the default flag.
     */
    @Override
    public void realmSet$isTyping(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.isTypingIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.isTypingIndex, value);
    }

    /**
     * Read as a full 64-bit long with no narrowing, unlike decisionTimer.
     */
    @Override
    public long realmGet$position() {
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.positionIndex);
    }

    /**
     * Same construction-time default handling as decisionTimer, writing the long unchanged.
     */
    @Override
    public void realmSet$position(long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.positionIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.positionIndex, value);
    }

    /**
     * Kept as a nullable string column; no parsing or date handling happens here.
     */
    @Override
    public String realmGet$timestamp() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.timestampIndex);
    }

    /**
     * Null clears the column in both the construction and the normal path.
     */
    @Override
    public void realmSet$timestamp(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.timestampIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.timestampIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.timestampIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.timestampIndex, value);
        }
    }

    /**
     * Describes the table this proxy expects, used to compare against or build the file's schema.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // Declares twelve persisted and zero computed properties, matching the twelve addPersisted
        // calls below.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("StoryState", 12, 0);
        // actions is a list of links into the "Link" table rather than a stored value.
        builder.addPersistedLinkProperty("actions", RealmFieldType.LIST, "Link");
        // The three flags are primary key, indexed and required; int, boolean and long columns are
        // required, so the JSON readers reject null for them, while every string column stays
        // optional.
        builder.addPersistedProperty("decisionTimer", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("defaultDecisionLink", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("characterStatusOnline", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("characterStatusOffline", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("gameOver", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("revivePassageLink", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("userJoined", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("userLeft", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("isTyping", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("position", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("timestamp", RealmFieldType.STRING, false, false, false);
        return builder.build();
    }

    /**
     * Returns the single instance built at class load; no new builder runs per call.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Builds fresh column info for a given schema; indexes come from that schema, not from
     * expectedObjectSchemaInfo.
     */
    public static StoryStateColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new StoryStateColumnInfo(schemaInfo);
    }

    /**
     * Must equal the name used in the schema builder and the column info lookup, "StoryState".
     */
    public static String getSimpleClassName() {
        return "StoryState";
    }

    /**
     * Returns the shared read-only list.
     */
    public static java.util.List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * Creates a new managed StoryState row and fills only the keys present in json; update is only
     * passed on to LinkRealmProxy for the actions items.
     */
    @SuppressWarnings("cast")
    public static de.branerix.text.adventure.data.storage.realm.model.StoryState createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
            throws JSONException {
        // Capacity 1 because actions is the only field that can be excluded from defaults here.
        final java.util.List<String> excludeFields = new java.util.ArrayList<String>(1);
        if (json.has("actions")) {
            excludeFields.add("actions");
        }
        // true accepts field-initializer defaults, except those in excludeFields, so keys absent
        // from the JSON keep the model's initial values.
        de.branerix.text.adventure.data.storage.realm.model.StoryState obj = realm.createObjectInternal(de.branerix.text.adventure.data.storage.realm.model.StoryState.class, true, excludeFields);

        final StoryStateRealmProxyInterface objProxy = (StoryStateRealmProxyInterface) obj;
        if (json.has("actions")) {
            // A JSON null for actions empties the list through realmSet$actions.
            if (json.isNull("actions")) {
                objProxy.realmSet$actions(null);
            } else {
                // Cleared first so the list holds exactly the JSON array's items; e.g. an array of
                // 2 objects gives 2 links, whatever defaults were there.
                objProxy.realmGet$actions().clear();
                JSONArray array = json.getJSONArray("actions");
                for (int i = 0; i < array.length(); i++) {
                    // Each array element becomes its own Link object via LinkRealmProxy before
                    // being appended.
                    Link item = LinkRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    objProxy.realmGet$actions().add(item);
                }
            }
        }
        // decisionTimer, isTyping and position are required, so a JSON null throws
        // IllegalArgumentException instead of writing a value.
        if (json.has("decisionTimer")) {
            if (json.isNull("decisionTimer")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'decisionTimer' to null.");
            } else {
                // getInt accepts numbers and numeric strings per org.json; a non-numeric value
                // throws JSONException.
                objProxy.realmSet$decisionTimer((int) json.getInt("decisionTimer"));
            }
        }
        // Optional string fields map JSON null to a null column and anything else to its string
        // form.
        if (json.has("defaultDecisionLink")) {
            if (json.isNull("defaultDecisionLink")) {
                objProxy.realmSet$defaultDecisionLink(null);
            } else {
                objProxy.realmSet$defaultDecisionLink((String) json.getString("defaultDecisionLink"));
            }
        }
        if (json.has("characterStatusOnline")) {
            if (json.isNull("characterStatusOnline")) {
                objProxy.realmSet$characterStatusOnline(null);
            } else {
                objProxy.realmSet$characterStatusOnline((String) json.getString("characterStatusOnline"));
            }
        }
        if (json.has("characterStatusOffline")) {
            if (json.isNull("characterStatusOffline")) {
                objProxy.realmSet$characterStatusOffline(null);
            } else {
                objProxy.realmSet$characterStatusOffline((String) json.getString("characterStatusOffline"));
            }
        }
        if (json.has("gameOver")) {
            if (json.isNull("gameOver")) {
                objProxy.realmSet$gameOver(null);
            } else {
                objProxy.realmSet$gameOver((String) json.getString("gameOver"));
            }
        }
        if (json.has("revivePassageLink")) {
            if (json.isNull("revivePassageLink")) {
                objProxy.realmSet$revivePassageLink(null);
            } else {
                objProxy.realmSet$revivePassageLink((String) json.getString("revivePassageLink"));
            }
        }
        if (json.has("userJoined")) {
            if (json.isNull("userJoined")) {
                objProxy.realmSet$userJoined(null);
            } else {
                objProxy.realmSet$userJoined((String) json.getString("userJoined"));
            }
        }
        if (json.has("userLeft")) {
            if (json.isNull("userLeft")) {
                objProxy.realmSet$userLeft(null);
            } else {
                objProxy.realmSet$userLeft((String) json.getString("userLeft"));
            }
        }
        // getBoolean also accepts the strings "true" and "false" per org.json.
        if (json.has("isTyping")) {
            if (json.isNull("isTyping")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'isTyping' to null.");
            } else {
                objProxy.realmSet$isTyping((boolean) json.getBoolean("isTyping"));
            }
        }
        // getLong keeps the full 64-bit range, matching the long column.
        if (json.has("position")) {
            if (json.isNull("position")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'position' to null.");
            } else {
                objProxy.realmSet$position((long) json.getLong("position"));
            }
        }
        if (json.has("timestamp")) {
            if (json.isNull("timestamp")) {
                objProxy.realmSet$timestamp(null);
            } else {
                objProxy.realmSet$timestamp((String) json.getString("timestamp"));
            }
        }
        return obj;
    }

    /**
     * Reads one JSON object into an unmanaged StoryState, then copies it into the Realm in one
     * step at the end.
     */
    @SuppressWarnings("cast")
    public static de.branerix.text.adventure.data.storage.realm.model.StoryState createUsingJsonStream(Realm realm, JsonReader reader)
            throws IOException {
        // Built unmanaged, so the setters below just fill Java fields and no row exists until
        // copyToRealm.
        final de.branerix.text.adventure.data.storage.realm.model.StoryState obj = new de.branerix.text.adventure.data.storage.realm.model.StoryState();
        final StoryStateRealmProxyInterface objProxy = (StoryStateRealmProxyInterface) obj;
        reader.beginObject();
        // Keys are handled in whatever order they appear in the stream.
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("actions")) {
                // A JSON null for actions is consumed and turned into a null list.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$actions(null);
                } else {
                    // A fresh unmanaged list replaces any default before items are appended.
                    objProxy.realmSet$actions(new RealmList<Link>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        // The reader is positioned at each array element, so LinkRealmProxy
                        // consumes exactly one Link object per iteration.
                        Link item = LinkRealmProxy.createUsingJsonStream(realm, reader);
                        objProxy.realmGet$actions().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("decisionTimer")) {
                if (reader.peek() == JsonToken.NULL) {
                    // The null token is consumed before throwing, but the exception still aborts
                    // the read and nothing is copied into the Realm.
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'decisionTimer' to null.");
                } else {
                    objProxy.realmSet$decisionTimer((int) reader.nextInt());
                }
            } else if (name.equals("defaultDecisionLink")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$defaultDecisionLink(null);
                } else {
                    objProxy.realmSet$defaultDecisionLink((String) reader.nextString());
                }
            } else if (name.equals("characterStatusOnline")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$characterStatusOnline(null);
                } else {
                    objProxy.realmSet$characterStatusOnline((String) reader.nextString());
                }
            } else if (name.equals("characterStatusOffline")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$characterStatusOffline(null);
                } else {
                    objProxy.realmSet$characterStatusOffline((String) reader.nextString());
                }
            } else if (name.equals("gameOver")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$gameOver(null);
                } else {
                    objProxy.realmSet$gameOver((String) reader.nextString());
                }
            } else if (name.equals("revivePassageLink")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$revivePassageLink(null);
                } else {
                    objProxy.realmSet$revivePassageLink((String) reader.nextString());
                }
            } else if (name.equals("userJoined")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$userJoined(null);
                } else {
                    objProxy.realmSet$userJoined((String) reader.nextString());
                }
            } else if (name.equals("userLeft")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$userLeft(null);
                } else {
                    objProxy.realmSet$userLeft((String) reader.nextString());
                }
            } else if (name.equals("isTyping")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'isTyping' to null.");
                } else {
                    objProxy.realmSet$isTyping((boolean) reader.nextBoolean());
                }
            } else if (name.equals("position")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'position' to null.");
                } else {
                    objProxy.realmSet$position((long) reader.nextLong());
                }
            } else if (name.equals("timestamp")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$timestamp(null);
                } else {
                    objProxy.realmSet$timestamp((String) reader.nextString());
                }
            } else {
                // Unknown keys are skipped along with any nested value, so extra JSON fields do
                // not fail the parse.
                reader.skipValue();
            }
        }
        // Closes the object; a stream that ends early throws IOException here or earlier.
        reader.endObject();
        // Only this call touches the Realm, so a parse error above leaves no partial row behind.
        return realm.copyToRealm(obj);
    }

    /**
     * Returns a managed StoryState for object, reusing it if it is already in this Realm and
     * otherwise copying it.
     */
    public static de.branerix.text.adventure.data.storage.realm.model.StoryState copyOrUpdate(Realm realm, de.branerix.text.adventure.data.storage.realm.model.StoryState object, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        if ((object instanceof RealmObjectProxy) && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null) {
            RealmObjectProxy proxy = (RealmObjectProxy)object;
            // A managed object from a Realm on another thread cannot be read here, so the copy is
            // refused with IllegalArgumentException.
            if (proxy.realmGet$proxyState().getRealm$realm().threadId != realm.threadId) {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
            }
            // Same file path means object already lives in this Realm, and it is returned
            // unchanged; an object from another file on this thread is copied.
            if (proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return object;
            }
        }
        BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps source objects to their copies, so an object reached twice in one copy
        // operation yields one row.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (de.branerix.text.adventure.data.storage.realm.model.StoryState) cachedRealmObject;
        }

        return copy(realm, object, update, cache);
    }

    /**
     * Creates a new row and copies every field from newObject, recursing into the linked Link
     * objects.
     */
    public static de.branerix.text.adventure.data.storage.realm.model.StoryState copy(Realm realm, de.branerix.text.adventure.data.storage.realm.model.StoryState newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (de.branerix.text.adventure.data.storage.realm.model.StoryState) cachedRealmObject;
        }

        // default values are not accepted for the new object
        de.branerix.text.adventure.data.storage.realm.model.StoryState realmObject = realm.createObjectInternal(de.branerix.text.adventure.data.storage.realm.model.StoryState.class, false, Collections.<String>emptyList());
        // Registered before the fields are copied so that a Link graph pointing back to this
        // object resolves to this copy instead of recursing without end.
        cache.put(newObject, (RealmObjectProxy) realmObject);

        StoryStateRealmProxyInterface realmObjectSource = (StoryStateRealmProxyInterface) newObject;
        StoryStateRealmProxyInterface realmObjectCopy = (StoryStateRealmProxyInterface) realmObject;

        // A null source list leaves the new row's list as created; a non-null one is cleared and
        // refilled in order.
        RealmList<Link> actionsList = realmObjectSource.realmGet$actions();
        if (actionsList != null) {
            RealmList<Link> actionsRealmList = realmObjectCopy.realmGet$actions();
            actionsRealmList.clear();
            for (int i = 0; i < actionsList.size(); i++) {
                Link actionsItem = actionsList.get(i);
                // Links already copied in this operation are reused; others go through
                // LinkRealmProxy.copyOrUpdate with the same cache.
                Link cacheactions = (Link) cache.get(actionsItem);
                if (cacheactions != null) {
                    actionsRealmList.add(cacheactions);
                } else {
                    actionsRealmList.add(LinkRealmProxy.copyOrUpdate(realm, actionsItem, update, cache));
                }
            }
        }

        // Scalars and strings are copied through the accessors, so nulls in optional fields carry
        // over as nulls.
        realmObjectCopy.realmSet$decisionTimer(realmObjectSource.realmGet$decisionTimer());
        realmObjectCopy.realmSet$defaultDecisionLink(realmObjectSource.realmGet$defaultDecisionLink());
        realmObjectCopy.realmSet$characterStatusOnline(realmObjectSource.realmGet$characterStatusOnline());
        realmObjectCopy.realmSet$characterStatusOffline(realmObjectSource.realmGet$characterStatusOffline());
        realmObjectCopy.realmSet$gameOver(realmObjectSource.realmGet$gameOver());
        realmObjectCopy.realmSet$revivePassageLink(realmObjectSource.realmGet$revivePassageLink());
        realmObjectCopy.realmSet$userJoined(realmObjectSource.realmGet$userJoined());
        realmObjectCopy.realmSet$userLeft(realmObjectSource.realmGet$userLeft());
        realmObjectCopy.realmSet$isTyping(realmObjectSource.realmGet$isTyping());
        realmObjectCopy.realmSet$position(realmObjectSource.realmGet$position());
        realmObjectCopy.realmSet$timestamp(realmObjectSource.realmGet$timestamp());
        return realmObject;
    }

    /**
     * Writes object into a new row with direct native calls, bypassing proxies for speed, and
     * returns the row index.
     */
    public static long insert(Realm realm, de.branerix.text.adventure.data.storage.realm.model.StoryState object, Map<RealmModel,Long> cache) {
        // Objects already managed by this same file are not reinserted; their existing row index
        // is returned.
        if ((object instanceof RealmObjectProxy) && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(de.branerix.text.adventure.data.storage.realm.model.StoryState.class);
        long tableNativePtr = table.getNativePtr();
        StoryStateColumnInfo columnInfo = (StoryStateColumnInfo) realm.getSchema().getColumnInfo(de.branerix.text.adventure.data.storage.realm.model.StoryState.class);
        // The row is created before any field is written, and its index identifies the object for
        // the rest of the call.
        long rowIndex = OsObject.createRow(table);
        // Cached early so links back to this object, reached while inserting actions, reuse this
        // row index.
        cache.put(object, rowIndex);
        // A null list is skipped; otherwise each Link is appended after being inserted or found in
        // the cache.
        RealmList<Link> actionsList = ((StoryStateRealmProxyInterface) object).realmGet$actions();
        if (actionsList != null) {
            OsList actionsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.actionsIndex);
            for (Link actionsItem : actionsList) {
                // Cache lookup first avoids inserting the same Link twice when several StoryStates
                // share it.
                Long cacheItemIndexactions = cache.get(actionsItem);
                if (cacheItemIndexactions == null) {
                    cacheItemIndexactions = LinkRealmProxy.insert(realm, actionsItem, cache);
                }
                actionsOsList.addRow(cacheItemIndexactions);
            }
        }
        // The final false marks an ordinary write, not a default value.
        Table.nativeSetLong(tableNativePtr, columnInfo.decisionTimerIndex, rowIndex, ((StoryStateRealmProxyInterface) object).realmGet$decisionTimer(), false);
        String realmGet$defaultDecisionLink = ((StoryStateRealmProxyInterface) object).realmGet$defaultDecisionLink();
        // Null strings are skipped here, leaving the new row's column at its initial value.
        if (realmGet$defaultDecisionLink != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.defaultDecisionLinkIndex, rowIndex, realmGet$defaultDecisionLink, false);
        }
        String realmGet$characterStatusOnline = ((StoryStateRealmProxyInterface) object).realmGet$characterStatusOnline();
        if (realmGet$characterStatusOnline != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.characterStatusOnlineIndex, rowIndex, realmGet$characterStatusOnline, false);
        }
        String realmGet$characterStatusOffline = ((StoryStateRealmProxyInterface) object).realmGet$characterStatusOffline();
        if (realmGet$characterStatusOffline != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.characterStatusOfflineIndex, rowIndex, realmGet$characterStatusOffline, false);
        }
        String realmGet$gameOver = ((StoryStateRealmProxyInterface) object).realmGet$gameOver();
        if (realmGet$gameOver != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.gameOverIndex, rowIndex, realmGet$gameOver, false);
        }
        String realmGet$revivePassageLink = ((StoryStateRealmProxyInterface) object).realmGet$revivePassageLink();
        if (realmGet$revivePassageLink != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.revivePassageLinkIndex, rowIndex, realmGet$revivePassageLink, false);
        }
        String realmGet$userJoined = ((StoryStateRealmProxyInterface) object).realmGet$userJoined();
        if (realmGet$userJoined != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.userJoinedIndex, rowIndex, realmGet$userJoined, false);
        }
        String realmGet$userLeft = ((StoryStateRealmProxyInterface) object).realmGet$userLeft();
        if (realmGet$userLeft != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.userLeftIndex, rowIndex, realmGet$userLeft, false);
        }
        // Required boolean and long columns are written unconditionally.
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isTypingIndex, rowIndex, ((StoryStateRealmProxyInterface) object).realmGet$isTyping(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.positionIndex, rowIndex, ((StoryStateRealmProxyInterface) object).realmGet$position(), false);
        String realmGet$timestamp = ((StoryStateRealmProxyInterface) object).realmGet$timestamp();
        if (realmGet$timestamp != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.timestampIndex, rowIndex, realmGet$timestamp, false);
        }
        return rowIndex;
    }

    /**
     * Inserts many StoryState objects with the table and column info resolved once for the whole
     * batch.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        // Looking these up outside the loop avoids a schema lookup per object.
        Table table = realm.getTable(de.branerix.text.adventure.data.storage.realm.model.StoryState.class);
        long tableNativePtr = table.getNativePtr();
        StoryStateColumnInfo columnInfo = (StoryStateColumnInfo) realm.getSchema().getColumnInfo(de.branerix.text.adventure.data.storage.realm.model.StoryState.class);
        de.branerix.text.adventure.data.storage.realm.model.StoryState object = null;
        while (objects.hasNext()) {
            object = (de.branerix.text.adventure.data.storage.realm.model.StoryState) objects.next();
            // Objects already handled in this batch, for instance through another object's links,
            // are skipped.
            if(cache.containsKey(object)) {
                continue;
            }
            // Managed objects of this same file get their existing row index recorded and are not
            // copied.
            if ((object instanceof RealmObjectProxy) && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                continue;
            }
            // Each remaining object gets a fresh row; the field writes below mirror the
            // single-object insert.
            long rowIndex = OsObject.createRow(table);
            cache.put(object, rowIndex);
            RealmList<Link> actionsList = ((StoryStateRealmProxyInterface) object).realmGet$actions();
            if (actionsList != null) {
                OsList actionsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.actionsIndex);
                for (Link actionsItem : actionsList) {
                    Long cacheItemIndexactions = cache.get(actionsItem);
                    if (cacheItemIndexactions == null) {
                        cacheItemIndexactions = LinkRealmProxy.insert(realm, actionsItem, cache);
                    }
                    actionsOsList.addRow(cacheItemIndexactions);
                }
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.decisionTimerIndex, rowIndex, ((StoryStateRealmProxyInterface) object).realmGet$decisionTimer(), false);
            String realmGet$defaultDecisionLink = ((StoryStateRealmProxyInterface) object).realmGet$defaultDecisionLink();
            if (realmGet$defaultDecisionLink != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.defaultDecisionLinkIndex, rowIndex, realmGet$defaultDecisionLink, false);
            }
            String realmGet$characterStatusOnline = ((StoryStateRealmProxyInterface) object).realmGet$characterStatusOnline();
            if (realmGet$characterStatusOnline != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.characterStatusOnlineIndex, rowIndex, realmGet$characterStatusOnline, false);
            }
            String realmGet$characterStatusOffline = ((StoryStateRealmProxyInterface) object).realmGet$characterStatusOffline();
            if (realmGet$characterStatusOffline != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.characterStatusOfflineIndex, rowIndex, realmGet$characterStatusOffline, false);
            }
            String realmGet$gameOver = ((StoryStateRealmProxyInterface) object).realmGet$gameOver();
            if (realmGet$gameOver != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.gameOverIndex, rowIndex, realmGet$gameOver, false);
            }
            String realmGet$revivePassageLink = ((StoryStateRealmProxyInterface) object).realmGet$revivePassageLink();
            if (realmGet$revivePassageLink != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.revivePassageLinkIndex, rowIndex, realmGet$revivePassageLink, false);
            }
            String realmGet$userJoined = ((StoryStateRealmProxyInterface) object).realmGet$userJoined();
            if (realmGet$userJoined != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.userJoinedIndex, rowIndex, realmGet$userJoined, false);
            }
            String realmGet$userLeft = ((StoryStateRealmProxyInterface) object).realmGet$userLeft();
            if (realmGet$userLeft != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.userLeftIndex, rowIndex, realmGet$userLeft, false);
            }
            Table.nativeSetBoolean(tableNativePtr, columnInfo.isTypingIndex, rowIndex, ((StoryStateRealmProxyInterface) object).realmGet$isTyping(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.positionIndex, rowIndex, ((StoryStateRealmProxyInterface) object).realmGet$position(), false);
            String realmGet$timestamp = ((StoryStateRealmProxyInterface) object).realmGet$timestamp();
            if (realmGet$timestamp != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.timestampIndex, rowIndex, realmGet$timestamp, false);
            }
        }
    }

    /**
     * Same flow as the single insert, but optional strings that are null are written as explicit
     * nulls and the actions list goes through the set-in-place logic.
     */
    public static long insertOrUpdate(Realm realm, de.branerix.text.adventure.data.storage.realm.model.StoryState object, Map<RealmModel,Long> cache) {
        if ((object instanceof RealmObjectProxy) && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(de.branerix.text.adventure.data.storage.realm.model.StoryState.class);
        long tableNativePtr = table.getNativePtr();
        StoryStateColumnInfo columnInfo = (StoryStateColumnInfo) realm.getSchema().getColumnInfo(de.branerix.text.adventure.data.storage.realm.model.StoryState.class);
        // A new row is created here as in insert; no existing row is looked up.
        long rowIndex = OsObject.createRow(table);
        cache.put(object, rowIndex);
        // The native list is opened before the source list is read so their sizes can be compared.
        OsList actionsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.actionsIndex);
        RealmList<Link> actionsList = ((StoryStateRealmProxyInterface) object).realmGet$actions();
        // Equal sizes update slots in place; e.g. source and native lists both of length 0 take
        // this branch and write nothing.
        if (actionsList != null && actionsList.size() == actionsOsList.size()) {
            // For lists of equal length, each element is set in place.
            int objects = actionsList.size();
            for (int i = 0; i < objects; i++) {
                Link actionsItem = actionsList.get(i);
                Long cacheItemIndexactions = cache.get(actionsItem);
                if (cacheItemIndexactions == null) {
                    // Links are stored with insertOrUpdate rather than insert, passing the same
                    // cache.
                    cacheItemIndexactions = LinkRealmProxy.insertOrUpdate(realm, actionsItem, cache);
                }
                actionsOsList.setRow(i, cacheItemIndexactions);
            }
        } else {
            // Sizes differ or the source list is null: the native list is emptied, then refilled
            // only when a source list exists.
            actionsOsList.removeAll();
            if (actionsList != null) {
                for (Link actionsItem : actionsList) {
                    Long cacheItemIndexactions = cache.get(actionsItem);
                    if (cacheItemIndexactions == null) {
                        cacheItemIndexactions = LinkRealmProxy.insertOrUpdate(realm, actionsItem, cache);
                    }
                    actionsOsList.addRow(cacheItemIndexactions);
                }
            }
        }

        Table.nativeSetLong(tableNativePtr, columnInfo.decisionTimerIndex, rowIndex, ((StoryStateRealmProxyInterface) object).realmGet$decisionTimer(), false);
        String realmGet$defaultDecisionLink = ((StoryStateRealmProxyInterface) object).realmGet$defaultDecisionLink();
        if (realmGet$defaultDecisionLink != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.defaultDecisionLinkIndex, rowIndex, realmGet$defaultDecisionLink, false);
        } else {
            // Writing null explicitly makes the column reflect a null source field rather than
            // keeping an earlier value.
            Table.nativeSetNull(tableNativePtr, columnInfo.defaultDecisionLinkIndex, rowIndex, false);
        }
        String realmGet$characterStatusOnline = ((StoryStateRealmProxyInterface) object).realmGet$characterStatusOnline();
        if (realmGet$characterStatusOnline != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.characterStatusOnlineIndex, rowIndex, realmGet$characterStatusOnline, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.characterStatusOnlineIndex, rowIndex, false);
        }
        String realmGet$characterStatusOffline = ((StoryStateRealmProxyInterface) object).realmGet$characterStatusOffline();
        if (realmGet$characterStatusOffline != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.characterStatusOfflineIndex, rowIndex, realmGet$characterStatusOffline, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.characterStatusOfflineIndex, rowIndex, false);
        }
        String realmGet$gameOver = ((StoryStateRealmProxyInterface) object).realmGet$gameOver();
        if (realmGet$gameOver != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.gameOverIndex, rowIndex, realmGet$gameOver, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.gameOverIndex, rowIndex, false);
        }
        String realmGet$revivePassageLink = ((StoryStateRealmProxyInterface) object).realmGet$revivePassageLink();
        if (realmGet$revivePassageLink != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.revivePassageLinkIndex, rowIndex, realmGet$revivePassageLink, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.revivePassageLinkIndex, rowIndex, false);
        }
        String realmGet$userJoined = ((StoryStateRealmProxyInterface) object).realmGet$userJoined();
        if (realmGet$userJoined != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.userJoinedIndex, rowIndex, realmGet$userJoined, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.userJoinedIndex, rowIndex, false);
        }
        String realmGet$userLeft = ((StoryStateRealmProxyInterface) object).realmGet$userLeft();
        if (realmGet$userLeft != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.userLeftIndex, rowIndex, realmGet$userLeft, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.userLeftIndex, rowIndex, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isTypingIndex, rowIndex, ((StoryStateRealmProxyInterface) object).realmGet$isTyping(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.positionIndex, rowIndex, ((StoryStateRealmProxyInterface) object).realmGet$position(), false);
        String realmGet$timestamp = ((StoryStateRealmProxyInterface) object).realmGet$timestamp();
        if (realmGet$timestamp != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.timestampIndex, rowIndex, realmGet$timestamp, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.timestampIndex, rowIndex, false);
        }
        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate with the same skip rules as the batch insert.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(de.branerix.text.adventure.data.storage.realm.model.StoryState.class);
        long tableNativePtr = table.getNativePtr();
        StoryStateColumnInfo columnInfo = (StoryStateColumnInfo) realm.getSchema().getColumnInfo(de.branerix.text.adventure.data.storage.realm.model.StoryState.class);
        de.branerix.text.adventure.data.storage.realm.model.StoryState object = null;
        while (objects.hasNext()) {
            object = (de.branerix.text.adventure.data.storage.realm.model.StoryState) objects.next();
            // Skips objects already in the cache so each source object is written at most once per
            // batch.
            if(cache.containsKey(object)) {
                continue;
            }
            if ((object instanceof RealmObjectProxy) && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                continue;
            }
            long rowIndex = OsObject.createRow(table);
            cache.put(object, rowIndex);
            // A new list view is opened for each row created in the loop.
            OsList actionsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.actionsIndex);
            RealmList<Link> actionsList = ((StoryStateRealmProxyInterface) object).realmGet$actions();
            if (actionsList != null && actionsList.size() == actionsOsList.size()) {
                // For lists of equal length, each element is set in place.
                int objectCount = actionsList.size();
                for (int i = 0; i < objectCount; i++) {
                    Link actionsItem = actionsList.get(i);
                    Long cacheItemIndexactions = cache.get(actionsItem);
                    if (cacheItemIndexactions == null) {
                        cacheItemIndexactions = LinkRealmProxy.insertOrUpdate(realm, actionsItem, cache);
                    }
                    actionsOsList.setRow(i, cacheItemIndexactions);
                }
            } else {
                actionsOsList.removeAll();
                if (actionsList != null) {
                    for (Link actionsItem : actionsList) {
                        Long cacheItemIndexactions = cache.get(actionsItem);
                        if (cacheItemIndexactions == null) {
                            cacheItemIndexactions = LinkRealmProxy.insertOrUpdate(realm, actionsItem, cache);
                        }
                        actionsOsList.addRow(cacheItemIndexactions);
                    }
                }
            }

            Table.nativeSetLong(tableNativePtr, columnInfo.decisionTimerIndex, rowIndex, ((StoryStateRealmProxyInterface) object).realmGet$decisionTimer(), false);
            String realmGet$defaultDecisionLink = ((StoryStateRealmProxyInterface) object).realmGet$defaultDecisionLink();
            if (realmGet$defaultDecisionLink != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.defaultDecisionLinkIndex, rowIndex, realmGet$defaultDecisionLink, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.defaultDecisionLinkIndex, rowIndex, false);
            }
            String realmGet$characterStatusOnline = ((StoryStateRealmProxyInterface) object).realmGet$characterStatusOnline();
            if (realmGet$characterStatusOnline != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.characterStatusOnlineIndex, rowIndex, realmGet$characterStatusOnline, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.characterStatusOnlineIndex, rowIndex, false);
            }
            String realmGet$characterStatusOffline = ((StoryStateRealmProxyInterface) object).realmGet$characterStatusOffline();
            if (realmGet$characterStatusOffline != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.characterStatusOfflineIndex, rowIndex, realmGet$characterStatusOffline, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.characterStatusOfflineIndex, rowIndex, false);
            }
            String realmGet$gameOver = ((StoryStateRealmProxyInterface) object).realmGet$gameOver();
            if (realmGet$gameOver != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.gameOverIndex, rowIndex, realmGet$gameOver, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.gameOverIndex, rowIndex, false);
            }
            String realmGet$revivePassageLink = ((StoryStateRealmProxyInterface) object).realmGet$revivePassageLink();
            if (realmGet$revivePassageLink != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.revivePassageLinkIndex, rowIndex, realmGet$revivePassageLink, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.revivePassageLinkIndex, rowIndex, false);
            }
            String realmGet$userJoined = ((StoryStateRealmProxyInterface) object).realmGet$userJoined();
            if (realmGet$userJoined != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.userJoinedIndex, rowIndex, realmGet$userJoined, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.userJoinedIndex, rowIndex, false);
            }
            String realmGet$userLeft = ((StoryStateRealmProxyInterface) object).realmGet$userLeft();
            if (realmGet$userLeft != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.userLeftIndex, rowIndex, realmGet$userLeft, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.userLeftIndex, rowIndex, false);
            }
            Table.nativeSetBoolean(tableNativePtr, columnInfo.isTypingIndex, rowIndex, ((StoryStateRealmProxyInterface) object).realmGet$isTyping(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.positionIndex, rowIndex, ((StoryStateRealmProxyInterface) object).realmGet$position(), false);
            String realmGet$timestamp = ((StoryStateRealmProxyInterface) object).realmGet$timestamp();
            if (realmGet$timestamp != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.timestampIndex, rowIndex, realmGet$timestamp, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.timestampIndex, rowIndex, false);
            }
        }
    }

    /**
     * Builds an unmanaged copy of a managed StoryState, following actions links down to maxDepth
     * and reusing copies through the cache.
     */
    public static de.branerix.text.adventure.data.storage.realm.model.StoryState createDetachedCopy(de.branerix.text.adventure.data.storage.realm.model.StoryState realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // Beyond maxDepth or on null input it returns null, which the caller stores as a missing
        // Link or state.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        de.branerix.text.adventure.data.storage.realm.model.StoryState unmanagedObject;
        // First visit: a new unmanaged object is registered with the depth at which it was found.
        if (cachedObject == null) {
            unmanagedObject = new de.branerix.text.adventure.data.storage.realm.model.StoryState();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                // Seen before at the same or a shallower depth, so the earlier copy already has at
                // least as much of the graph.
                return (de.branerix.text.adventure.data.storage.realm.model.StoryState) cachedObject.object;
            }
            // Seen before only deeper: e.g. first met at depth 2, now at depth 1, so the same
            // object is refilled and minDepth drops to 1 to allow one more level of links.
            unmanagedObject = (de.branerix.text.adventure.data.storage.realm.model.StoryState) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        StoryStateRealmProxyInterface unmanagedCopy = (StoryStateRealmProxyInterface) unmanagedObject;
        StoryStateRealmProxyInterface realmSource = (StoryStateRealmProxyInterface) realmObject;
        // At the depth limit actions is set to null, not to an empty list, so a caller can tell
        // the list was cut off.
        if (currentDepth == maxDepth) {
            unmanagedCopy.realmSet$actions(null);
        } else {
            RealmList<Link> managedactionsList = realmSource.realmGet$actions();
            RealmList<Link> unmanagedactionsList = new RealmList<Link>();
            unmanagedCopy.realmSet$actions(unmanagedactionsList);
            // Linked items are copied one level deeper; with maxDepth 1, the top StoryState at
            // depth 0 copies its Links at depth 1, whose own links are cut.
            int nextDepth = currentDepth + 1;
            int size = managedactionsList.size();
            for (int i = 0; i < size; i++) {
                Link item = LinkRealmProxy.createDetachedCopy(managedactionsList.get(i), nextDepth, maxDepth, cache);
                unmanagedactionsList.add(item);
            }
        }
        // Scalar and string fields are copied at every depth, including the limit.
        unmanagedCopy.realmSet$decisionTimer(realmSource.realmGet$decisionTimer());
        unmanagedCopy.realmSet$defaultDecisionLink(realmSource.realmGet$defaultDecisionLink());
        unmanagedCopy.realmSet$characterStatusOnline(realmSource.realmGet$characterStatusOnline());
        unmanagedCopy.realmSet$characterStatusOffline(realmSource.realmGet$characterStatusOffline());
        unmanagedCopy.realmSet$gameOver(realmSource.realmGet$gameOver());
        unmanagedCopy.realmSet$revivePassageLink(realmSource.realmGet$revivePassageLink());
        unmanagedCopy.realmSet$userJoined(realmSource.realmGet$userJoined());
        unmanagedCopy.realmSet$userLeft(realmSource.realmGet$userLeft());
        unmanagedCopy.realmSet$isTyping(realmSource.realmGet$isTyping());
        unmanagedCopy.realmSet$position(realmSource.realmGet$position());
        unmanagedCopy.realmSet$timestamp(realmSource.realmGet$timestamp());

        return unmanagedObject;
    }

    /**
     * Gives library code access to this object's Realm and row.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Hashes the Realm path, table name and row index, so two proxies for the same row share a
     * hash.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        // Starts from 17 and folds each part in with a factor of 31.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit index into 32 bits; e.g. index 5 gives 5, and index 4294967297 gives
        // 4294967297 ^ 1 = 4294967296, which narrows to 0.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Equal when both are proxies of this class for the same Realm path, table name and row index;
     * field values are not compared.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Uses exact class comparison, so an unmanaged StoryState never equals a proxy.
        if (o == null || getClass() != o.getClass()) return false;

        StoryStateRealmProxy aStoryState = (StoryStateRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aStoryState.proxyState.getRealm$realm().getPath();
        // Null-safe path comparison: two null paths count as equal.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aStoryState.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // The row index is compared last, after path and table agree.
        if (proxyState.getRow$realm().getIndex() != aStoryState.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }

}
