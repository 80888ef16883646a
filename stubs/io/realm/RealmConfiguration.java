// Stand-in for Realm Java 4.x's io.realm.RealmConfiguration (not served): file name (under the
// files dir of the application given to Realm.init, resolved when the file is used), schema version, migration rule and schema. The
// schema's mediator is found as Realm finds it: io.realm.<ModuleSimpleName>Mediator for a module,
// io.realm.DefaultRealmModuleMediator (all model classes) without one.
package io.realm;

import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmProxyMediator;

import java.io.File;
import java.lang.reflect.Constructor;

public class RealmConfiguration {

    private final String realmFileName;
    private final long schemaVersion;
    private final boolean deleteRealmIfMigrationNeeded;
    private final RealmProxyMediator schemaMediator;
    private final OsSchemaInfo schemaInfo;

    private RealmConfiguration(Builder builder) {
        this.realmFileName = builder.fileName;
        this.schemaVersion = builder.schemaVersion;
        this.deleteRealmIfMigrationNeeded = builder.deleteRealmIfMigrationNeeded;
        this.schemaMediator = createMediator(builder.module);
        this.schemaInfo = new OsSchemaInfo(schemaMediator.getExpectedObjectSchemaInfoMap().values());
    }

    private static RealmProxyMediator createMediator(Object module) {
        String name = (module == null) ? "DefaultRealmModule" : module.getClass().getSimpleName();
        try {
            Constructor<?> constructor = Class.forName("io.realm." + name + "Mediator").getDeclaredConstructor();
            constructor.setAccessible(true);
            return (RealmProxyMediator) constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Could not find io.realm." + name + "Mediator", e);
        }
    }

    public String getRealmFileName() {
        return realmFileName;
    }

    public String getPath() {
        return getFile().getPath();
    }

    File getFile() {
        return new File(BaseRealm.applicationContext.getFilesDir(), realmFileName).getAbsoluteFile();
    }

    public long getSchemaVersion() {
        return schemaVersion;
    }

    public boolean shouldDeleteRealmIfMigrationNeeded() {
        return deleteRealmIfMigrationNeeded;
    }

    RealmProxyMediator getSchemaMediator() {
        return schemaMediator;
    }

    OsSchemaInfo getSchemaInfo() {
        return schemaInfo;
    }

    public static class Builder {
        private String fileName = "default.realm";
        private long schemaVersion;
        private boolean deleteRealmIfMigrationNeeded;
        private Object module;

        public Builder() {
            if (BaseRealm.applicationContext == null) {
                throw new IllegalStateException("Call `Realm.init(Context)` before creating a RealmConfiguration");
            }
        }

        /**
         * Unlike Realm, which throws IllegalArgumentException for a null or empty name, this stub
         * keeps any name.
         */
        public Builder name(String filename) {
            this.fileName = filename;
            return this;
        }

        /**
         * Unlike Realm, which throws IllegalArgumentException for a negative version, this stub
         * keeps any value.
         */
        public Builder schemaVersion(long schemaVersion) {
            this.schemaVersion = schemaVersion;
            return this;
        }

        public Builder modules(Object baseModule) {
            this.module = baseModule;
            return this;
        }

        public Builder deleteRealmIfMigrationNeeded() {
            this.deleteRealmIfMigrationNeeded = true;
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(this);
        }
    }
}
