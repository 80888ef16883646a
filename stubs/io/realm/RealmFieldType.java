// Stand-in for Realm Java 4.x's io.realm.RealmFieldType (not served): the column types the
// generated schemas use.
package io.realm;

public enum RealmFieldType {
    INTEGER,
    BOOLEAN,
    STRING,
    LIST
}
