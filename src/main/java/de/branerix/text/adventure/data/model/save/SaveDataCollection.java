/*
 * Container for saved passages tagged with a Realm schema version; the constructor starts an empty
 * list so callers can append to it directly.
 */
package de.branerix.text.adventure.data.model.save;

import java.util.ArrayList;

public class SaveDataCollection {
    public int realmSchemaVersion;
    public ArrayList<SavePassage> savedPassages;

    public SaveDataCollection(int realmSchemaVersion) {
        this.realmSchemaVersion = realmSchemaVersion;
        this.savedPassages = new ArrayList<>();
    }

}
