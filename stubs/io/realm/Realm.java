// Stand-in for Realm Java 4.x's io.realm.Realm (not served): a plain, pure-Java Realm that runs the
// generated proxies and mediators. Realm.getInstance returns one instance per thread and file,
// counted, and close() closes it when the count reaches 0. All instances of a file share one store
// (io.realm.internal.SharedRealm), which is written to the file at each commit and read back from
// it when the file is opened again after its last instance closed.
package io.realm;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import io.realm.internal.OsObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.SharedRealm;
import io.realm.internal.Table;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class Realm extends BaseRealm {

    // The open instances of each file (by path), one per thread.
    private static final Map<String, Map<Thread, Realm>> INSTANCES = new HashMap<String, Map<Thread, Realm>>();
    private static volatile RealmConfiguration defaultConfiguration;

    private int referenceCount;
    private final List<RealmResults<?>> listenedResults = new CopyOnWriteArrayList<RealmResults<?>>();

    private Realm(RealmConfiguration configuration, SharedRealm sharedRealm) {
        super(configuration, sharedRealm);
    }

    /**
     * Keeps the application context; Realm files go under its files dir. Further calls from the
     * same application change nothing; a new application (under Robolectric each test brings one,
     * as a new process would) gets its own files.
     */
    public static synchronized void init(Context context) {
        applicationContext = context.getApplicationContext();
    }

    public static void setDefaultConfiguration(RealmConfiguration configuration) {
        defaultConfiguration = configuration;
    }

    public static Realm getDefaultInstance() {
        RealmConfiguration configuration = defaultConfiguration;
        if (configuration == null) {
            throw new IllegalStateException("Call `Realm.init(Context)` and `Realm.setDefaultConfiguration()` before calling this method.");
        }
        return getInstance(configuration);
    }

    public static Realm getInstance(RealmConfiguration configuration) {
        synchronized (INSTANCES) {
            Map<Thread, Realm> realms = INSTANCES.get(configuration.getPath());
            Realm realm = (realms != null) ? realms.get(Thread.currentThread()) : null;
            if (realm == null) {
                SharedRealm sharedRealm = SharedRealm.getInstance(configuration.getFile(), configuration.getSchemaVersion(),
                        configuration.shouldDeleteRealmIfMigrationNeeded(), configuration.getSchemaInfo().getObjectSchemaInfos());
                realm = new Realm(configuration, sharedRealm);
                if (realms == null) {
                    realms = new HashMap<Thread, Realm>();
                    INSTANCES.put(configuration.getPath(), realms);
                }
                realms.put(Thread.currentThread(), realm);
            }
            realm.referenceCount++;
            return realm;
        }
    }

    /**
     * Counts down; at 0 the instance closes (rolling back an open transaction), and when it was the
     * file's last instance the store is dropped from memory.
     */
    @Override
    public void close() {
        synchronized (INSTANCES) {
            if (isClosed() || --referenceCount > 0) {
                return;
            }
            if (isInTransaction()) {
                cancelTransaction();
            }
            markClosed();
            listenedResults.clear();
            Map<Thread, Realm> realms = INSTANCES.get(getPath());
            realms.values().remove(this);
            if (realms.isEmpty()) {
                INSTANCES.remove(getPath());
                SharedRealm.release(configuration.getFile());
            }
        }
    }

    /**
     * Deletes the file; no instance of it may be open.
     */
    public static boolean deleteRealm(RealmConfiguration configuration) {
        synchronized (INSTANCES) {
            if (INSTANCES.containsKey(configuration.getPath())) {
                throw new IllegalStateException("It's not allowed to delete the file associated with an open Realm. "
                        + "Remember to close() all the instances of the Realm before deleting its file: " + configuration.getPath());
            }
            File file = configuration.getFile();
            return !file.exists() || file.delete();
        }
    }

    /**
     * Rewrites the file from its data; false (and nothing done) while an instance of it is open.
     */
    public static boolean compactRealm(RealmConfiguration configuration) {
        synchronized (INSTANCES) {
            if (INSTANCES.containsKey(configuration.getPath())) {
                return false;
            }
            SharedRealm sharedRealm = SharedRealm.getInstance(configuration.getFile(), configuration.getSchemaVersion(),
                    configuration.shouldDeleteRealmIfMigrationNeeded(), configuration.getSchemaInfo().getObjectSchemaInfos());
            try {
                sharedRealm.writeTo(configuration.getFile());
            } finally {
                SharedRealm.release(configuration.getFile());
            }
            return true;
        }
    }

    static void notifyChangeListeners(String path) {
        List<Realm> realms;
        synchronized (INSTANCES) {
            Map<Thread, Realm> open = INSTANCES.get(path);
            realms = (open != null) ? new ArrayList<Realm>(open.values()) : Collections.<Realm>emptyList();
        }
        for (Realm realm : realms) {
            for (RealmResults<?> results : realm.listenedResults) {
                results.notifyChangeListeners();
            }
        }
    }

    void addListenedResults(RealmResults<?> results) {
        if (!listenedResults.contains(results)) {
            listenedResults.add(results);
        }
    }

    void removeListenedResults(RealmResults<?> results) {
        listenedResults.remove(results);
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        checkIfValid();
        return new RealmQuery<E>(this, clazz);
    }

    Table getTable(Class<? extends RealmModel> clazz) {
        return getSchema().getTable(clazz);
    }

    /**
     * Creates the object in a new row. Needs a write transaction.
     */
    public <E extends RealmModel> E createObject(Class<E> clazz) {
        checkIfValid();
        return createObjectInternal(clazz, true, Collections.<String>emptyList());
    }

    <E extends RealmModel> E createObjectInternal(Class<E> clazz, boolean acceptDefaultValue, List<String> excludeFields) {
        Table table = getTable(clazz);
        long rowIndex = OsObject.createRow(table);
        return get(clazz, table.getUncheckedRow(rowIndex), acceptDefaultValue, excludeFields);
    }

    <E extends RealmModel> E createObjectInternal(Class<E> clazz, Object primaryKeyValue, boolean acceptDefaultValue, List<String> excludeFields) {
        Table table = getTable(clazz);
        long rowIndex = OsObject.createRowWithPrimaryKey(table, primaryKeyValue);
        return get(clazz, table.getUncheckedRow(rowIndex), acceptDefaultValue, excludeFields);
    }

    /**
     * Copies an unmanaged object (and the objects it links to) into new rows and returns the
     * managed copy. Needs a write transaction.
     */
    public <E extends RealmModel> E copyToRealm(E object) {
        checkIfValid();
        return configuration.getSchemaMediator().copyOrUpdate(this, object, false, new HashMap<RealmModel, RealmObjectProxy>());
    }

    /**
     * Like copyToRealm, but an object whose primary key is already stored updates that row.
     */
    public <E extends RealmModel> E copyToRealmOrUpdate(E object) {
        checkIfValid();
        return configuration.getSchemaMediator().copyOrUpdate(this, object, true, new HashMap<RealmModel, RealmObjectProxy>());
    }

    /**
     * An unmanaged copy of a managed object, with the objects it links to.
     */
    public <E extends RealmModel> E copyFromRealm(E realmObject) {
        checkIfValid();
        return configuration.getSchemaMediator().createDetachedCopy(realmObject, Integer.MAX_VALUE,
                new HashMap<RealmModel, RealmObjectProxy.CacheData<RealmModel>>());
    }

    public <E extends RealmModel> List<E> copyFromRealm(Iterable<E> realmObjects) {
        checkIfValid();
        Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache = new HashMap<RealmModel, RealmObjectProxy.CacheData<RealmModel>>();
        List<E> unmanagedObjects = new ArrayList<E>();
        for (E realmObject : realmObjects) {
            unmanagedObjects.add(configuration.getSchemaMediator().createDetachedCopy(realmObject, Integer.MAX_VALUE, cache));
        }
        return unmanagedObjects;
    }

    /**
     * Runs the transaction and commits it; if it throws, everything it did is rolled back.
     */
    public void executeTransaction(Transaction transaction) {
        beginTransaction();
        try {
            transaction.execute(this);
            commitTransaction();
        } catch (Throwable e) {
            if (isInTransaction()) {
                cancelTransaction();
            }
            throw e;
        }
    }

    /**
     * Runs the transaction on a background thread with its own instance; onSuccess or onError then
     * runs on this thread's Looper.
     */
    public void executeTransactionAsync(final Transaction transaction, final Transaction.OnSuccess onSuccess,
                                        final Transaction.OnError onError) {
        checkIfValid();
        if (Looper.myLooper() == null) {
            throw new IllegalStateException("Asynchronous transactions need a Looper thread to report back to.");
        }
        final Handler handler = new Handler(Looper.myLooper());
        new Thread(() -> {
            Throwable failure = null;
            Realm realm = Realm.getInstance(configuration);
            try {
                realm.executeTransaction(transaction);
            } catch (Throwable e) {
                failure = e;
            } finally {
                realm.close();
            }
            final Throwable error = failure;
            handler.post(() -> {
                if (error == null) {
                    onSuccess.onSuccess();
                } else {
                    onError.onError(error);
                }
            });
        }, "Realm async transaction").start();
    }

    public interface Transaction {
        void execute(Realm realm);

        interface OnSuccess {
            void onSuccess();
        }

        interface OnError {
            void onError(Throwable error);
        }
    }
}
