// Stand-in for Realm Java 4.x's io.realm.internal.Table (not served): the rows of one class in a
// store. A row is an Object[] with one cell per column of the OsObjectSchemaInfo: String, Long,
// Boolean, null, or for a LIST column a list of the target table's rows. getNativePtr() is a key into
// a static registry, so the static nativeSetX calls of the generated code find the table.
package io.realm.internal;

import io.realm.RealmFieldType;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.locks.Lock;
import java.util.function.Predicate;

public class Table {

    public static final long NO_MATCH = -1;

    private static final Map<Long, Table> REGISTRY = new ConcurrentHashMap<Long, Table>();
    private static final AtomicLong NEXT_NATIVE_PTR = new AtomicLong(1);

    private final SharedRealm sharedRealm;
    private final OsObjectSchemaInfo schemaInfo;
    final ArrayList<Object[]> rows;
    private final long nativePtr;

    // What the running transaction changed, so that cancelling it can put it back: the row list as
    // it was before the first insertion or deletion, and each changed row's cells as they were.
    private ArrayList<Object[]> savedRows;
    private final Map<Object[], Object[]> savedCells = new IdentityHashMap<Object[], Object[]>();

    Table(SharedRealm sharedRealm, OsObjectSchemaInfo schemaInfo, ArrayList<Object[]> rows) {
        this.sharedRealm = sharedRealm;
        this.schemaInfo = schemaInfo;
        this.rows = rows;
        this.nativePtr = NEXT_NATIVE_PTR.getAndIncrement();
        REGISTRY.put(nativePtr, this);
    }

    void unregister() {
        REGISTRY.remove(nativePtr);
    }

    public String getName() {
        return schemaInfo.getClassName();
    }

    public long getNativePtr() {
        return nativePtr;
    }

    OsObjectSchemaInfo getSchemaInfo() {
        return schemaInfo;
    }

    SharedRealm getSharedRealm() {
        return sharedRealm;
    }

    /**
     * The column index of the primary key, or NO_MATCH when the class has none.
     */
    public long getPrimaryKey() {
        List<OsObjectSchemaInfo.Property> properties = schemaInfo.getProperties();
        for (int i = 0; i < properties.size(); i++) {
            if (properties.get(i).isPrimaryKey) {
                return i;
            }
        }
        return NO_MATCH;
    }

    /**
     * The table the LIST column links to.
     */
    Table getLinkTarget(long columnIndex) {
        return sharedRealm.getTable(schemaInfo.getProperties().get((int) columnIndex).linkedClassName);
    }

    public UncheckedRow getUncheckedRow(long rowIndex) {
        return new UncheckedRow(this, getRow(rowIndex));
    }

    /**
     * The row of a row object that select returned.
     */
    public UncheckedRow getUncheckedRow(Object[] row) {
        return new UncheckedRow(this, row);
    }

    Object[] getRow(long rowIndex) {
        Lock lock = sharedRealm.readLock();
        lock.lock();
        try {
            return rows.get((int) rowIndex);
        } finally {
            lock.unlock();
        }
    }

    /**
     * The current index of the row, or -1 once it is deleted. hint is where it was last seen.
     */
    int indexOf(Object[] row, int hint) {
        Lock lock = sharedRealm.readLock();
        lock.lock();
        try {
            if (hint >= 0 && hint < rows.size() && rows.get(hint) == row) {
                return hint;
            }
            return rows.indexOf(row);
        } finally {
            lock.unlock();
        }
    }

    /**
     * The rows of base (all rows when base is null) that pass the filter, in the given order (base
     * order when null), taken under the read lock.
     */
    public List<Object[]> select(List<Object[]> base, Predicate<Object[]> filter, Comparator<Object[]> order) {
        Lock lock = sharedRealm.readLock();
        lock.lock();
        try {
            List<Object[]> selected = new ArrayList<Object[]>();
            for (Object[] row : (base != null) ? base : rows) {
                if (filter.test(row)) {
                    selected.add(row);
                }
            }
            if (order != null) {
                selected.sort(order);
            }
            return selected;
        } finally {
            lock.unlock();
        }
    }

    public long findFirstLong(long columnIndex, long value) {
        Lock lock = sharedRealm.readLock();
        lock.lock();
        try {
            for (int i = 0; i < rows.size(); i++) {
                Object cell = rows.get(i)[(int) columnIndex];
                if (cell != null && (Long) cell == value) {
                    return i;
                }
            }
            return NO_MATCH;
        } finally {
            lock.unlock();
        }
    }

    Object getCell(Object[] row, long columnIndex) {
        Lock lock = sharedRealm.readLock();
        lock.lock();
        try {
            return row[(int) columnIndex];
        } finally {
            lock.unlock();
        }
    }

