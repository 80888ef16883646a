// Stand-in for Realm Java 4.x's io.realm.internal.UncheckedRow (not served): one row of a Table. It
// keeps the row itself, not its index, so getIndex() stays right after rows before it are deleted,
// and is -1 once the row itself is deleted.
package io.realm.internal;

public class UncheckedRow implements Row {

    private final Table table;
    private final Object[] row;
    private int lastIndex = -1;

    UncheckedRow(Table table, Object[] row) {
        this.table = table;
        this.row = row;
    }

    Object[] getRowObject() {
        return row;
    }

    @Override
    public Table getTable() {
        return table;
    }

    @Override
    public long getIndex() {
        lastIndex = table.indexOf(row, lastIndex);
        return lastIndex;
    }

    @Override
    public boolean isAttached() {
        return getIndex() >= 0;
    }

    @Override
    public long getLong(long columnIndex) {
        return (Long) table.getCell(row, columnIndex);
    }

    @Override
    public boolean getBoolean(long columnIndex) {
        return (Boolean) table.getCell(row, columnIndex);
    }

    @Override
    public String getString(long columnIndex) {
        return (String) table.getCell(row, columnIndex);
    }

    @Override
    public OsList getModelList(long columnIndex) {
        return new OsList(this, columnIndex);
    }

    @Override
    public void setLong(long columnIndex, long value) {
        table.setCell(row, columnIndex, value);
    }

    @Override
    public void setBoolean(long columnIndex, boolean value) {
        table.setCell(row, columnIndex, value);
    }

    @Override
    public void setString(long columnIndex, String value) {
        table.setCell(row, columnIndex, value);
    }

    @Override
    public void setNull(long columnIndex) {
        table.setCell(row, columnIndex, null);
    }
}
