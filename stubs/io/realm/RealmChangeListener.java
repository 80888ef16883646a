// Stand-in for Realm Java 4.x's io.realm.RealmChangeListener (not served): called on its own
// Looper after a commit to the Realm file of the results it listens to.
package io.realm;

public interface RealmChangeListener<T> {
    void onChange(T t);
}