    void setCell(Object[] row, long columnIndex, Object value) {
        sharedRealm.checkWritable();
        saveCells(row);
        row[(int) columnIndex] = value;
    }

    /**
     * Appends a row whose required cells hold 0 or false, its lists are empty and the rest null.
     */
    long addEmptyRow() {
        sharedRealm.checkWritable();
        List<OsObjectSchemaInfo.Property> properties = schemaInfo.getProperties();
        Object[] row = new Object[properties.size()];
        for (int i = 0; i < row.length; i++) {
            OsObjectSchemaInfo.Property property = properties.get(i);
            if (property.type == RealmFieldType.LIST) {
                row[i] = new ArrayList<Object[]>();
            } else if (property.isRequired && property.type == RealmFieldType.INTEGER) {
                row[i] = 0L;
            } else if (property.isRequired && property.type == RealmFieldType.BOOLEAN) {
                row[i] = false;
            }
        }
        saveRows();
        rows.add(row);
        return rows.size() - 1;
    }

    /**
     * Deletes the row; the rows after it move up by one, and lists linking to it drop it.
     */
    public void removeRow(long rowIndex) {
        sharedRealm.checkWritable();
        saveRows();
        Object[] row = rows.remove((int) rowIndex);
        sharedRealm.removeLinksTo(this, row);
    }

    @SuppressWarnings("unchecked")
    void removeLinksTo(Table target, Object[] deletedRow) {
        List<OsObjectSchemaInfo.Property> properties = schemaInfo.getProperties();
        for (int column = 0; column < properties.size(); column++) {
            if (properties.get(column).type != RealmFieldType.LIST || getLinkTarget(column) != target) {
                continue;
            }
            for (Object[] row : rows) {
                List<Object[]> links = (List<Object[]>) row[column];
                if (links.contains(deletedRow)) {
                    saveCells(row);
                    while (links.remove(deletedRow)) {
                        // every occurrence
                    }
                }
            }
        }
    }

    @SuppressWarnings("unchecked")
    void saveCells(Object[] row) {
        if (savedCells.containsKey(row)) {
            return;
        }
        Object[] copy = row.clone();
        for (int i = 0; i < copy.length; i++) {
            if (copy[i] instanceof List) {
                copy[i] = new ArrayList<Object[]>((List<Object[]>) copy[i]);
            }
        }
        savedCells.put(row, copy);
    }

    private void saveRows() {
        if (savedRows == null) {
            savedRows = new ArrayList<Object[]>(rows);
        }
    }

    void restoreSavedState() {
        if (savedRows != null) {
            rows.clear();
            rows.addAll(savedRows);
        }
        for (Map.Entry<Object[], Object[]> entry : savedCells.entrySet()) {
            System.arraycopy(entry.getValue(), 0, entry.getKey(), 0, entry.getKey().length);
        }
        forgetSavedState();
    }

    void forgetSavedState() {
        savedRows = null;
        savedCells.clear();
    }

    // The setters of the generated code. isDefault only tells a default value from a set one, which
    // makes no difference here.

    public void setLong(long columnIndex, long rowIndex, long value, boolean isDefault) {
        setCell(getRow(rowIndex), columnIndex, value);
    }

    public void setBoolean(long columnIndex, long rowIndex, boolean value, boolean isDefault) {
        setCell(getRow(rowIndex), columnIndex, value);
    }

    public void setString(long columnIndex, long rowIndex, String value, boolean isDefault) {
        setCell(getRow(rowIndex), columnIndex, value);
    }

    public void setNull(long columnIndex, long rowIndex, boolean isDefault) {
        setCell(getRow(rowIndex), columnIndex, null);
    }

    public static void nativeSetLong(long nativeTablePtr, long columnIndex, long rowIndex, long value, boolean isDefault) {
        REGISTRY.get(nativeTablePtr).setLong(columnIndex, rowIndex, value, isDefault);
    }

    public static void nativeSetBoolean(long nativeTablePtr, long columnIndex, long rowIndex, boolean value, boolean isDefault) {
        REGISTRY.get(nativeTablePtr).setBoolean(columnIndex, rowIndex, value, isDefault);
    }

    public static void nativeSetString(long nativeTablePtr, long columnIndex, long rowIndex, String value, boolean isDefault) {
        REGISTRY.get(nativeTablePtr).setString(columnIndex, rowIndex, value, isDefault);
    }

    public static void nativeSetNull(long nativeTablePtr, long columnIndex, long rowIndex, boolean isDefault) {
        REGISTRY.get(nativeTablePtr).setNull(columnIndex, rowIndex, isDefault);
    }
}
