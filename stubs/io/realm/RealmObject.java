// Stand-in for Realm Java 4.x's io.realm.RealmObject (not served): base class of the model classes.
// Its constructor binds a generated proxy to its Realm and row (realm$injectObjectContext), which
// Realm's bytecode transformer would have put into each model constructor.
package io.realm;

import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;

public abstract class RealmObject implements RealmModel {

    public RealmObject() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Deletes the object's row; lists that link to it drop it. Needs a write transaction.
     */
    public final void deleteFromRealm() {
        if (!(this instanceof RealmObjectProxy)) {
            throw new IllegalArgumentException("Object not managed by Realm, so it cannot be removed.");
        }
        ProxyState<?> proxyState = ((RealmObjectProxy) this).realmGet$proxyState();
        proxyState.getRealm$realm().checkIfValid();
        Row row = proxyState.getRow$realm();
        row.getTable().removeRow(row.getIndex());
    }

    public static <E extends RealmModel> boolean isManaged(E object) {
        return object instanceof RealmObjectProxy;
    }
}
