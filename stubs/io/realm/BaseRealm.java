// Stand-in for Realm Java 4.x's io.realm.BaseRealm (not served): the state of one Realm instance
// (its thread, configuration, the file's shared store, its schema) and the per-thread object
// context through which a generated proxy learns its Realm and row while it is constructed.
package io.realm;

import android.content.Context;

import io.realm.internal.ColumnInfo;
import io.realm.internal.Row;
import io.realm.internal.SharedRealm;

import java.io.Closeable;
import java.io.File;
import java.util.Collections;
import java.util.List;

public abstract class BaseRealm implements Closeable {

    static volatile Context applicationContext;

    public static final ThreadLocal<RealmObjectContext> objectContext = new ThreadLocal<RealmObjectContext>() {
        @Override
        protected RealmObjectContext initialValue() {
            return new RealmObjectContext();
        }
    };

    final long threadId;
    final RealmConfiguration configuration;
    final SharedRealm sharedRealm;
    private final RealmSchema schema;
    private volatile boolean closed;

    BaseRealm(RealmConfiguration configuration, SharedRealm sharedRealm) {
        this.threadId = Thread.currentThread().getId();
        this.configuration = configuration;
        this.sharedRealm = sharedRealm;
        this.schema = new RealmSchema(this);
    }

    public void checkIfValid() {
        if (closed) {
            throw new IllegalStateException("This Realm instance has already been closed, making it unusable.");
        }
        if (threadId != Thread.currentThread().getId()) {
            throw new IllegalStateException("Realm access from incorrect thread. Realm objects can only be accessed on the thread they were created.");
        }
    }

    public String getPath() {
        return configuration.getPath();
    }

    public RealmSchema getSchema() {
        return schema;
    }

    public boolean isClosed() {
        return closed;
    }

    void markClosed() {
        closed = true;
    }

    public boolean isInTransaction() {
        return !closed && sharedRealm.isInTransaction();
    }

    /**
     * Every instance reads the latest committed data, so there is nothing to switch.
     */
    public void setAutoRefresh(boolean autoRefresh) {
        checkIfValid();
    }

    public void beginTransaction() {
        checkIfValid();
        sharedRealm.beginTransaction();
    }

    /**
     * Writes the transaction to the file; then the change listeners of the file's results run.
     */
    public void commitTransaction() {
        checkIfValid();
        sharedRealm.commitTransaction();
        Realm.notifyChangeListeners(getPath());
    }

    public void cancelTransaction() {
        checkIfValid();
        sharedRealm.cancelTransaction();
    }

    /**
     * Writes the committed data to the destination, which must not exist yet.
     */
    public void writeCopyTo(File destination) {
        checkIfValid();
        if (destination.exists()) {
            throw new IllegalArgumentException("The destination file must not exist: " + destination.getPath());
        }
        sharedRealm.writeTo(destination);
    }

    /**
     * The managed object (a new proxy) of the row.
     */
    <E extends RealmModel> E get(Class<E> clazz, Row row, boolean acceptDefaultValue, List<String> excludeFields) {
        return configuration.getSchemaMediator().newInstance(clazz, this, row, schema.getColumnInfo(clazz),
                acceptDefaultValue, excludeFields);
    }

    <E extends RealmModel> E get(Class<E> clazz, Row row) {
        return get(clazz, row, false, Collections.<String>emptyList());
    }

    /**
     * Filled by the mediator's newInstance just before it constructs a proxy, read by the proxy's
     * realm$injectObjectContext, and cleared right after.
     */
    public static final class RealmObjectContext {
        private BaseRealm realm;
        private Row row;
        private ColumnInfo columnInfo;
        private boolean acceptDefaultValue;
        private List<String> excludeFields;

        public void set(BaseRealm realm, Row row, ColumnInfo columnInfo, boolean acceptDefaultValue, List<String> excludeFields) {
            this.realm = realm;
            this.row = row;
            this.columnInfo = columnInfo;
            this.acceptDefaultValue = acceptDefaultValue;
            this.excludeFields = excludeFields;
        }

        public BaseRealm getRealm() {
            return realm;
        }

        public Row getRow() {
            return row;
        }

        public ColumnInfo getColumnInfo() {
            return columnInfo;
        }

        public boolean getAcceptDefaultValue() {
            return acceptDefaultValue;
        }

        public List<String> getExcludeFields() {
            return excludeFields;
        }

        public void clear() {
            realm = null;
            row = null;
            columnInfo = null;
            acceptDefaultValue = false;
            excludeFields = null;
        }
    }
}
