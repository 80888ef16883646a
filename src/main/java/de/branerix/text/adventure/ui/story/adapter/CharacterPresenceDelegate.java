/*
 * Shows CharacterPresence items of the story list as a text row. isForViewType claims positions
 * holding that type, onCreateViewHolder inflates item_character_presence and caches its content
 * view, and onBindViewHolder copies the item's content into that view. Unlike the chat bubble
 * delegates, it uses a plain View root, so no ChatLayout cast or time is involved.
 */
package de.branerix.text.adventure.ui.story.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hannesdorfmann.adapterdelegates3.AdapterDelegate;

import de.branerix.text.adventure.R;
import de.branerix.text.adventure.data.model.story.CharacterPresence;
import de.branerix.text.adventure.data.model.story.DisplayableItem;

import java.util.List;

public class CharacterPresenceDelegate extends AdapterDelegate<List<DisplayableItem>> {

    @Override
    protected boolean isForViewType(@NonNull List<DisplayableItem> items, int position) {
        return items.get(position) instanceof CharacterPresence;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup) {
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        View itemView = inflater.inflate(R.layout.item_character_presence, viewGroup, false);
        return new CharacterPresenceViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull List<DisplayableItem> items,
                                    int position,
                                    @NonNull RecyclerView.ViewHolder viewHolder,
                                    @NonNull List<Object> payloads) {
        CharacterPresenceViewHolder holder = (CharacterPresenceViewHolder) viewHolder;
        // Only positions for which isForViewType matched reach this point, so the cast holds.
        CharacterPresence item = (CharacterPresence) items.get(position);
        // payloads are ignored, so a partial update rebinds the full text.
        holder.content.setText(item.content);
    }

    private static class CharacterPresenceViewHolder extends RecyclerView.ViewHolder {

        /**
         * Looked up once per holder, so binding avoids findViewById on every scroll.
         */
        private TextView content;

        CharacterPresenceViewHolder(View itemView) {
            super(itemView);
            content = itemView.findViewById(R.id.content);
        }
    }
}
