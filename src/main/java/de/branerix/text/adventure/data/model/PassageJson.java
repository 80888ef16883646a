/*
 * Plain holder for a passage read from JSON; Gson fills the "links" key into linksList, a
 * RealmList of Link.
 */
package de.branerix.text.adventure.data.model;

import com.google.gson.annotations.SerializedName;

import de.branerix.text.adventure.data.storage.realm.model.Link;

import io.realm.RealmList;

public class PassageJson {
    public String name;
    public String text;
    public String pid;
    @SerializedName("links") public RealmList<Link> linksList;
}
