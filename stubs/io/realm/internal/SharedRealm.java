// Stand-in for Realm Java 4.x's io.realm.internal.SharedRealm (not served): the one store of a Realm
// file in this process, shared by all Realm instances of that file. Its tables live in memory; each
// commit writes them to the file (Java serialization of the rows), and a store opened anew reads the
// file back. One writer at a time holds the write lock for its whole transaction; readers take the
// read lock per access, so they see committed data only.
package io.realm.internal;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public final class SharedRealm {

    private static final Map<String, SharedRealm> STORES = new HashMap<String, SharedRealm>();

    private final File file;
    private final long schemaVersion;
    private final Map<String, Table> tables = new LinkedHashMap<String, Table>();
    private final ReentrantReadWriteLock lock = new ReentrantReadWriteLock();

    /**
     * Returns the store of the file, reading it from the file when no instance holds it. A file of
     * another schema version, or with other columns, is dropped when deleteIfMigrationNeeded is set.
     */
    public static synchronized SharedRealm getInstance(File file, long schemaVersion, boolean deleteIfMigrationNeeded,
                                                       Collection<OsObjectSchemaInfo> schema) {
        SharedRealm store = STORES.get(file.getPath());
        if (store == null) {
            store = new SharedRealm(file, schemaVersion, deleteIfMigrationNeeded, schema);
            STORES.put(file.getPath(), store);
        }
        return store;
    }

    /**
     * Forgets the store of the file (when its last instance closes, or the file is deleted).
     */
    public static synchronized void release(File file) {
        SharedRealm store = STORES.remove(file.getPath());
        if (store != null) {
            for (Table table : store.tables.values()) {
                table.unregister();
            }
        }
    }

    @SuppressWarnings("unchecked")
    private SharedRealm(File file, long schemaVersion, boolean deleteIfMigrationNeeded, Collection<OsObjectSchemaInfo> schema) {
        this.file = file;
        this.schemaVersion = schemaVersion;
        Map<String, List<String>> expectedColumns = new LinkedHashMap<String, List<String>>();
        for (OsObjectSchemaInfo info : schema) {
            expectedColumns.put(info.getClassName(), columnNames(info));
        }
        Map<String, ArrayList<Object[]>> storedRows = null;
        if (file.exists()) {
            try (ObjectInputStream in = new ObjectInputStream(new BufferedInputStream(new FileInputStream(file)))) {
                long storedVersion = in.readLong();
                Map<String, List<String>> storedColumns = (Map<String, List<String>>) in.readObject();
                if (storedVersion == schemaVersion && storedColumns.equals(expectedColumns)) {
                    storedRows = (Map<String, ArrayList<Object[]>>) in.readObject();
                } else if (!deleteIfMigrationNeeded) {
                    throw new IllegalStateException("Migration is required for " + file.getPath()
                            + ": schema version " + storedVersion + " in the file, " + schemaVersion + " expected.");
                }
            } catch (IOException | ClassNotFoundException e) {
                throw new IllegalStateException("Could not read " + file.getPath(), e);
            }
            if (storedRows == null) {
                file.delete();
            }
        }
        for (OsObjectSchemaInfo info : schema) {
            ArrayList<Object[]> rows = (storedRows != null) ? storedRows.get(info.getClassName()) : null;
            tables.put(info.getClassName(), new Table(this, info, (rows != null) ? rows : new ArrayList<Object[]>()));
        }
    }

    private static List<String> columnNames(OsObjectSchemaInfo info) {
        List<String> names = new ArrayList<String>();
        for (OsObjectSchemaInfo.Property property : info.getProperties()) {
            names.add(property.name + ":" + property.type + ":" + property.linkedClassName);
        }
        return names;
    }

    public String getPath() {
        return file.getPath();
    }

    public Table getTable(String className) {
        return tables.get(className);
    }

    Lock readLock() {
        return lock.readLock();
    }

    void checkWritable() {
        if (!lock.isWriteLockedByCurrentThread()) {
            throw new IllegalStateException("Cannot modify managed objects outside of a write transaction.");
        }
    }

    public boolean isInTransaction() {
        return lock.isWriteLockedByCurrentThread();
    }

    /**
     * Waits until no other thread writes to the file, then starts this thread's transaction.
     */
    public void beginTransaction() {
        if (isInTransaction()) {
            throw new IllegalStateException("The Realm is already in a write transaction in " + getPath());
        }
        lock.writeLock().lock();
    }

    /**
     * Writes the store to the file and lets other writers and readers in.
     */
    public void commitTransaction() {
        checkInTransaction();
        try {
            for (Table table : tables.values()) {
                table.forgetSavedState();
            }
            writeTo(file);
        } finally {
            lock.writeLock().unlock();
        }
    }

    /**
     * Puts back every row and cell the transaction changed.
     */
    public void cancelTransaction() {
        checkInTransaction();
        try {
            for (Table table : tables.values()) {
                table.restoreSavedState();
            }
        } finally {
            lock.writeLock().unlock();
        }
    }

    private void checkInTransaction() {
        if (!isInTransaction()) {
            throw new IllegalStateException("Not in a write transaction: " + getPath());
        }
    }

    /**
     * Writes the committed state of the store to the given file.
     */
    public void writeTo(File destination) {
        Map<String, List<String>> columns = new LinkedHashMap<String, List<String>>();
        Map<String, ArrayList<Object[]>> rows = new LinkedHashMap<String, ArrayList<Object[]>>();
        Lock readLock = lock.readLock();
        readLock.lock();
        try {
            for (Table table : tables.values()) {
                columns.put(table.getName(), columnNames(table.getSchemaInfo()));
                rows.put(table.getName(), table.rows);
            }
            File parent = destination.getAbsoluteFile().getParentFile();
            parent.mkdirs();
            File temporary = new File(parent, destination.getName() + ".writing");
            try (ObjectOutputStream out = new ObjectOutputStream(new BufferedOutputStream(new FileOutputStream(temporary)))) {
                out.writeLong(schemaVersion);
                out.writeObject(columns);
                out.writeObject(rows);
            }
            Files.move(temporary.toPath(), destination.toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            throw new IllegalStateException("Could not write " + destination.getPath(), e);
        } finally {
            readLock.unlock();
        }
    }

    /**
     * Removes a deleted row from every list that links to it.
     */
    void removeLinksTo(Table target, Object[] deletedRow) {
        for (Table table : tables.values()) {
            table.removeLinksTo(target, deletedRow);
        }
    }
}
