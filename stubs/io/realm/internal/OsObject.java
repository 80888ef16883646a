// Stand-in for Realm Java 4.x's io.realm.internal.OsObject (not served): creates the rows of new
// objects.
package io.realm.internal;

public class OsObject {

    /**
     * Appends a new row and returns its index.
     */
    public static long createRow(Table table) {
        return table.addEmptyRow();
    }

    /**
     * Appends a new row holding the primary key value; a value already in the table is refused.
     */
    public static long createRowWithPrimaryKey(Table table, Object primaryKeyValue) {
        long primaryKeyColumn = table.getPrimaryKey();
        long value = ((Number) primaryKeyValue).longValue();
        if (table.findFirstLong(primaryKeyColumn, value) != Table.NO_MATCH) {
            throw new IllegalArgumentException("Primary key value already exists: " + value + " in " + table.getName());
        }
        long rowIndex = table.addEmptyRow();
        table.setLong(primaryKeyColumn, rowIndex, value, false);
        return rowIndex;
    }
}
