// Stand-in for Realm Java 4.x's io.realm.RealmList (not served): unmanaged, a plain list; managed
// (a list field of a managed object), a view of the row's OsList. Adding an unmanaged object to a
// managed list copies it into the Realm first.
package io.realm;

import io.realm.internal.OsList;
import io.realm.internal.RealmObjectProxy;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

public class RealmList<E extends RealmModel> extends AbstractList<E> {

    private final List<E> unmanagedList;
    private final Class<E> clazz;
    private final OsList osList;
    private final BaseRealm realm;

    public RealmList() {
        this.unmanagedList = new ArrayList<E>();
        this.clazz = null;
        this.osList = null;
        this.realm = null;
    }

    RealmList(Class<E> clazz, OsList osList, BaseRealm realm) {
        this.unmanagedList = null;
        this.clazz = clazz;
        this.osList = osList;
        this.realm = realm;
    }

    public boolean isManaged() {
        return realm != null;
    }

    @Override
    public E get(int location) {
        if (!isManaged()) {
            return unmanagedList.get(location);
        }
        realm.checkIfValid();
        return realm.get(clazz, osList.getUncheckedRow(location));
    }

    @Override
    public int size() {
        if (!isManaged()) {
            return unmanagedList.size();
        }
        realm.checkIfValid();
        return (int) osList.size();
    }

    @Override
    public void add(int location, E object) {
        if (!isManaged()) {
            unmanagedList.add(location, object);
            return;
        }
        realm.checkIfValid();
        E managed = object;
        if (!(object instanceof RealmObjectProxy) || ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != realm) {
            managed = ((Realm) realm).copyToRealm(object);
        }
        osList.insertRow(location, ((RealmObjectProxy) managed).realmGet$proxyState().getRow$realm().getIndex());
    }

    /**
     * Removes the object from the list; a managed object stays in the Realm.
     */
    @Override
    public E remove(int location) {
        if (!isManaged()) {
            return unmanagedList.remove(location);
        }
        E removed = get(location);
        osList.removeRow(location);
        return removed;
    }

    @Override
    public void clear() {
        if (!isManaged()) {
            unmanagedList.clear();
            return;
        }
        realm.checkIfValid();
        osList.removeAll();
    }
}
