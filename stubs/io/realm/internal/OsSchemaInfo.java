// Stand-in for Realm Java 4.x's io.realm.internal.OsSchemaInfo (not served): the object schemas of
// one Realm, by class name.
package io.realm.internal;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Keeps the object schemas in a Java map keyed by class name, where Realm's class builds a native
 * schema from them.
 */
public class OsSchemaInfo {

    private final Map<String, OsObjectSchemaInfo> objectSchemas = new LinkedHashMap<String, OsObjectSchemaInfo>();

    public OsSchemaInfo(Collection<OsObjectSchemaInfo> objectSchemaInfoList) {
        for (OsObjectSchemaInfo info : objectSchemaInfoList) {
            objectSchemas.put(info.getClassName(), info);
        }
    }

    public OsObjectSchemaInfo getObjectSchemaInfo(String className) {
        OsObjectSchemaInfo info = objectSchemas.get(className);
        if (info == null) {
            throw new IllegalArgumentException("Class '" + className + "' is not in the schema.");
        }
        return info;
    }

    public Collection<OsObjectSchemaInfo> getObjectSchemaInfos() {
        return objectSchemas.values();
    }
}
