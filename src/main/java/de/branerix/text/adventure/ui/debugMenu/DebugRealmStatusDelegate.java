/*
 * Renders StoryState rows of the shared Realm object list as a single line built from the object's
 * toString. It reuses the same item layout and text view as the log delegate, so both row types
 * look alike.
 */
package de.branerix.text.adventure.ui.debugMenu;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hannesdorfmann.adapterdelegates3.AdapterDelegate;

import de.branerix.text.adventure.R;
import de.branerix.text.adventure.data.storage.realm.model.StoryState;

import io.realm.RealmObject;

import java.util.List;

public class DebugRealmStatusDelegate extends AdapterDelegate<List<RealmObject>> {

    @Override
    protected boolean isForViewType(List<RealmObject> items, int position) {
        // Owns only StoryState rows, which keeps the cast in onBindViewHolder from failing.
        return items.get(position) instanceof StoryState;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new MVH(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_debug_realm, parent, false));
    }

    @Override
    protected void onBindViewHolder(List<RealmObject> items, int position, RecyclerView.ViewHolder holder, List<Object> payloads) {
        StoryState storyState = (StoryState) items.get(position);
        StringBuilder text = new StringBuilder();
        // Shows the whole state as one line prefixed 1., with whatever toString returns.
        text.append(" 1. ").append(storyState.toString());

        ((MVH) holder).textView.setText(text.toString());
    }

    class MVH extends RecyclerView.ViewHolder {
        TextView textView;

        public MVH(View view) {
            super(view);
            textView = view.findViewById(R.id.debug_text);
        }
    }
}
