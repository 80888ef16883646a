/*
 * Maps the Passage model onto a Realm table. Each realmGet$/realmSet$ pair reads or writes one
 * column of the row bound in proxyState, using column indices resolved once into
 * PassageColumnInfo. The static helpers move data into that table from JSON objects or streams,
 * from unmanaged Passage graphs (copy, copyOrUpdate) and through raw row writes (insert,
 * insertOrUpdate), and back out as detached unmanaged copies. Nested Link items in the actions
 * list go to LinkRealmProxy, and where an identity cache is passed it is shared so each source
 * object maps to one row or copy. FIELD_NAMES, PassageColumnInfo and the expected schema list the
 * same 24 properties in the same order, and all three must change together.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import de.branerix.text.adventure.data.storage.realm.model.Link;
import de.branerix.text.adventure.data.storage.realm.model.Passage;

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

/**
 * Subclasses Passage so a managed instance answers every accessor from its database row instead of
 * Java fields. The per-object state lives in proxyState, columnInfo and actionsRealmList, and
 * realm$injectObjectContext fills the first two before the constructor body runs.
 */
@SuppressWarnings("all")
public class PassageRealmProxy extends Passage
    implements RealmObjectProxy, PassageRealmProxyInterface {

    /**
     * Holds the column index of each Passage property for one schema. Every getter and setter
     * looks its column up here, so the indices must come from the same schema as the row being
     * read.
     */
    static final class PassageColumnInfo extends ColumnInfo {
        /**
         * One index per persisted property, declared in FIELD_NAMES order. actionsIndex points at
         * the list-of-Link column, and every other field points at a scalar column.
         */
        long timestampIndex;
        long isReadIndex;
        long itemPositionIndex;
        long textIndex;
        long actionsIndex;
        long nameIndex;
        long pidIndex;
        long senderIndex;
        long fileNameIndex;
        long typingTimeIndex;
        long thinkingTimeIndex;
        long characterStatusOnlineIndex;
        long characterStatusOfflineIndex;
        long decisionTimerIndex;
        long defaultDecisionLinkIndex;
        long timeMessageIsReadIndex;
        long nextMessageDelayIndex;
        long userJoinedIndex;
        long userLeftIndex;
        long gameOverIndex;
        long checkPointNameIndex;
        long conditionPassageVisitedIndex;
        long conditionLinkTrueIndex;
        long conditionLinkFalseIndex;

        /**
         * Resolves each index by property name from the Passage entry of the live schema. Because
         * the lookup is by name, the physical column order in a file may differ from this
         * declaration order without breaking any accessor.
         */
        PassageColumnInfo(OsSchemaInfo schemaInfo) {
            // Sized for the 24 properties registered below. Adding a property means raising this
            // count, the builder count in createExpectedObjectSchemaInfo, and the copy method.
            super(24);
            // The table name Passage matches getSimpleClassName and the name given to the schema
            // builder, so all three must agree.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("Passage");
            this.timestampIndex = addColumnDetails("timestamp", objectSchemaInfo);
            this.isReadIndex = addColumnDetails("isRead", objectSchemaInfo);
            this.itemPositionIndex = addColumnDetails("itemPosition", objectSchemaInfo);
            this.textIndex = addColumnDetails("text", objectSchemaInfo);
            this.actionsIndex = addColumnDetails("actions", objectSchemaInfo);
            this.nameIndex = addColumnDetails("name", objectSchemaInfo);
            this.pidIndex = addColumnDetails("pid", objectSchemaInfo);
            this.senderIndex = addColumnDetails("sender", objectSchemaInfo);
            this.fileNameIndex = addColumnDetails("fileName", objectSchemaInfo);
            this.typingTimeIndex = addColumnDetails("typingTime", objectSchemaInfo);
            this.thinkingTimeIndex = addColumnDetails("thinkingTime", objectSchemaInfo);
            this.characterStatusOnlineIndex = addColumnDetails("characterStatusOnline", objectSchemaInfo);
            this.characterStatusOfflineIndex = addColumnDetails("characterStatusOffline", objectSchemaInfo);
            this.decisionTimerIndex = addColumnDetails("decisionTimer", objectSchemaInfo);
            this.defaultDecisionLinkIndex = addColumnDetails("defaultDecisionLink", objectSchemaInfo);
            this.timeMessageIsReadIndex = addColumnDetails("timeMessageIsRead", objectSchemaInfo);
            this.nextMessageDelayIndex = addColumnDetails("nextMessageDelay", objectSchemaInfo);
            this.userJoinedIndex = addColumnDetails("userJoined", objectSchemaInfo);
            this.userLeftIndex = addColumnDetails("userLeft", objectSchemaInfo);
            this.gameOverIndex = addColumnDetails("gameOver", objectSchemaInfo);
            this.checkPointNameIndex = addColumnDetails("checkPointName", objectSchemaInfo);
            this.conditionPassageVisitedIndex = addColumnDetails("conditionPassageVisited", objectSchemaInfo);
            this.conditionLinkTrueIndex = addColumnDetails("conditionLinkTrue", objectSchemaInfo);
            this.conditionLinkFalseIndex = addColumnDetails("conditionLinkFalse", objectSchemaInfo);
        }

        /**
         * Copy constructor used by copy(boolean). The base class takes the mutability flag, and
         * copy(src, this) then transfers all 24 indices from src.
         */
        PassageColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        protected final ColumnInfo copy(boolean mutable) {
            // Returns an independent copy that carries the same indices, so changing the copy's
            // mutability never affects the original.
            return new PassageColumnInfo(this, mutable);
        }

        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final PassageColumnInfo src = (PassageColumnInfo) rawSrc;
            final PassageColumnInfo dst = (PassageColumnInfo) rawDst;
            dst.timestampIndex = src.timestampIndex;
            dst.isReadIndex = src.isReadIndex;
            dst.itemPositionIndex = src.itemPositionIndex;
            dst.textIndex = src.textIndex;
            dst.actionsIndex = src.actionsIndex;
            dst.nameIndex = src.nameIndex;
            dst.pidIndex = src.pidIndex;
            dst.senderIndex = src.senderIndex;
            dst.fileNameIndex = src.fileNameIndex;
            dst.typingTimeIndex = src.typingTimeIndex;
            dst.thinkingTimeIndex = src.thinkingTimeIndex;
            dst.characterStatusOnlineIndex = src.characterStatusOnlineIndex;
            dst.characterStatusOfflineIndex = src.characterStatusOfflineIndex;
            dst.decisionTimerIndex = src.decisionTimerIndex;
            dst.defaultDecisionLinkIndex = src.defaultDecisionLinkIndex;
            dst.timeMessageIsReadIndex = src.timeMessageIsReadIndex;
            dst.nextMessageDelayIndex = src.nextMessageDelayIndex;
            dst.userJoinedIndex = src.userJoinedIndex;
            dst.userLeftIndex = src.userLeftIndex;
            dst.gameOverIndex = src.gameOverIndex;
            dst.checkPointNameIndex = src.checkPointNameIndex;
            dst.conditionPassageVisitedIndex = src.conditionPassageVisitedIndex;
            dst.conditionLinkTrueIndex = src.conditionLinkTrueIndex;
            dst.conditionLinkFalseIndex = src.conditionLinkFalseIndex;
        }
    }

    /**
     * Built once at class load and handed out unchanged by getExpectedObjectSchemaInfo. It is
     * initialised before the static block below, but the two are independent of each other.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();
    /**
     * Property names in declaration order, exposed through getFieldNames. It is wrapped with
     * unmodifiableList, so any caller that tries to add or remove a name gets
     * UnsupportedOperationException.
     */
    private static final List<String> FIELD_NAMES;
    static {
        // The order here must match the PassageColumnInfo constructor and the schema builder, all
        // 24 names.
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("timestamp");
        fieldNames.add("isRead");
        fieldNames.add("itemPosition");
        fieldNames.add("text");
        fieldNames.add("actions");
        fieldNames.add("name");
        fieldNames.add("pid");
        fieldNames.add("sender");
        fieldNames.add("fileName");
        fieldNames.add("typingTime");
        fieldNames.add("thinkingTime");
        fieldNames.add("characterStatusOnline");
        fieldNames.add("characterStatusOffline");
        fieldNames.add("decisionTimer");
        fieldNames.add("defaultDecisionLink");
        fieldNames.add("timeMessageIsRead");
        fieldNames.add("nextMessageDelay");
        fieldNames.add("userJoined");
        fieldNames.add("userLeft");
        fieldNames.add("gameOver");
        fieldNames.add("checkPointName");
        fieldNames.add("conditionPassageVisited");
        fieldNames.add("conditionLinkTrue");
        fieldNames.add("conditionLinkFalse");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * Index table for this object's schema, set by realm$injectObjectContext. Until then it is
     * null, so any accessor called before injection fails with NullPointerException.
     */
    private PassageColumnInfo columnInfo;
    /**
     * Binds this object to its Realm and row. A null value means injection has not run yet, and
     * realm$injectObjectContext uses exactly that as its run-once guard.
     */
    private ProxyState<Passage> proxyState;
    /**
     * Lazily built wrapper around the actions list column. Once created, every later
     * realmGet$actions call on this proxy returns the same instance.
     */
    private RealmList<Link> actionsRealmList;

    /**
     * Dereferences proxyState, so realm$injectObjectContext must already have run during
     * superclass construction. Marking construction finished switches every setter from the
     * default-value path to the checked managed-write path.
     */
    PassageRealmProxy() {
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }
        // Reads the context prepared for the object now being built, so its row and column info
        // must describe this very object.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (PassageColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<Passage>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // acceptDefaultValue decides whether setters called during construction write to the row
        // at all. excludeFields is consulted only by realmSet$actions, to skip that property.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * Checks the owning Realm before reading, so a closed Realm throws instead of returning data
     * from a dead row. The column is a nullable string, so an unset value reads back as null.
     */
    @SuppressWarnings("cast")
    public String realmGet$timestamp() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.timestampIndex);
    }

    /**
     * A write during construction goes through the Table with the default flag, and only when the
     * context accepts default values; otherwise the assigned value is dropped. After construction
     * the Realm is checked first, and then a null clears the column while any other value
     * overwrites it.
     */
    public void realmSet$timestamp(String value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            // A null is stored as a real null because the schema declares this string column as
            // not required.
            if (value == null) {
                row.getTable().setNull(columnInfo.timestampIndex, row.getIndex(), true);
                return;
            }
            // The trailing true marks the write as a default value rather than an ordinary
            // assignment.
            row.getTable().setString(columnInfo.timestampIndex, row.getIndex(), value, true);
            return;
        } else {
            // Post-construction writes are validated against the Realm before touching the row.
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.timestampIndex);
                return;
            }
            proxyState.getRow$realm().setString(columnInfo.timestampIndex, value);
            return;
        }
    }

    /**
     * Boolean column declared required, so the read never has to deal with null.
     */
    public boolean realmGet$isRead() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.isReadIndex);
    }

    /**
     * The primitive parameter rules out null, so the setter has no null branch. The JSON readers
     * reject an explicit null for this key for the same reason.
     */
    public void realmSet$isRead(boolean value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.isReadIndex, row.getIndex(), value, true);
            return;
        } else {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setBoolean(columnInfo.isReadIndex, value);
            return;
        }
    }

    /**
     * Required 64-bit integer column, returned as a long without narrowing, unlike the int-typed
     * properties further down.
     */
    public long realmGet$itemPosition() {
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.itemPositionIndex);
    }

    /**
     * Same two-path scheme as the boolean setter, using setLong on the itemPosition column.
     */
    public void realmSet$itemPosition(long value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.itemPositionIndex, row.getIndex(), value, true);
            return;
        } else {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.itemPositionIndex, value);
            return;
        }
    }

    /**
     * Nullable string column holding the passage text, read with the same validity check as the
     * other getters.
     */
    @SuppressWarnings("cast")
    public String realmGet$text() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.textIndex);
    }

    /**
     * Same construction and managed paths as realmSet$timestamp, targeting the text column. A null
     * value clears it.
     */
    public void realmSet$text(String value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.textIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.textIndex, row.getIndex(), value, true);
            return;
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.textIndex);
                return;
            }
            proxyState.getRow$realm().setString(columnInfo.textIndex, value);
            return;
        }
    }

    /**
     * Builds the RealmList over the row's list column on the first call and keeps it in
     * actionsRealmList. The list is live, so later calls see changes made through any path. The
     * validity check still runs on every call, even when the cached list is returned.
     */
    public RealmList<Link> realmGet$actions() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (actionsRealmList != null) {
            return actionsRealmList;
        } else {
            // The OsList refers to the same list column in the row, so anything added through the
            // wrapper changes the stored row.
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.actionsIndex);
            actionsRealmList = new RealmList<Link>(Link.class, osList, proxyState.getRealm$realm());
            return actionsRealmList;
        }
    }

    /**
     * During construction, a call that is not accepting defaults or that names an excluded field
     * returns without touching the row; otherwise an unmanaged list is first rebuilt so every
     * non-null element is managed. The row's list is then overwritten in place when the lengths
     * match, or cleared and refilled when they do not.
     */
    public void realmSet$actions(RealmList<Link> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // The exclusion lets a creator that fills actions itself, such as
            // createOrUpdateUsingJsonObject, stop a default list from being written first.
            if (proxyState.getExcludeFields$realm().contains("actions")) {
                return;
            }
            // A managed list is used as it is. Only an unmanaged list needs its elements converted
            // before their row indices can be stored.
            if (value != null && !value.isManaged()) {
                // The cast assumes a typed Realm. copyToRealm below adds a new Link row for each
                // unmanaged element, so a Link object passed here unmanaged ends up duplicated as
                // a separate managed copy.
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<Link> managedActionsList = new RealmList<Link>();
                Iterator<Link> it = value.iterator();
                while (it.hasNext()) {
                    Link linkItem = it.next();
                    // Null items and items that are already managed are carried over unchanged,
                    // and the position of each item is kept.
                    if (linkItem == null || RealmObject.isManaged(linkItem)) {
                        managedActionsList.add(linkItem);
                    } else {
                        managedActionsList.add(realm.copyToRealm(linkItem));
                    }
                }
                // From here on, value refers to the rebuilt list, so the shared code below only
                // ever sees managed elements.
                value = managedActionsList;
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        OsList links = proxyState.getRow$realm().getModelList(columnInfo.actionsIndex);
        // objects is 0 for a null value, so neither loop below runs in that case.
        int objects = (value == null) ? 0 : value.size();
        // Example: replacing a 3-item list with another 3-item list takes this branch and makes
        // three setRow calls. Replacing it with a 2-item list takes the other branch, which clears
        // all 3 entries and then adds 2.
        if (value != null && value.size() == links.size()) {
            // For lists of equal lengths, we need to set each element directly as doing it by
            // removing all and adding again can lead to a lot of unnecessary updates in OsList.
            Link linkItem;
            for (int i = 0; i < objects; i++) {
                linkItem = value.get(i);
                // Each element must be a valid managed object of this Realm. Its row index is what
                // the list actually stores.
                proxyState.checkValidObject(linkItem);
                links.setRow(i, ((RealmObjectProxy) linkItem).realmGet$proxyState().getRow$realm().getIndex());
            }
        } else {
            // Clearing happens before the null check, so setting actions to null leaves an empty
            // list, not a null column.
            links.removeAll();
            if (value == null) {
                return;
            }
            for (int i = 0; i < objects; i++) {
                Link linkItem = value.get(i);
                proxyState.checkValidObject(linkItem);
                // The entries are appended in the source order, so position i in value becomes
                // position i in the stored list.
                links.addRow(((RealmObjectProxy) linkItem).realmGet$proxyState().getRow$realm().getIndex());
            }
        }
    }

    /**
     * Nullable string column read under the same validity check as the other getters.
     */
    @SuppressWarnings("cast")
    public String realmGet$name() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.nameIndex);
    }

    /**
     * Same two-path write as realmSet$timestamp, on the name column. A null value clears the
     * column.
     */
    public void realmSet$name(String value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.nameIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.nameIndex, row.getIndex(), value, true);
            return;
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.nameIndex);
                return;
            }
            proxyState.getRow$realm().setString(columnInfo.nameIndex, value);
            return;
        }
    }

    /**
     * Required 64-bit integer column, returned as it is stored.
     */
    public long realmGet$pid() {
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.pidIndex);
    }

    /**
     * Required long column, so there is no null branch. Both the JSON paths throw before reaching
     * this setter if the input holds null.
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
     * Nullable string column for the sender value.
     */
    @SuppressWarnings("cast")
    public String realmGet$sender() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.senderIndex);
    }

    /**
     * Same pattern as the other nullable string setters: construction-time default write or
     * checked managed write, with null clearing the column.
     */
    public void realmSet$sender(String value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.senderIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.senderIndex, row.getIndex(), value, true);
            return;
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.senderIndex);
                return;
            }
            proxyState.getRow$realm().setString(columnInfo.senderIndex, value);
            return;
        }
    }

    /**
     * Nullable string column. The value is returned exactly as stored, with no path handling
     * applied.
     */
    @SuppressWarnings("cast")
    public String realmGet$fileName() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.fileNameIndex);
    }

    /**
     * Writes or clears the fileName column under the same construction rules as
     * realmSet$timestamp.
     */
    public void realmSet$fileName(String value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.fileNameIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.fileNameIndex, row.getIndex(), value, true);
            return;
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.fileNameIndex);
                return;
            }
            proxyState.getRow$realm().setString(columnInfo.fileNameIndex, value);
            return;
        }
    }

    /**
     * The column holds a long, and the cast narrows it to int, so a value outside the int range
     * stored by other means would wrap. A value written through realmSet$typingTime is widened
     * from int and reads back unchanged.
     */
    public int realmGet$typingTime() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.typingTimeIndex);
    }

    /**
     * The int is widened to long by setLong. The column is required, so there is no null branch.
     */
    public void realmSet$typingTime(int value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.typingTimeIndex, row.getIndex(), value, true);
            return;
        } else {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.typingTimeIndex, value);
            return;
        }
    }

    /**
     * Required integer column narrowed to int on read, with the same wrap-around caveat as
     * realmGet$typingTime.
     */
    public int realmGet$thinkingTime() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.thinkingTimeIndex);
    }

    /**
     * Widened to long on write. It follows the same construction-time default rules as the other
     * primitive setters.
     */
    public void realmSet$thinkingTime(int value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.thinkingTimeIndex, row.getIndex(), value, true);
            return;
        } else {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.thinkingTimeIndex, value);
            return;
        }
    }

    /**
     * Nullable string column for the online status text.
     */
    @SuppressWarnings("cast")
    public String realmGet$characterStatusOnline() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.characterStatusOnlineIndex);
    }

    /**
     * Same nullable string write pattern, on the characterStatusOnline column.
     */
    public void realmSet$characterStatusOnline(String value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.characterStatusOnlineIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.characterStatusOnlineIndex, row.getIndex(), value, true);
            return;
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.characterStatusOnlineIndex);
                return;
            }
            proxyState.getRow$realm().setString(columnInfo.characterStatusOnlineIndex, value);
            return;
        }
    }

    /**
     * Nullable string column for the offline status text.
     */
    @SuppressWarnings("cast")
    public String realmGet$characterStatusOffline() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.characterStatusOfflineIndex);
    }

    /**
     * Same nullable string write pattern, on the characterStatusOffline column.
     */
    public void realmSet$characterStatusOffline(String value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.characterStatusOfflineIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.characterStatusOfflineIndex, row.getIndex(), value, true);
            return;
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.characterStatusOfflineIndex);
                return;
            }
            proxyState.getRow$realm().setString(columnInfo.characterStatusOfflineIndex, value);
            return;
        }
    }

    /**
     * Required integer column narrowed to int. The stored long is cast without any range check.
     */
    public int realmGet$decisionTimer() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.decisionTimerIndex);
    }

    /**
     * Required column. The int value is widened on write and is never null.
     */
    public void realmSet$decisionTimer(int value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.decisionTimerIndex, row.getIndex(), value, true);
            return;
        } else {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.decisionTimerIndex, value);
            return;
        }
    }

    /**
     * Nullable string column. It holds text, not a reference to a Link row, so no link handling
     * applies here.
     */
    @SuppressWarnings("cast")
    public String realmGet$defaultDecisionLink() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.defaultDecisionLinkIndex);
    }

    /**
     * Plain string write. Changing this value does not touch the actions list or any Link row.
     */
    public void realmSet$defaultDecisionLink(String value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.defaultDecisionLinkIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.defaultDecisionLinkIndex, row.getIndex(), value, true);
            return;
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.defaultDecisionLinkIndex);
                return;
            }
            proxyState.getRow$realm().setString(columnInfo.defaultDecisionLinkIndex, value);
            return;
        }
    }

    /**
     * Required integer column narrowed to int when read.
     */
    public int realmGet$timeMessageIsRead() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.timeMessageIsReadIndex);
    }

    /**
     * Required column. The int value is widened to long on write.
     */
    public void realmSet$timeMessageIsRead(int value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.timeMessageIsReadIndex, row.getIndex(), value, true);
            return;
        } else {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.timeMessageIsReadIndex, value);
            return;
        }
    }

    /**
     * Required integer column narrowed to int when read.
     */
    public int realmGet$nextMessageDelay() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.nextMessageDelayIndex);
    }

    /**
     * Same required-integer write path as the other int setters.
     */
    public void realmSet$nextMessageDelay(int value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.nextMessageDelayIndex, row.getIndex(), value, true);
            return;
        } else {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.nextMessageDelayIndex, value);
            return;
        }
    }

    /**
     * Nullable string column. Only its text is persisted, with no interpretation of its contents.
     */
    @SuppressWarnings("cast")
    public String realmGet$userJoined() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.userJoinedIndex);
    }

    /**
     * Same nullable string write pattern, on the userJoined column.
     */
    public void realmSet$userJoined(String value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.userJoinedIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.userJoinedIndex, row.getIndex(), value, true);
            return;
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.userJoinedIndex);
                return;
            }
            proxyState.getRow$realm().setString(columnInfo.userJoinedIndex, value);
            return;
        }
    }

    /**
     * Nullable string column, read with the same validity check as the other getters.
     */
    @SuppressWarnings("cast")
    public String realmGet$userLeft() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.userLeftIndex);
    }

    /**
     * Same nullable string write pattern, on the userLeft column.
     */
    public void realmSet$userLeft(String value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.userLeftIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.userLeftIndex, row.getIndex(), value, true);
            return;
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.userLeftIndex);
                return;
            }
            proxyState.getRow$realm().setString(columnInfo.userLeftIndex, value);
            return;
        }
    }

    /**
     * Stored as a nullable string, not a boolean, so null, an empty string and any other text are
     * all distinct stored values.
     */
    @SuppressWarnings("cast")
    public String realmGet$gameOver() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.gameOverIndex);
    }

    /**
     * Writes the gameOver text, or clears it when given null, under the usual construction rules.
     */
    public void realmSet$gameOver(String value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.gameOverIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.gameOverIndex, row.getIndex(), value, true);
            return;
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.gameOverIndex);
                return;
            }
            proxyState.getRow$realm().setString(columnInfo.gameOverIndex, value);
            return;
        }
    }

    /**
     * Nullable string column for the checkpoint name.
     */
    @SuppressWarnings("cast")
    public String realmGet$checkPointName() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.checkPointNameIndex);
    }

    /**
     * Same nullable string write pattern, on the checkPointName column.
     */
    public void realmSet$checkPointName(String value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.checkPointNameIndex, row.getIndex(), true);
                return;
            }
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

    /**
     * Nullable string column. Only its text is stored, and nothing here checks it against other
     * passages.
     */
    @SuppressWarnings("cast")
    public String realmGet$conditionPassageVisited() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.conditionPassageVisitedIndex);
    }

    /**
     * Same nullable string write pattern, on the conditionPassageVisited column.
     */
    public void realmSet$conditionPassageVisited(String value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.conditionPassageVisitedIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.conditionPassageVisitedIndex, row.getIndex(), value, true);
            return;
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.conditionPassageVisitedIndex);
                return;
            }
            proxyState.getRow$realm().setString(columnInfo.conditionPassageVisitedIndex, value);
            return;
        }
    }

    /**
     * Nullable string column, independent of the actions list.
     */
    @SuppressWarnings("cast")
    public String realmGet$conditionLinkTrue() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.conditionLinkTrueIndex);
    }

    /**
     * Same nullable string write pattern, on the conditionLinkTrue column.
     */
    public void realmSet$conditionLinkTrue(String value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.conditionLinkTrueIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.conditionLinkTrueIndex, row.getIndex(), value, true);
            return;
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.conditionLinkTrueIndex);
                return;
            }
            proxyState.getRow$realm().setString(columnInfo.conditionLinkTrueIndex, value);
            return;
        }
    }

    /**
     * Nullable string column, independent of the actions list.
     */
    @SuppressWarnings("cast")
    public String realmGet$conditionLinkFalse() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.conditionLinkFalseIndex);
    }

    /**
     * Same nullable string write pattern, on the conditionLinkFalse column. This is the last of
     * the 24 property accessors.
     */
    public void realmSet$conditionLinkFalse(String value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.conditionLinkFalseIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.conditionLinkFalseIndex, row.getIndex(), value, true);
            return;
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.conditionLinkFalseIndex);
                return;
            }
            proxyState.getRow$realm().setString(columnInfo.conditionLinkFalseIndex, value);
            return;
        }
    }

    /**
     * Declares 24 persisted properties and no computed ones, in FIELD_NAMES order. The three flags
     * of addPersistedProperty are primary key, indexed and required. None of the properties is a
     * key or indexed, and only the boolean and integer ones are required, which is why their
     * setters take primitives and the JSON readers reject null for them.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // The counts 24 and 0 must match the number of persisted and computed properties added
        // below.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("Passage", 24, 0);
        builder.addPersistedProperty("timestamp", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("isRead", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("itemPosition", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("text", RealmFieldType.STRING, false, false, false);
        // actions is a list of references to rows of the Link table, so it is registered as a link
        // property instead of a plain value column.
        builder.addPersistedLinkProperty("actions", RealmFieldType.LIST, "Link");
        builder.addPersistedProperty("name", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("pid", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("sender", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("fileName", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("typingTime", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("thinkingTime", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("characterStatusOnline", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("characterStatusOffline", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("decisionTimer", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("defaultDecisionLink", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("timeMessageIsRead", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("nextMessageDelay", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("userJoined", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("userLeft", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("gameOver", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("checkPointName", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("conditionPassageVisited", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("conditionLinkTrue", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("conditionLinkFalse", RealmFieldType.STRING, false, false, false);
        return builder.build();
    }

    /**
     * Returns the single instance built at class load, so every caller shares the same schema
     * description.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Creates a fresh index table for the given schema. The column indices depend on that schema,
     * not on this class.
     */
    public static PassageColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new PassageColumnInfo(schemaInfo);
    }

    /**
     * Returns the shared read-only name list, so callers cannot change it.
     */
    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * The table name used for Passage. It must stay equal to the names used in PassageColumnInfo
     * and createExpectedObjectSchemaInfo.
     */
    public static String getSimpleClassName() {
        return "Passage";
    }

    /**
     * Creates a new managed Passage in realm and then assigns only the keys that are present in
     * json. Absent keys keep whatever the construction step wrote. No property is a primary key,
     * so update never selects an existing row here; it is only forwarded to LinkRealmProxy for the
     * nested links.
     */
    public static Passage createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // actions is excluded from the construction-time defaults when json supplies it, so the
        // list built below is not preceded by a default assignment.
        final List<String> excludeFields = new ArrayList<String>(1);
        if (json.has("actions")) {
            excludeFields.add("actions");
        }
        // true lets construction-time setters write defaults for every property that is not
        // excluded.
        Passage obj = realm.createObjectInternal(Passage.class, true, excludeFields);

        final PassageRealmProxyInterface objProxy = (PassageRealmProxyInterface) obj;
        if (json.has("timestamp")) {
            // A JSON null clears the nullable string. Otherwise getString also accepts non-string
            // values, for example turning a number into its text form.
            if (json.isNull("timestamp")) {
                objProxy.realmSet$timestamp(null);
            } else {
                objProxy.realmSet$timestamp((String) json.getString("timestamp"));
            }
        }
        if (json.has("isRead")) {
            // A required column rejects an explicit null with IllegalArgumentException. The row
            // created above is already in realm when this throws.
            if (json.isNull("isRead")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'isRead' to null.");
            } else {
                objProxy.realmSet$isRead((boolean) json.getBoolean("isRead"));
            }
        }
        if (json.has("itemPosition")) {
            if (json.isNull("itemPosition")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'itemPosition' to null.");
            } else {
                // getLong converts numeric values, so a fractional number such as 2.9 is truncated
                // to 2. A value it cannot convert throws JSONException.
                objProxy.realmSet$itemPosition((long) json.getLong("itemPosition"));
            }
        }
        if (json.has("text")) {
            if (json.isNull("text")) {
                objProxy.realmSet$text(null);
            } else {
                objProxy.realmSet$text((String) json.getString("text"));
            }
        }
        if (json.has("actions")) {
            if (json.isNull("actions")) {
                // A JSON null empties the list through realmSet$actions(null). The list column
                // itself never becomes null.
                objProxy.realmSet$actions(null);
            } else {
                // The current list is cleared first, and then each array element becomes a Link
                // added in array order. getJSONObject throws JSONException if an element is not an
                // object.
                objProxy.realmGet$actions().clear();
                JSONArray array = json.getJSONArray("actions");
                for (int i = 0; i < array.length(); i++) {
                    JSONObject item = array.getJSONObject(i);
                    // Each element may create or update a Link row, depending on the rules of
                    // LinkRealmProxy, and update is passed through to it.
                    Link realmObject = LinkRealmProxy.createOrUpdateUsingJsonObject(realm, item, update);
                    objProxy.realmGet$actions().add(realmObject);
                }
            }
        }
        if (json.has("name")) {
            if (json.isNull("name")) {
                // Nullable string, so an explicit JSON null clears the stored name.
                objProxy.realmSet$name(null);
            } else {
                objProxy.realmSet$name((String) json.getString("name"));
            }
        }
        if (json.has("pid")) {
            if (json.isNull("pid")) {
                // Required long, so a null pid is rejected just like isRead and itemPosition.
                throw new IllegalArgumentException("Trying to set non-nullable field 'pid' to null.");
            } else {
                objProxy.realmSet$pid((long) json.getLong("pid"));
            }
        }
        if (json.has("sender")) {
            if (json.isNull("sender")) {
                // Nullable string, cleared by an explicit JSON null.
                objProxy.realmSet$sender(null);
            } else {
                objProxy.realmSet$sender((String) json.getString("sender"));
            }
        }
        if (json.has("fileName")) {
            if (json.isNull("fileName")) {
                // Nullable string, cleared by an explicit JSON null.
                objProxy.realmSet$fileName(null);
            } else {
                objProxy.realmSet$fileName((String) json.getString("fileName"));
            }
        }
        if (json.has("typingTime")) {
            if (json.isNull("typingTime")) {
                // Required int column. An explicit null throws, while getInt truncates a
                // fractional number, so 1.7 is stored as 1.
                throw new IllegalArgumentException("Trying to set non-nullable field 'typingTime' to null.");
            } else {
                objProxy.realmSet$typingTime((int) json.getInt("typingTime"));
            }
        }
        if (json.has("thinkingTime")) {
            if (json.isNull("thinkingTime")) {
                // Required int column, with the same null rejection and truncation as typingTime.
                throw new IllegalArgumentException("Trying to set non-nullable field 'thinkingTime' to null.");
            } else {
                objProxy.realmSet$thinkingTime((int) json.getInt("thinkingTime"));
            }
        }
        if (json.has("characterStatusOnline")) {
            if (json.isNull("characterStatusOnline")) {
                // Nullable string, cleared by an explicit JSON null.
                objProxy.realmSet$characterStatusOnline(null);
            } else {
                objProxy.realmSet$characterStatusOnline((String) json.getString("characterStatusOnline"));
            }
        }
        if (json.has("characterStatusOffline")) {
            if (json.isNull("characterStatusOffline")) {
                // Nullable string, cleared by an explicit JSON null.
                objProxy.realmSet$characterStatusOffline(null);
            } else {
                objProxy.realmSet$characterStatusOffline((String) json.getString("characterStatusOffline"));
            }
        }
        if (json.has("decisionTimer")) {
            if (json.isNull("decisionTimer")) {
                // Required int column. A null value throws before the setter is called.
                throw new IllegalArgumentException("Trying to set non-nullable field 'decisionTimer' to null.");
            } else {
                objProxy.realmSet$decisionTimer((int) json.getInt("decisionTimer"));
            }
        }
        if (json.has("defaultDecisionLink")) {
            if (json.isNull("defaultDecisionLink")) {
                // Nullable string, so a JSON null clears it instead of throwing.
                objProxy.realmSet$defaultDecisionLink(null);
            } else {
                objProxy.realmSet$defaultDecisionLink((String) json.getString("defaultDecisionLink"));
            }
        }
        if (json.has("timeMessageIsRead")) {
            if (json.isNull("timeMessageIsRead")) {
                // Required int column. A null value throws before the setter is called.
                throw new IllegalArgumentException("Trying to set non-nullable field 'timeMessageIsRead' to null.");
            } else {
                objProxy.realmSet$timeMessageIsRead((int) json.getInt("timeMessageIsRead"));
            }
        }
        if (json.has("nextMessageDelay")) {
            if (json.isNull("nextMessageDelay")) {
                // Required int column. A null value throws before the setter is called.
                throw new IllegalArgumentException("Trying to set non-nullable field 'nextMessageDelay' to null.");
            } else {
                objProxy.realmSet$nextMessageDelay((int) json.getInt("nextMessageDelay"));
            }
        }
        if (json.has("userJoined")) {
            if (json.isNull("userJoined")) {
                // Nullable string, cleared by an explicit JSON null.
                objProxy.realmSet$userJoined(null);
            } else {
                objProxy.realmSet$userJoined((String) json.getString("userJoined"));
            }
        }
        if (json.has("userLeft")) {
            if (json.isNull("userLeft")) {
                // Nullable string, cleared by an explicit JSON null.
                objProxy.realmSet$userLeft(null);
            } else {
                objProxy.realmSet$userLeft((String) json.getString("userLeft"));
            }
        }
        if (json.has("gameOver")) {
            if (json.isNull("gameOver")) {
                // Nullable string, so a JSON null is stored as null rather than as a false or
                // empty value.
                objProxy.realmSet$gameOver(null);
            } else {
                objProxy.realmSet$gameOver((String) json.getString("gameOver"));
            }
        }
        if (json.has("checkPointName")) {
            if (json.isNull("checkPointName")) {
                // Nullable string, cleared by an explicit JSON null.
                objProxy.realmSet$checkPointName(null);
            } else {
                objProxy.realmSet$checkPointName((String) json.getString("checkPointName"));
            }
        }
        if (json.has("conditionPassageVisited")) {
            if (json.isNull("conditionPassageVisited")) {
                // Nullable string, cleared by an explicit JSON null.
                objProxy.realmSet$conditionPassageVisited(null);
            } else {
                objProxy.realmSet$conditionPassageVisited((String) json.getString("conditionPassageVisited"));
            }
        }
        if (json.has("conditionLinkTrue")) {
            if (json.isNull("conditionLinkTrue")) {
                // Nullable string, cleared by an explicit JSON null.
                objProxy.realmSet$conditionLinkTrue(null);
            } else {
                objProxy.realmSet$conditionLinkTrue((String) json.getString("conditionLinkTrue"));
            }
        }
        if (json.has("conditionLinkFalse")) {
            if (json.isNull("conditionLinkFalse")) {
                // Nullable string, cleared by an explicit JSON null. This is the last key read
                // from json.
                objProxy.realmSet$conditionLinkFalse(null);
            } else {
                objProxy.realmSet$conditionLinkFalse((String) json.getString("conditionLinkFalse"));
            }
        }
        // Returns the managed object whose row was just filled.
        return obj;
    }

    /**
     * Reads one JSON object token by token into an unmanaged Passage and copies it into realm only
     * at the end, so no Passage row is written before the whole object has been read. Unknown
     * names are skipped, a repeated name overwrites the earlier value, and a missing name leaves
     * the field as new Passage() set it.
     */
    public static Passage createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // Not attached to any Realm until the copyToRealm call at the end, so the setters below
        // fill a detached object.
        Passage obj = new Passage();
        final PassageRealmProxyInterface objProxy = (PassageRealmProxyInterface) obj;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("timestamp")) {
                // peek separates a JSON null from a real value. A null token must still be
                // consumed with skipValue before the next name is read.
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$timestamp((String) reader.nextString());
                } else {
                    reader.skipValue();
                    // Consuming the null first keeps the reader aligned, and then the nullable
                    // field is cleared.
                    objProxy.realmSet$timestamp(null);
                }
            } else if (name.equals("isRead")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$isRead((boolean) reader.nextBoolean());
                } else {
                    // skipValue runs before the throw, so the reader sits after the null. The
                    // exception still aborts the whole read, and nothing is copied into realm.
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'isRead' to null.");
                }
            } else if (name.equals("itemPosition")) {
                if (reader.peek() != JsonToken.NULL) {
                    // nextLong throws if the token is not a number that fits a long.
                    objProxy.realmSet$itemPosition((long) reader.nextLong());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'itemPosition' to null.");
                }
            } else if (name.equals("text")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$text((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$text(null);
                }
            } else if (name.equals("actions")) {
                // A null list value is consumed and turned into realmSet$actions(null).
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$actions(null);
                } else {
                    // A fresh list replaces any earlier value, so if actions appears twice only
                    // the last array survives.
                    objProxy.realmSet$actions(new RealmList<Link>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        // LinkRealmProxy reads each element from the same reader and must consume
                        // exactly one value, or the loop would lose its place in the array.
                        Link item = LinkRealmProxy.createUsingJsonStream(realm, reader);
                        objProxy.realmGet$actions().add(item);
                    }
                    // endArray must follow once hasNext reports no more elements, which closes the
                    // actions array before the next name.
                    reader.endArray();
                }
            } else if (name.equals("name")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$name((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$name(null);
                }
            } else if (name.equals("pid")) {
                if (reader.peek() != JsonToken.NULL) {
                    // Required long. A numeric value is read with nextLong, and a null is
                    // rejected.
                    objProxy.realmSet$pid((long) reader.nextLong());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'pid' to null.");
                }
            } else if (name.equals("sender")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$sender((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$sender(null);
                }
            } else if (name.equals("fileName")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$fileName((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$fileName(null);
                }
            } else if (name.equals("typingTime")) {
                if (reader.peek() != JsonToken.NULL) {
                    // nextInt throws NumberFormatException for a number that is not an exact int,
                    // such as 1.5.
                    objProxy.realmSet$typingTime((int) reader.nextInt());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'typingTime' to null.");
                }
            } else if (name.equals("thinkingTime")) {
                if (reader.peek() != JsonToken.NULL) {
                    // Required int, read with nextInt and rejected when null.
                    objProxy.realmSet$thinkingTime((int) reader.nextInt());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'thinkingTime' to null.");
                }
            } else if (name.equals("characterStatusOnline")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$characterStatusOnline((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$characterStatusOnline(null);
                }
            } else if (name.equals("characterStatusOffline")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$characterStatusOffline((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$characterStatusOffline(null);
                }
            } else if (name.equals("decisionTimer")) {
                if (reader.peek() != JsonToken.NULL) {
                    // Required int, read with nextInt and rejected when null.
                    objProxy.realmSet$decisionTimer((int) reader.nextInt());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'decisionTimer' to null.");
                }
            } else if (name.equals("defaultDecisionLink")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$defaultDecisionLink((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$defaultDecisionLink(null);
                }
            } else if (name.equals("timeMessageIsRead")) {
                if (reader.peek() != JsonToken.NULL) {
                    // Required int, read with nextInt and rejected when null.
                    objProxy.realmSet$timeMessageIsRead((int) reader.nextInt());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'timeMessageIsRead' to null.");
                }
            } else if (name.equals("nextMessageDelay")) {
                if (reader.peek() != JsonToken.NULL) {
                    // Required int, read with nextInt and rejected when null.
                    objProxy.realmSet$nextMessageDelay((int) reader.nextInt());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'nextMessageDelay' to null.");
                }
            } else if (name.equals("userJoined")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$userJoined((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$userJoined(null);
                }
            } else if (name.equals("userLeft")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$userLeft((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$userLeft(null);
                }
            } else if (name.equals("gameOver")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$gameOver((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$gameOver(null);
                }
            } else if (name.equals("checkPointName")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$checkPointName((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$checkPointName(null);
                }
            } else if (name.equals("conditionPassageVisited")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$conditionPassageVisited((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$conditionPassageVisited(null);
                }
            } else if (name.equals("conditionLinkTrue")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$conditionLinkTrue((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$conditionLinkTrue(null);
                }
            } else if (name.equals("conditionLinkFalse")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$conditionLinkFalse((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$conditionLinkFalse(null);
                }
            } else {
                // Unrecognised names are skipped together with any nested object or array, so
                // extra keys are tolerated.
                reader.skipValue();
            }
        }
        // Closes the object, so the reader is left just after this Passage for the caller.
        reader.endObject();
        // Returns the managed copy made by copyToRealm, not obj, so callers must use the return
        // value.
        return realm.copyToRealm(obj);
    }

    /**
     * Returns an object managed by realm for the given Passage. A proxy managed by a Realm on
     * another thread is rejected, and one managed by a Realm with the same path is returned
     * unchanged, so no duplicate row is made. Anything else is taken from cache if it was already
     * copied in this operation, or passed to copy.
     */
    public static Passage copyOrUpdate(Realm realm, Passage object, boolean update,
        Map<RealmModel, RealmObjectProxy> cache) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy cachedRealmObject = (RealmObjectProxy)object;
            if (cachedRealmObject.realmGet$proxyState().getRealm$realm() != null) {
                BaseRealm otherRealm = cachedRealmObject.realmGet$proxyState().getRealm$realm();
                // A proxy from another thread's Realm cannot be read here, so the method throws
                // instead of trying to copy it.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other" +
                        " threads cannot be copied into this Realm instance.");
                }
                // The same path means the same database file, so the object can be used directly.
                // A managed object from a Realm with a different path falls through and is copied.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        Object cachedRealmModel = cache.get(object);
        // cache maps each source object to its managed copy for the current operation, so an
        // object reached twice produces one row.
        return (cachedRealmModel != null) ? (Passage)cachedRealmModel : copy(realm, object, update, cache);
    }

    /**
     * Creates a fresh row without defaults and copies each field from newObject. The new proxy is
     * put in cache before any field is copied, so a reference back to newObject met while copying
     * actions resolves to this copy instead of starting another.
     */
    public static Passage copy(Realm realm, Passage newObject, boolean update,
        Map<RealmModel, RealmObjectProxy> cache) {
        Object realmObject = cache.get(newObject);
        if (realmObject != null) {
            return (Passage) realmObject;
        }

        // false turns off construction-time defaults, since every field is set explicitly below.
        Passage realmObject_ = realm.createObjectInternal(Passage.class, false, Collections.<String>emptyList());
        cache.put(newObject, (RealmObjectProxy) realmObject_);
        PassageRealmProxyInterface realmObjectSource = (PassageRealmProxyInterface) newObject;
        PassageRealmProxyInterface realmObjectCopy = (PassageRealmProxyInterface) realmObject_;

        realmObjectCopy.realmSet$timestamp(realmObjectSource.realmGet$timestamp());
        realmObjectCopy.realmSet$isRead(realmObjectSource.realmGet$isRead());
        realmObjectCopy.realmSet$itemPosition(realmObjectSource.realmGet$itemPosition());
        realmObjectCopy.realmSet$text(realmObjectSource.realmGet$text());

        RealmList<Link> actionsList = realmObjectSource.realmGet$actions();
        // Skipped when the source has no list, which leaves the new row's list empty.
        if (actionsList != null) {
            RealmList<Link> actionsRealmList = realmObjectCopy.realmGet$actions();
            // Cleared first so the stored list holds exactly the copied items, in source order.
            actionsRealmList.clear();
            for (int i = 0; i < actionsList.size(); i++) {
                Link actionsItem = actionsList.get(i);
                // A Link already copied in this operation is reused, so two positions naming the
                // same Link point at one row.
                Link cacheactions = (Link) cache.get(actionsItem);
                if (cacheactions != null) {
                    actionsRealmList.add(cacheactions);
                } else {
                    // Otherwise LinkRealmProxy.copyOrUpdate makes or finds the managed Link,
                    // receiving the same cache and update flag.
                    actionsRealmList.add(LinkRealmProxy.copyOrUpdate(realm, actionsItem, update, cache));
                }
            }
        }

        realmObjectCopy.realmSet$name(realmObjectSource.realmGet$name());
        realmObjectCopy.realmSet$pid(realmObjectSource.realmGet$pid());
        realmObjectCopy.realmSet$sender(realmObjectSource.realmGet$sender());
        realmObjectCopy.realmSet$fileName(realmObjectSource.realmGet$fileName());
        realmObjectCopy.realmSet$typingTime(realmObjectSource.realmGet$typingTime());
        realmObjectCopy.realmSet$thinkingTime(realmObjectSource.realmGet$thinkingTime());
        realmObjectCopy.realmSet$characterStatusOnline(realmObjectSource.realmGet$characterStatusOnline());
        realmObjectCopy.realmSet$characterStatusOffline(realmObjectSource.realmGet$characterStatusOffline());
        realmObjectCopy.realmSet$decisionTimer(realmObjectSource.realmGet$decisionTimer());
        realmObjectCopy.realmSet$defaultDecisionLink(realmObjectSource.realmGet$defaultDecisionLink());
        realmObjectCopy.realmSet$timeMessageIsRead(realmObjectSource.realmGet$timeMessageIsRead());
        realmObjectCopy.realmSet$nextMessageDelay(realmObjectSource.realmGet$nextMessageDelay());
        realmObjectCopy.realmSet$userJoined(realmObjectSource.realmGet$userJoined());
        realmObjectCopy.realmSet$userLeft(realmObjectSource.realmGet$userLeft());
        realmObjectCopy.realmSet$gameOver(realmObjectSource.realmGet$gameOver());
        realmObjectCopy.realmSet$checkPointName(realmObjectSource.realmGet$checkPointName());
        realmObjectCopy.realmSet$conditionPassageVisited(realmObjectSource.realmGet$conditionPassageVisited());
        realmObjectCopy.realmSet$conditionLinkTrue(realmObjectSource.realmGet$conditionLinkTrue());
        realmObjectCopy.realmSet$conditionLinkFalse(realmObjectSource.realmGet$conditionLinkFalse());
        // Returns the managed copy, whose row now holds all 24 properties from newObject.
        return realmObject_;
    }

    /**
     * Writes object into a new row using raw native setters, without creating a managed proxy, and
     * returns the row index. An object already managed by a Realm with the same path is not
     * written again, and its existing index is returned.
     */
    public static long insert(Realm realm, Passage object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null
                && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        // Table, native pointer and column info are looked up once and reused for every column
        // write below.
        Table table = realm.getTable(Passage.class);
        long tableNativePtr = table.getNativePtr();
        PassageColumnInfo columnInfo = (PassageColumnInfo) realm.getSchema().getColumnInfo(Passage.class);
        // Always a new row: there is no primary key, so nothing matches an existing row.
        long rowIndex = OsObject.createRow(table);
        // The row is recorded before any link is written, so later lookups in the same operation
        // find this object's row.
        cache.put(object, rowIndex);
        String realmGet$timestamp = ((PassageRealmProxyInterface) object).realmGet$timestamp();
        // A null string is skipped, which leaves the column at the new row's initial value.
        if (realmGet$timestamp != null) {
            // The final false marks an ordinary write, not a default.
            Table.nativeSetString(tableNativePtr, columnInfo.timestampIndex, rowIndex, realmGet$timestamp, false);
        }
        // Primitive columns are always written, since their values can never be null.
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isReadIndex, rowIndex, ((PassageRealmProxyInterface) object).realmGet$isRead(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.itemPositionIndex, rowIndex, ((PassageRealmProxyInterface) object).realmGet$itemPosition(), false);
        String realmGet$text = ((PassageRealmProxyInterface) object).realmGet$text();
        if (realmGet$text != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.textIndex, rowIndex, realmGet$text, false);
        }

        RealmList<Link> actionsList = ((PassageRealmProxyInterface) object).realmGet$actions();
        if (actionsList != null) {
            // Wraps the new row's actions column, and items are appended in source order.
            OsList actionsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.actionsIndex);
            for (Link actionsItem : actionsList) {
                // An item already written in this operation reuses its row. Otherwise
                // LinkRealmProxy.insert writes it and returns the new index.
                Long cacheItemIndexactions = cache.get(actionsItem);
                if (cacheItemIndexactions == null) {
                    cacheItemIndexactions = LinkRealmProxy.insert(realm, actionsItem, cache);
                }
                actionsOsList.addRow(cacheItemIndexactions);
            }
        }

        String realmGet$name = ((PassageRealmProxyInterface) object).realmGet$name();
        if (realmGet$name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$name, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.pidIndex, rowIndex, ((PassageRealmProxyInterface) object).realmGet$pid(), false);
        String realmGet$sender = ((PassageRealmProxyInterface) object).realmGet$sender();
        if (realmGet$sender != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.senderIndex, rowIndex, realmGet$sender, false);
        }
        String realmGet$fileName = ((PassageRealmProxyInterface) object).realmGet$fileName();
        if (realmGet$fileName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.fileNameIndex, rowIndex, realmGet$fileName, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.typingTimeIndex, rowIndex, ((PassageRealmProxyInterface) object).realmGet$typingTime(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.thinkingTimeIndex, rowIndex, ((PassageRealmProxyInterface) object).realmGet$thinkingTime(), false);
        String realmGet$characterStatusOnline = ((PassageRealmProxyInterface) object).realmGet$characterStatusOnline();
        if (realmGet$characterStatusOnline != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.characterStatusOnlineIndex, rowIndex, realmGet$characterStatusOnline, false);
        }
        String realmGet$characterStatusOffline = ((PassageRealmProxyInterface) object).realmGet$characterStatusOffline();
        if (realmGet$characterStatusOffline != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.characterStatusOfflineIndex, rowIndex, realmGet$characterStatusOffline, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.decisionTimerIndex, rowIndex, ((PassageRealmProxyInterface) object).realmGet$decisionTimer(), false);
        String realmGet$defaultDecisionLink = ((PassageRealmProxyInterface) object).realmGet$defaultDecisionLink();
        if (realmGet$defaultDecisionLink != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.defaultDecisionLinkIndex, rowIndex, realmGet$defaultDecisionLink, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.timeMessageIsReadIndex, rowIndex, ((PassageRealmProxyInterface) object).realmGet$timeMessageIsRead(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.nextMessageDelayIndex, rowIndex, ((PassageRealmProxyInterface) object).realmGet$nextMessageDelay(), false);
        String realmGet$userJoined = ((PassageRealmProxyInterface) object).realmGet$userJoined();
        if (realmGet$userJoined != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.userJoinedIndex, rowIndex, realmGet$userJoined, false);
        }
        String realmGet$userLeft = ((PassageRealmProxyInterface) object).realmGet$userLeft();
        if (realmGet$userLeft != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.userLeftIndex, rowIndex, realmGet$userLeft, false);
        }
        String realmGet$gameOver = ((PassageRealmProxyInterface) object).realmGet$gameOver();
        if (realmGet$gameOver != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.gameOverIndex, rowIndex, realmGet$gameOver, false);
        }
        String realmGet$checkPointName = ((PassageRealmProxyInterface) object).realmGet$checkPointName();
        if (realmGet$checkPointName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.checkPointNameIndex, rowIndex, realmGet$checkPointName, false);
        }
        String realmGet$conditionPassageVisited = ((PassageRealmProxyInterface) object).realmGet$conditionPassageVisited();
        if (realmGet$conditionPassageVisited != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.conditionPassageVisitedIndex, rowIndex, realmGet$conditionPassageVisited, false);
        }
        String realmGet$conditionLinkTrue = ((PassageRealmProxyInterface) object).realmGet$conditionLinkTrue();
        if (realmGet$conditionLinkTrue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.conditionLinkTrueIndex, rowIndex, realmGet$conditionLinkTrue, false);
        }
        String realmGet$conditionLinkFalse = ((PassageRealmProxyInterface) object).realmGet$conditionLinkFalse();
        if (realmGet$conditionLinkFalse != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.conditionLinkFalseIndex, rowIndex, realmGet$conditionLinkFalse, false);
        }
        // Returns the index of the row just created and filled.
        return rowIndex;
    }

    /**
     * Batch form of insert, which fetches table and column info once for all objects. Objects
     * already in cache are skipped, and managed objects of this Realm only record their existing
     * index. Nothing is returned, and each resulting row index is left in cache.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(Passage.class);
        long tableNativePtr = table.getNativePtr();
        PassageColumnInfo columnInfo = (PassageColumnInfo) realm.getSchema().getColumnInfo(Passage.class);
        Passage object = null;
        while (objects.hasNext()) {
            // Every element must be a Passage, or the cast throws ClassCastException.
            object = (Passage) objects.next();
            // A duplicate in the iterator, or an object already written as a link target, is
            // written only once.
            if (cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null
                    && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                // The existing row is recorded instead of a new one, so links that point at this
                // object reuse it.
                cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                continue;
            }
            long rowIndex = OsObject.createRow(table);
            cache.put(object, rowIndex);
            String realmGet$timestamp = ((PassageRealmProxyInterface) object).realmGet$timestamp();
            if (realmGet$timestamp != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.timestampIndex, rowIndex, realmGet$timestamp, false);
            }
            Table.nativeSetBoolean(tableNativePtr, columnInfo.isReadIndex, rowIndex, ((PassageRealmProxyInterface) object).realmGet$isRead(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.itemPositionIndex, rowIndex, ((PassageRealmProxyInterface) object).realmGet$itemPosition(), false);
            String realmGet$text = ((PassageRealmProxyInterface) object).realmGet$text();
            if (realmGet$text != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.textIndex, rowIndex, realmGet$text, false);
            }

            RealmList<Link> actionsList = ((PassageRealmProxyInterface) object).realmGet$actions();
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

            String realmGet$name = ((PassageRealmProxyInterface) object).realmGet$name();
            if (realmGet$name != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$name, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.pidIndex, rowIndex, ((PassageRealmProxyInterface) object).realmGet$pid(), false);
            String realmGet$sender = ((PassageRealmProxyInterface) object).realmGet$sender();
            if (realmGet$sender != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.senderIndex, rowIndex, realmGet$sender, false);
            }
            String realmGet$fileName = ((PassageRealmProxyInterface) object).realmGet$fileName();
            if (realmGet$fileName != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.fileNameIndex, rowIndex, realmGet$fileName, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.typingTimeIndex, rowIndex, ((PassageRealmProxyInterface) object).realmGet$typingTime(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.thinkingTimeIndex, rowIndex, ((PassageRealmProxyInterface) object).realmGet$thinkingTime(), false);
            String realmGet$characterStatusOnline = ((PassageRealmProxyInterface) object).realmGet$characterStatusOnline();
            if (realmGet$characterStatusOnline != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.characterStatusOnlineIndex, rowIndex, realmGet$characterStatusOnline, false);
            }
            String realmGet$characterStatusOffline = ((PassageRealmProxyInterface) object).realmGet$characterStatusOffline();
            if (realmGet$characterStatusOffline != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.characterStatusOfflineIndex, rowIndex, realmGet$characterStatusOffline, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.decisionTimerIndex, rowIndex, ((PassageRealmProxyInterface) object).realmGet$decisionTimer(), false);
            String realmGet$defaultDecisionLink = ((PassageRealmProxyInterface) object).realmGet$defaultDecisionLink();
            if (realmGet$defaultDecisionLink != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.defaultDecisionLinkIndex, rowIndex, realmGet$defaultDecisionLink, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.timeMessageIsReadIndex, rowIndex, ((PassageRealmProxyInterface) object).realmGet$timeMessageIsRead(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.nextMessageDelayIndex, rowIndex, ((PassageRealmProxyInterface) object).realmGet$nextMessageDelay(), false);
            String realmGet$userJoined = ((PassageRealmProxyInterface) object).realmGet$userJoined();
            if (realmGet$userJoined != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.userJoinedIndex, rowIndex, realmGet$userJoined, false);
            }
            String realmGet$userLeft = ((PassageRealmProxyInterface) object).realmGet$userLeft();
            if (realmGet$userLeft != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.userLeftIndex, rowIndex, realmGet$userLeft, false);
            }
            String realmGet$gameOver = ((PassageRealmProxyInterface) object).realmGet$gameOver();
            if (realmGet$gameOver != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.gameOverIndex, rowIndex, realmGet$gameOver, false);
            }
            String realmGet$checkPointName = ((PassageRealmProxyInterface) object).realmGet$checkPointName();
            if (realmGet$checkPointName != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.checkPointNameIndex, rowIndex, realmGet$checkPointName, false);
            }
            String realmGet$conditionPassageVisited = ((PassageRealmProxyInterface) object).realmGet$conditionPassageVisited();
            if (realmGet$conditionPassageVisited != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.conditionPassageVisitedIndex, rowIndex, realmGet$conditionPassageVisited, false);
            }
            String realmGet$conditionLinkTrue = ((PassageRealmProxyInterface) object).realmGet$conditionLinkTrue();
            if (realmGet$conditionLinkTrue != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.conditionLinkTrueIndex, rowIndex, realmGet$conditionLinkTrue, false);
            }
            String realmGet$conditionLinkFalse = ((PassageRealmProxyInterface) object).realmGet$conditionLinkFalse();
            if (realmGet$conditionLinkFalse != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.conditionLinkFalseIndex, rowIndex, realmGet$conditionLinkFalse, false);
            }
        }
    }

    /**
     * Like insert, but writes every column, including explicit nulls, and sets the actions list
     * with the same match-or-rebuild logic as realmSet$actions. No property is a primary key, so a
     * new row is created each time; update behaviour reaches only the Link items through
     * LinkRealmProxy.insertOrUpdate.
     */
    public static long insertOrUpdate(Realm realm, Passage object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null
                && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(Passage.class);
        long tableNativePtr = table.getNativePtr();
        PassageColumnInfo columnInfo = (PassageColumnInfo) realm.getSchema().getColumnInfo(Passage.class);
        long rowIndex = OsObject.createRow(table);
        cache.put(object, rowIndex);
        String realmGet$timestamp = ((PassageRealmProxyInterface) object).realmGet$timestamp();
        if (realmGet$timestamp != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.timestampIndex, rowIndex, realmGet$timestamp, false);
        } else {
            // Unlike insert, a null source value is written as an explicit null instead of being
            // skipped.
            Table.nativeSetNull(tableNativePtr, columnInfo.timestampIndex, rowIndex, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isReadIndex, rowIndex, ((PassageRealmProxyInterface) object).realmGet$isRead(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.itemPositionIndex, rowIndex, ((PassageRealmProxyInterface) object).realmGet$itemPosition(), false);
        String realmGet$text = ((PassageRealmProxyInterface) object).realmGet$text();
        if (realmGet$text != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.textIndex, rowIndex, realmGet$text, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.textIndex, rowIndex, false);
        }

        // On the row just created the list starts empty, so the equal-length branch runs only when
        // the source list is also empty, and then loops zero times.
        OsList actionsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.actionsIndex);
        RealmList<Link> actionsList = ((PassageRealmProxyInterface) object).realmGet$actions();
        // Example: a source list of 2 items against the new row's empty list compares 2 with 0,
        // takes the else branch, and appends 2 row indices.
        if (actionsList != null && actionsList.size() == actionsOsList.size()) {
            int objectCount = actionsList.size();
            for (int i = 0; i < objectCount; i++) {
                Link actionsItem = actionsList.get(i);
                Long cacheItemIndexactions = cache.get(actionsItem);
                if (cacheItemIndexactions == null) {
                    // Each missing Link goes through LinkRealmProxy.insertOrUpdate with the shared
                    // cache, so a Link repeated in the list is written once.
                    cacheItemIndexactions = LinkRealmProxy.insertOrUpdate(realm, actionsItem, cache);
                }
                actionsOsList.setRow(i, cacheItemIndexactions);
            }
        } else {
            // removeAll runs before the null check, so a null source list produces an empty stored
            // list.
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

        String realmGet$name = ((PassageRealmProxyInterface) object).realmGet$name();
        if (realmGet$name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$name, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.nameIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.pidIndex, rowIndex, ((PassageRealmProxyInterface) object).realmGet$pid(), false);
        String realmGet$sender = ((PassageRealmProxyInterface) object).realmGet$sender();
        if (realmGet$sender != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.senderIndex, rowIndex, realmGet$sender, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.senderIndex, rowIndex, false);
        }
        String realmGet$fileName = ((PassageRealmProxyInterface) object).realmGet$fileName();
        if (realmGet$fileName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.fileNameIndex, rowIndex, realmGet$fileName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.fileNameIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.typingTimeIndex, rowIndex, ((PassageRealmProxyInterface) object).realmGet$typingTime(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.thinkingTimeIndex, rowIndex, ((PassageRealmProxyInterface) object).realmGet$thinkingTime(), false);
        String realmGet$characterStatusOnline = ((PassageRealmProxyInterface) object).realmGet$characterStatusOnline();
        if (realmGet$characterStatusOnline != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.characterStatusOnlineIndex, rowIndex, realmGet$characterStatusOnline, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.characterStatusOnlineIndex, rowIndex, false);
        }
        String realmGet$characterStatusOffline = ((PassageRealmProxyInterface) object).realmGet$characterStatusOffline();
        if (realmGet$characterStatusOffline != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.characterStatusOfflineIndex, rowIndex, realmGet$characterStatusOffline, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.characterStatusOfflineIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.decisionTimerIndex, rowIndex, ((PassageRealmProxyInterface) object).realmGet$decisionTimer(), false);
        String realmGet$defaultDecisionLink = ((PassageRealmProxyInterface) object).realmGet$defaultDecisionLink();
        if (realmGet$defaultDecisionLink != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.defaultDecisionLinkIndex, rowIndex, realmGet$defaultDecisionLink, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.defaultDecisionLinkIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.timeMessageIsReadIndex, rowIndex, ((PassageRealmProxyInterface) object).realmGet$timeMessageIsRead(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.nextMessageDelayIndex, rowIndex, ((PassageRealmProxyInterface) object).realmGet$nextMessageDelay(), false);
        String realmGet$userJoined = ((PassageRealmProxyInterface) object).realmGet$userJoined();
        if (realmGet$userJoined != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.userJoinedIndex, rowIndex, realmGet$userJoined, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.userJoinedIndex, rowIndex, false);
        }
        String realmGet$userLeft = ((PassageRealmProxyInterface) object).realmGet$userLeft();
        if (realmGet$userLeft != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.userLeftIndex, rowIndex, realmGet$userLeft, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.userLeftIndex, rowIndex, false);
        }
        String realmGet$gameOver = ((PassageRealmProxyInterface) object).realmGet$gameOver();
        if (realmGet$gameOver != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.gameOverIndex, rowIndex, realmGet$gameOver, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.gameOverIndex, rowIndex, false);
        }
        String realmGet$checkPointName = ((PassageRealmProxyInterface) object).realmGet$checkPointName();
        if (realmGet$checkPointName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.checkPointNameIndex, rowIndex, realmGet$checkPointName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.checkPointNameIndex, rowIndex, false);
        }
        String realmGet$conditionPassageVisited = ((PassageRealmProxyInterface) object).realmGet$conditionPassageVisited();
        if (realmGet$conditionPassageVisited != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.conditionPassageVisitedIndex, rowIndex, realmGet$conditionPassageVisited, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.conditionPassageVisitedIndex, rowIndex, false);
        }
        String realmGet$conditionLinkTrue = ((PassageRealmProxyInterface) object).realmGet$conditionLinkTrue();
        if (realmGet$conditionLinkTrue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.conditionLinkTrueIndex, rowIndex, realmGet$conditionLinkTrue, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.conditionLinkTrueIndex, rowIndex, false);
        }
        String realmGet$conditionLinkFalse = ((PassageRealmProxyInterface) object).realmGet$conditionLinkFalse();
        if (realmGet$conditionLinkFalse != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.conditionLinkFalseIndex, rowIndex, realmGet$conditionLinkFalse, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.conditionLinkFalseIndex, rowIndex, false);
        }
        // Returns the new row's index. The source object stays unmanaged.
        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate, with the same skip rules as the batch insert. Each new row
     * gets every column written, including explicit nulls, and each row index is recorded in cache
     * before its links are written.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(Passage.class);
        long tableNativePtr = table.getNativePtr();
        PassageColumnInfo columnInfo = (PassageColumnInfo) realm.getSchema().getColumnInfo(Passage.class);
        Passage object = null;
        while (objects.hasNext()) {
            // Every element must be a Passage, or the cast throws ClassCastException.
            object = (Passage) objects.next();
            if (cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null
                    && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                // A managed object of this Realm is neither copied nor updated; only its row index
                // is noted.
                cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                continue;
            }
            long rowIndex = OsObject.createRow(table);
            cache.put(object, rowIndex);
            String realmGet$timestamp = ((PassageRealmProxyInterface) object).realmGet$timestamp();
            if (realmGet$timestamp != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.timestampIndex, rowIndex, realmGet$timestamp, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.timestampIndex, rowIndex, false);
            }
            Table.nativeSetBoolean(tableNativePtr, columnInfo.isReadIndex, rowIndex, ((PassageRealmProxyInterface) object).realmGet$isRead(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.itemPositionIndex, rowIndex, ((PassageRealmProxyInterface) object).realmGet$itemPosition(), false);
            String realmGet$text = ((PassageRealmProxyInterface) object).realmGet$text();
            if (realmGet$text != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.textIndex, rowIndex, realmGet$text, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.textIndex, rowIndex, false);
            }

            // A fresh OsList is built for each row, because each one wraps a different row's list
            // column.
            OsList actionsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.actionsIndex);
            RealmList<Link> actionsList = ((PassageRealmProxyInterface) object).realmGet$actions();
            if (actionsList != null && actionsList.size() == actionsOsList.size()) {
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
                // The empty list of the new row is cleared and then refilled from the source. A
                // null source leaves it empty.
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

            String realmGet$name = ((PassageRealmProxyInterface) object).realmGet$name();
            if (realmGet$name != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$name, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.nameIndex, rowIndex, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.pidIndex, rowIndex, ((PassageRealmProxyInterface) object).realmGet$pid(), false);
            String realmGet$sender = ((PassageRealmProxyInterface) object).realmGet$sender();
            if (realmGet$sender != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.senderIndex, rowIndex, realmGet$sender, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.senderIndex, rowIndex, false);
            }
            String realmGet$fileName = ((PassageRealmProxyInterface) object).realmGet$fileName();
            if (realmGet$fileName != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.fileNameIndex, rowIndex, realmGet$fileName, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.fileNameIndex, rowIndex, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.typingTimeIndex, rowIndex, ((PassageRealmProxyInterface) object).realmGet$typingTime(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.thinkingTimeIndex, rowIndex, ((PassageRealmProxyInterface) object).realmGet$thinkingTime(), false);
            String realmGet$characterStatusOnline = ((PassageRealmProxyInterface) object).realmGet$characterStatusOnline();
            if (realmGet$characterStatusOnline != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.characterStatusOnlineIndex, rowIndex, realmGet$characterStatusOnline, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.characterStatusOnlineIndex, rowIndex, false);
            }
            String realmGet$characterStatusOffline = ((PassageRealmProxyInterface) object).realmGet$characterStatusOffline();
            if (realmGet$characterStatusOffline != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.characterStatusOfflineIndex, rowIndex, realmGet$characterStatusOffline, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.characterStatusOfflineIndex, rowIndex, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.decisionTimerIndex, rowIndex, ((PassageRealmProxyInterface) object).realmGet$decisionTimer(), false);
            String realmGet$defaultDecisionLink = ((PassageRealmProxyInterface) object).realmGet$defaultDecisionLink();
            if (realmGet$defaultDecisionLink != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.defaultDecisionLinkIndex, rowIndex, realmGet$defaultDecisionLink, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.defaultDecisionLinkIndex, rowIndex, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.timeMessageIsReadIndex, rowIndex, ((PassageRealmProxyInterface) object).realmGet$timeMessageIsRead(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.nextMessageDelayIndex, rowIndex, ((PassageRealmProxyInterface) object).realmGet$nextMessageDelay(), false);
            String realmGet$userJoined = ((PassageRealmProxyInterface) object).realmGet$userJoined();
            if (realmGet$userJoined != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.userJoinedIndex, rowIndex, realmGet$userJoined, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.userJoinedIndex, rowIndex, false);
            }
            String realmGet$userLeft = ((PassageRealmProxyInterface) object).realmGet$userLeft();
            if (realmGet$userLeft != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.userLeftIndex, rowIndex, realmGet$userLeft, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.userLeftIndex, rowIndex, false);
            }
            String realmGet$gameOver = ((PassageRealmProxyInterface) object).realmGet$gameOver();
            if (realmGet$gameOver != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.gameOverIndex, rowIndex, realmGet$gameOver, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.gameOverIndex, rowIndex, false);
            }
            String realmGet$checkPointName = ((PassageRealmProxyInterface) object).realmGet$checkPointName();
            if (realmGet$checkPointName != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.checkPointNameIndex, rowIndex, realmGet$checkPointName, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.checkPointNameIndex, rowIndex, false);
            }
            String realmGet$conditionPassageVisited = ((PassageRealmProxyInterface) object).realmGet$conditionPassageVisited();
            if (realmGet$conditionPassageVisited != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.conditionPassageVisitedIndex, rowIndex, realmGet$conditionPassageVisited, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.conditionPassageVisitedIndex, rowIndex, false);
            }
            String realmGet$conditionLinkTrue = ((PassageRealmProxyInterface) object).realmGet$conditionLinkTrue();
            if (realmGet$conditionLinkTrue != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.conditionLinkTrueIndex, rowIndex, realmGet$conditionLinkTrue, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.conditionLinkTrueIndex, rowIndex, false);
            }
            String realmGet$conditionLinkFalse = ((PassageRealmProxyInterface) object).realmGet$conditionLinkFalse();
            if (realmGet$conditionLinkFalse != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.conditionLinkFalseIndex, rowIndex, realmGet$conditionLinkFalse, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.conditionLinkFalseIndex, rowIndex, false);
            }
        }
    }

    /**
     * Builds an unmanaged Passage from a managed one, following actions links down to maxDepth
     * levels. It returns null for a null input or once currentDepth passes maxDepth. cache keeps
     * each copy with the shallowest depth it was built at, so shared or cyclic references reuse
     * one object.
     */
    public static Passage createDetachedCopy(Passage realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        Passage unmanagedObject;
        if (cachedObject != null) {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (Passage) cachedObject.object;
            }
            unmanagedObject = (Passage) cachedObject.object;
            // Lowering minDepth records that this copy now reaches as deep as a depth-1 visit
            // allows.
            cachedObject.minDepth = currentDepth;
        } else {
            unmanagedObject = new Passage();
            // The copy is cached before its fields are filled, so a cycle back to this object
            // returns the partly built copy instead of recursing forever.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        }
        PassageRealmProxyInterface unmanagedCopy = (PassageRealmProxyInterface) unmanagedObject;
        PassageRealmProxyInterface realmSource = (PassageRealmProxyInterface) realmObject;
        unmanagedCopy.realmSet$timestamp(realmSource.realmGet$timestamp());
        unmanagedCopy.realmSet$isRead(realmSource.realmGet$isRead());
        unmanagedCopy.realmSet$itemPosition(realmSource.realmGet$itemPosition());
        unmanagedCopy.realmSet$text(realmSource.realmGet$text());

        // Deep copy of actions
        if (currentDepth == maxDepth) {
            // At the depth limit the list is left null, not empty. With maxDepth 0, the Passage
            // fields are copied but actions stays null.
            unmanagedCopy.realmSet$actions(null);
        } else {
            RealmList<Link> managedactionsList = realmSource.realmGet$actions();
            RealmList<Link> unmanagedactionsList = new RealmList<Link>();
            // The list is attached before it is filled, and the items are added to that same
            // instance.
            unmanagedCopy.realmSet$actions(unmanagedactionsList);
            // Links are copied one level deeper. With currentDepth 0 and maxDepth 1 they are
            // copied at depth 1, which equals maxDepth.
            int nextDepth = currentDepth + 1;
            int size = managedactionsList.size();
            for (int i = 0; i < size; i++) {
                // The result is added at the same index as its source, so list order is preserved.
                Link item = LinkRealmProxy.createDetachedCopy(managedactionsList.get(i), nextDepth, maxDepth, cache);
                unmanagedactionsList.add(item);
            }
        }

        unmanagedCopy.realmSet$name(realmSource.realmGet$name());
        unmanagedCopy.realmSet$pid(realmSource.realmGet$pid());
        unmanagedCopy.realmSet$sender(realmSource.realmGet$sender());
        unmanagedCopy.realmSet$fileName(realmSource.realmGet$fileName());
        unmanagedCopy.realmSet$typingTime(realmSource.realmGet$typingTime());
        unmanagedCopy.realmSet$thinkingTime(realmSource.realmGet$thinkingTime());
        unmanagedCopy.realmSet$characterStatusOnline(realmSource.realmGet$characterStatusOnline());
        unmanagedCopy.realmSet$characterStatusOffline(realmSource.realmGet$characterStatusOffline());
        unmanagedCopy.realmSet$decisionTimer(realmSource.realmGet$decisionTimer());
        unmanagedCopy.realmSet$defaultDecisionLink(realmSource.realmGet$defaultDecisionLink());
        unmanagedCopy.realmSet$timeMessageIsRead(realmSource.realmGet$timeMessageIsRead());
        unmanagedCopy.realmSet$nextMessageDelay(realmSource.realmGet$nextMessageDelay());
        unmanagedCopy.realmSet$userJoined(realmSource.realmGet$userJoined());
        unmanagedCopy.realmSet$userLeft(realmSource.realmGet$userLeft());
        unmanagedCopy.realmSet$gameOver(realmSource.realmGet$gameOver());
        unmanagedCopy.realmSet$checkPointName(realmSource.realmGet$checkPointName());
        unmanagedCopy.realmSet$conditionPassageVisited(realmSource.realmGet$conditionPassageVisited());
        unmanagedCopy.realmSet$conditionLinkTrue(realmSource.realmGet$conditionLinkTrue());
        unmanagedCopy.realmSet$conditionLinkFalse(realmSource.realmGet$conditionLinkFalse());

        // Returns the unmanaged copy, or the refilled cached instance when one was reused.
        return unmanagedObject;
    }

    /**
     * Exposes the binding to the static helpers, which read its Realm and row to recognise objects
     * already managed by a given file.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Hashes the row identity, made of Realm path, table name and row index, not field values, so
     * two proxies for the same row hash alike. This relies on proxyState being set, as it is after
     * construction.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        // The usual 17 and 31 combination. A null path or table name adds 0 instead of throwing.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit index into an int. Example: for rowIndex 5 the high half is 0, so this
        // adds (int)(5 ^ 0) = 5.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Because of the getClass check, a plain unmanaged Passage never equals a proxy, even when
        // every field matches.
        if (o == null || getClass() != o.getClass()) return false;

        PassageRealmProxy aPassage = (PassageRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aPassage.proxyState.getRealm$realm().getPath();
        // Null-safe path comparison: two null paths count as equal, while one null and one not do
        // not.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aPassage.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // The row index decides last, since same-table rows with different indices are different
        // objects.
        if (proxyState.getRow$realm().getIndex() != aPassage.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }

}
