// Stand-in for Realm Java 4.x's io.realm.ProxyState (not served): what a managed object (a generated
// proxy) is bound to: its Realm, its row, and whether it is still being constructed.
package io.realm;

import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;

import java.util.List;

public final class ProxyState<E extends RealmModel> {

    private boolean underConstruction = true;
    private BaseRealm realm;
    private Row row;
    private boolean acceptDefaultValue;
    private List<String> excludeFields;

    /**
     * model is the proxy this state belongs to.
     */
    public ProxyState(E model) {
    }

    public BaseRealm getRealm$realm() {
        return realm;
    }

    public void setRealm$realm(BaseRealm realm) {
        this.realm = realm;
    }

    public Row getRow$realm() {
        return row;
    }

    public void setRow$realm(Row row) {
        this.row = row;
    }

    public boolean getAcceptDefaultValue$realm() {
        return acceptDefaultValue;
    }

    public void setAcceptDefaultValue$realm(boolean acceptDefaultValue) {
        this.acceptDefaultValue = acceptDefaultValue;
    }

    public List<String> getExcludeFields$realm() {
        return excludeFields;
    }

    public void setExcludeFields$realm(List<String> excludeFields) {
        this.excludeFields = excludeFields;
    }

    public boolean isUnderConstruction() {
        return underConstruction;
    }

    public void setConstructionFinished() {
        underConstruction = false;
    }

    /**
     * A value linked from this object must be a live managed object of the same Realm instance.
     */
    public void checkValidObject(RealmModel value) {
        if (!(value instanceof RealmObjectProxy) || !((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().isAttached()) {
            throw new IllegalArgumentException("'value' is not a valid managed object.");
        }
        if (((RealmObjectProxy) value).realmGet$proxyState().getRealm$realm() != realm) {
            throw new IllegalArgumentException("'value' belongs to a different Realm.");
        }
    }
}
