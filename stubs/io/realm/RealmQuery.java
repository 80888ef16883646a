// Stand-in for Realm Java 4.x's io.realm.RealmQuery (not served): conditions on the fields of one
// model class, over its whole table or over the rows of a RealmResults. findAll and findAllSorted
// give live results that run the query again on each read.
package io.realm;

import io.realm.internal.ColumnInfo;
import io.realm.internal.Table;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;
import java.util.function.Predicate;

public class RealmQuery<E extends RealmModel> {

    private final Realm realm;
    private final Class<E> clazz;
    private final Table table;
    private final ColumnInfo columnInfo;
    // The results this query narrows, or null for the whole table.
    private final RealmResults<E> results;
    private final List<Predicate<Object[]>> conditions;

    RealmQuery(Realm realm, Class<E> clazz) {
        this(realm, clazz, null, new ArrayList<Predicate<Object[]>>());
    }

    RealmQuery(RealmResults<E> results) {
        this(results.realm, results.clazz, results, new ArrayList<Predicate<Object[]>>());
    }

    private RealmQuery(Realm realm, Class<E> clazz, RealmResults<E> results, List<Predicate<Object[]>> conditions) {
        this.realm = realm;
        this.clazz = clazz;
        this.table = realm.getSchema().getTable(clazz);
        this.columnInfo = realm.getSchema().getColumnInfo(clazz);
        this.results = results;
        this.conditions = conditions;
    }

    private int column(String fieldName) {
        long columnIndex = columnInfo.getColumnIndex(fieldName);
        if (columnIndex < 0) {
            throw new IllegalArgumentException("Invalid query: field '" + fieldName + "' not found in class '" + table.getName() + "'.");
        }
        return (int) columnIndex;
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        final int column = column(fieldName);
        conditions.add(row -> Objects.equals(row[column], value));
        return this;
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        return equalTo(fieldName, (value == null) ? null : Long.valueOf(value));
    }

    public RealmQuery<E> equalTo(String fieldName, Long value) {
        final int column = column(fieldName);
        conditions.add(row -> Objects.equals(row[column], value));
        return this;
    }

    public RealmQuery<E> greaterThan(String fieldName, long value) {
        final int column = column(fieldName);
        conditions.add(row -> row[column] != null && (Long) row[column] > value);
        return this;
    }

    public RealmResults<E> findAll() {
        realm.checkIfValid();
        return new RealmResults<E>(realm, clazz, frozen(), null);
    }

    public RealmResults<E> findAllSorted(String fieldName, Sort sortOrder) {
        realm.checkIfValid();
        final int column = column(fieldName);
        Comparator<Object[]> order = (a, b) -> compareCells(a[column], b[column]);
        return new RealmResults<E>(realm, clazz, frozen(), (sortOrder == Sort.DESCENDING) ? order.reversed() : order);
    }

    public E findFirst() {
        List<Object[]> rows = select(null);
        return rows.isEmpty() ? null : realm.get(clazz, table.getUncheckedRow(rows.get(0)));
    }

    public long count() {
        return select(null).size();
    }

    /**
     * A copy holding the conditions so far, for results that must not see later ones.
     */
    private RealmQuery<E> frozen() {
        return new RealmQuery<E>(realm, clazz, results, new ArrayList<Predicate<Object[]>>(conditions));
    }

    Table getTable() {
        return table;
    }

    /**
     * Runs the query: the matching rows, in the given order or else in table (or results) order.
     */
    List<Object[]> select(Comparator<Object[]> order) {
        realm.checkIfValid();
        List<Object[]> base = (results != null) ? results.rows() : null;
        return table.select(base, row -> {
            for (Predicate<Object[]> condition : conditions) {
                if (!condition.test(row)) {
                    return false;
                }
            }
            return true;
        }, order);
    }

    @SuppressWarnings("unchecked")
    private static int compareCells(Object a, Object b) {
        if (a == null || b == null) {
            return (a == null) ? ((b == null) ? 0 : -1) : 1;
        }
        return ((Comparable<Object>) a).compareTo(b);
    }
}
