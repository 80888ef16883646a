// Stand-in for Realm Java 4.x's io.realm.internal.OsObjectSchemaInfo (not served): a class name and
// its properties in order; a property's position is its column index in the table.
package io.realm.internal;

import io.realm.RealmFieldType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class OsObjectSchemaInfo {

    /**
     * One persisted property: a scalar column, or a LIST column of rows of linkedClassName.
     */
    public static final class Property {
        public final String name;
        public final RealmFieldType type;
        public final boolean isPrimaryKey;
        public final boolean isRequired;
        public final String linkedClassName;

        Property(String name, RealmFieldType type, boolean isPrimaryKey, boolean isRequired, String linkedClassName) {
            this.name = name;
            this.type = type;
            this.isPrimaryKey = isPrimaryKey;
            this.isRequired = isRequired;
            this.linkedClassName = linkedClassName;
        }
    }

    public static class Builder {
        private final String className;
        private final List<Property> properties;

        public Builder(String className, int capacity, int computedCapacity) {
            this.className = className;
            this.properties = new ArrayList<Property>(capacity);
        }

        public Builder addPersistedProperty(String name, RealmFieldType type, boolean isPrimaryKey, boolean isIndexed, boolean isRequired) {
            properties.add(new Property(name, type, isPrimaryKey, isRequired, null));
            return this;
        }

        public Builder addPersistedLinkProperty(String name, RealmFieldType type, String linkedClassName) {
            properties.add(new Property(name, type, false, false, linkedClassName));
            return this;
        }

        public OsObjectSchemaInfo build() {
            return new OsObjectSchemaInfo(className, properties);
        }
    }

    private final String className;
    private final List<Property> properties;

    private OsObjectSchemaInfo(String className, List<Property> properties) {
        this.className = className;
        this.properties = Collections.unmodifiableList(new ArrayList<Property>(properties));
    }

    public String getClassName() {
        return className;
    }

    public List<Property> getProperties() {
        return properties;
    }

    /**
     * The column index of the property, or -1 when the class has no such property.
     */
    public long getPropertyIndex(String name) {
        for (int i = 0; i < properties.size(); i++) {
            if (properties.get(i).name.equals(name)) {
                return i;
            }
        }
        return -1;
    }
}
