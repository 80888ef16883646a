// Stand-in for Realm Java 4.x's io.realm.Sort (not served): the order of findAllSorted.
package io.realm;

public enum Sort {
    ASCENDING,
    DESCENDING
}
