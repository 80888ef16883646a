// Stand-in for Realm Java 4.x's io.realm.internal.ColumnInfo (not served): the column index of each
// field of one class, filled by the generated XColumnInfo subclasses.
package io.realm.internal;

import java.util.HashMap;
import java.util.Map;

public abstract class ColumnInfo {

    private final Map<String, Long> indices;

    protected ColumnInfo(int mapSize) {
        this.indices = new HashMap<String, Long>(mapSize);
    }

    /**
     * A copy of src; whether it may change makes no difference here.
     */
    protected ColumnInfo(ColumnInfo src, boolean mutable) {
        this.indices = new HashMap<String, Long>(src.indices);
    }

    protected abstract ColumnInfo copy(boolean mutable);

    protected abstract void copy(ColumnInfo src, ColumnInfo dst);

    /**
     * Records and returns the column index of the field, looked up in the given object schema.
     */
    protected final long addColumnDetails(String columnName, OsObjectSchemaInfo objectSchemaInfo) {
        long index = objectSchemaInfo.getPropertyIndex(columnName);
        indices.put(columnName, index);
        return index;
    }

    /**
     * The column index of the field, or -1 when the class has no such field.
     */
    public long getColumnIndex(String columnName) {
        Long index = indices.get(columnName);
        return (index == null) ? -1 : index;
    }
}
