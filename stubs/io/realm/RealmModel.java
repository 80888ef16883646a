// Stand-in for Realm Java 4.x's io.realm.RealmModel (not served): marker of model classes.
package io.realm;

public interface RealmModel {
}
