// Stand-in for Realm Java 4.x's io.realm.RealmSchema (not served): the tables and column indices of
// the model classes for one Realm instance.
package io.realm;

import io.realm.internal.ColumnInfo;
import io.realm.internal.Table;

import java.util.HashMap;
import java.util.Map;

public class RealmSchema {

    private final BaseRealm realm;
    private final Map<Class<? extends RealmModel>, ColumnInfo> columnInfos = new HashMap<Class<? extends RealmModel>, ColumnInfo>();

    RealmSchema(BaseRealm realm) {
        this.realm = realm;
    }

    synchronized ColumnInfo getColumnInfo(Class<? extends RealmModel> clazz) {
        ColumnInfo columnInfo = columnInfos.get(clazz);
        if (columnInfo == null) {
            columnInfo = realm.configuration.getSchemaMediator().createColumnInfo(clazz, realm.configuration.getSchemaInfo());
            columnInfos.put(clazz, columnInfo);
        }
        return columnInfo;
    }

    Table getTable(Class<? extends RealmModel> clazz) {
        return realm.sharedRealm.getTable(realm.configuration.getSchemaMediator().getSimpleClassName(clazz));
    }
}
