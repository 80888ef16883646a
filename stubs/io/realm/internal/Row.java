// Stand-in for Realm Java 4.x's io.realm.internal.Row (not served): the cell accessors the
// generated proxies use.
package io.realm.internal;

public interface Row {

    Table getTable();

    long getIndex();

    boolean isAttached();

    long getLong(long columnIndex);

    boolean getBoolean(long columnIndex);

    String getString(long columnIndex);

    OsList getModelList(long columnIndex);

    void setLong(long columnIndex, long value);

    void setBoolean(long columnIndex, boolean value);

    void setString(long columnIndex, String value);

    void setNull(long columnIndex);
}
