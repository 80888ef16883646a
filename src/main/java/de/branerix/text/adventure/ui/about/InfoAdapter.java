/*
 * RecyclerView adapter for the about list. It shows each item with the delegate that claims its
 * type: InfoDelegate, InterviewDelegate or SocialDelegate.
 */
package de.branerix.text.adventure.ui.about;

import com.hannesdorfmann.adapterdelegates3.ListDelegationAdapter;

import de.branerix.text.adventure.data.model.story.DisplayableItem;
import de.branerix.text.adventure.misc.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

class InfoAdapter extends ListDelegationAdapter<List<DisplayableItem>> {

    public InfoAdapter(ArrayList<DisplayableItem> items, OnItemClickListener onItemClickListener) {

        // Each delegate matches a single item class, so every Info, Interview or Social item has
        // exactly one handler. The click listener goes only to the Social row, the one with
        // buttons.
        delegatesManager.addDelegate(new InfoDelegate())
                .addDelegate(new InterviewDelegate())
                .addDelegate(new SocialDelegate(onItemClickListener));

        setItems(items);
    }
}
