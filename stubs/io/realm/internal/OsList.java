// Stand-in for Realm Java 4.x's io.realm.internal.OsList (not served): the LIST cell of one row, a
// list of rows of the target table, addressed by their row indices there.
package io.realm.internal;

import java.util.List;
import java.util.concurrent.locks.Lock;

/**
 * Keeps the list in the row's Java cell and takes the store's read lock for each read, where
 * Realm's class wraps a native list.
 */
public class OsList {

    private final UncheckedRow row;
    private final long columnIndex;
    private final Table targetTable;

    public OsList(UncheckedRow row, long columnIndex) {
        this.row = row;
        this.columnIndex = columnIndex;
        this.targetTable = row.getTable().getLinkTarget(columnIndex);
    }

    @SuppressWarnings("unchecked")
    private List<Object[]> links() {
        return (List<Object[]>) row.getRowObject()[(int) columnIndex];
    }

    public long size() {
        Lock lock = targetTable.getSharedRealm().readLock();
        lock.lock();
        try {
            return links().size();
        } finally {
            lock.unlock();
        }
    }

    public UncheckedRow getUncheckedRow(long index) {
        Lock lock = targetTable.getSharedRealm().readLock();
        lock.lock();
        try {
            return new UncheckedRow(targetTable, links().get((int) index));
        } finally {
            lock.unlock();
        }
    }

    public void addRow(long targetRowIndex) {
        insertRow(size(), targetRowIndex);
    }

    public void insertRow(long pos, long targetRowIndex) {
        beforeChange();
        links().add((int) pos, targetTable.getRow(targetRowIndex));
    }

    public void setRow(long pos, long targetRowIndex) {
        beforeChange();
        links().set((int) pos, targetTable.getRow(targetRowIndex));
    }

    public void removeRow(long pos) {
        beforeChange();
        links().remove((int) pos);
    }

    public void removeAll() {
        beforeChange();
        links().clear();
    }

    private void beforeChange() {
        targetTable.getSharedRealm().checkWritable();
        row.getTable().saveCells(row.getRowObject());
    }
}
