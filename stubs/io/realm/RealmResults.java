// Stand-in for Realm Java 4.x's io.realm.RealmResults (not served): the live result of a query. Each
// read runs the query again, so the results follow every change. Change listeners run on the Looper
// of the thread that added them, after each commit to the Realm file.
package io.realm;

import android.os.Handler;
import android.os.Looper;

import io.realm.internal.Table;

import java.util.AbstractList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class RealmResults<E extends RealmModel> extends AbstractList<E> {

    final Realm realm;
    final Class<E> clazz;
    private final RealmQuery<E> query;
    private final Comparator<Object[]> order;
    private final List<RealmChangeListener<RealmResults<E>>> listeners = new CopyOnWriteArrayList<RealmChangeListener<RealmResults<E>>>();
    private Handler handler;

    RealmResults(Realm realm, Class<E> clazz, RealmQuery<E> query, Comparator<Object[]> order) {
        this.realm = realm;
        this.clazz = clazz;
        this.query = query;
        this.order = order;
    }

    List<Object[]> rows() {
        return query.select(order);
    }

    private E object(Object[] row) {
        return realm.get(clazz, query.getTable().getUncheckedRow(row));
    }

    @Override
    public E get(int location) {
        return object(rows().get(location));
    }

    @Override
    public int size() {
        return rows().size();
    }

    /**
     * Iterates over the results as they are now; later changes do not move it.
     */
    @Override
    public Iterator<E> iterator() {
        final Iterator<Object[]> rows = rows().iterator();
        return new Iterator<E>() {
            @Override
            public boolean hasNext() {
                return rows.hasNext();
            }

            @Override
            public E next() {
                return object(rows.next());
            }
        };
    }

    public E last() {
        List<Object[]> rows = rows();
        if (rows.isEmpty()) {
            throw new IndexOutOfBoundsException("No results were found.");
        }
        return object(rows.get(rows.size() - 1));
    }

    public E last(E defaultValue) {
        List<Object[]> rows = rows();
        return rows.isEmpty() ? defaultValue : object(rows.get(rows.size() - 1));
    }

    public RealmQuery<E> where() {
        realm.checkIfValid();
        return new RealmQuery<E>(this);
    }

    /**
     * Deletes the objects of the results. Needs a write transaction.
     */
    public boolean deleteAllFromRealm() {
        List<Object[]> rows = rows();
        Table table = query.getTable();
        for (Object[] row : rows) {
            table.removeRow(table.getUncheckedRow(row).getIndex());
        }
        return !rows.isEmpty();
    }

    public boolean deleteLastFromRealm() {
        List<Object[]> rows = rows();
        if (rows.isEmpty()) {
            return false;
        }
        Table table = query.getTable();
        table.removeRow(table.getUncheckedRow(rows.get(rows.size() - 1)).getIndex());
        return true;
    }

    public void addChangeListener(RealmChangeListener<RealmResults<E>> listener) {
        realm.checkIfValid();
        if (Looper.myLooper() == null) {
            throw new IllegalStateException("Change listeners can only be added on a Looper thread.");
        }
        if (handler == null) {
            handler = new Handler(Looper.myLooper());
        }
        listeners.add(listener);
        realm.addListenedResults(this);
    }

    public void removeAllChangeListeners() {
        listeners.clear();
        realm.removeListenedResults(this);
    }

    /**
     * Called after a commit to the file: the listeners run on their Looper if the Realm is still
     * open then.
     */
    void notifyChangeListeners() {
        handler.post(() -> {
            if (realm.isClosed()) {
                return;
            }
            for (RealmChangeListener<RealmResults<E>> listener : listeners) {
                listener.onChange(this);
            }
        });
    }
}
