/*
 * Shows a mixed list of Realm objects in a RecyclerView, handing each item to whichever registered
 * delegate's type check matches it.
 */
package de.branerix.text.adventure.ui.debugMenu;

import com.hannesdorfmann.adapterdelegates3.ListDelegationAdapter;

import io.realm.RealmObject;

import java.util.List;

public class DebugAdapter extends ListDelegationAdapter<List<RealmObject>> {

    public DebugAdapter(List<RealmObject> items) {
        delegatesManager.addDelegate(new DebugRealmDelegate());
        delegatesManager.addDelegate(new DebugRealmStatusDelegate());
        setItems(items);
    }
}
