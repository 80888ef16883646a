/*
 * Shows GameOver items as a row whose text is the item's end field. The delegate manager picks it
 * through isForViewType and inflates item_game_over once per holder. On bind it copies
 * gameOver.end into the description view.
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
import de.branerix.text.adventure.data.model.story.DisplayableItem;
import de.branerix.text.adventure.data.model.story.GameOver;

import java.util.List;

public class GameOverDelegate extends AdapterDelegate<List<DisplayableItem>> {
    @Override
    protected boolean isForViewType(@NonNull List<DisplayableItem> items, int position) {
        // A position matches when its item is a GameOver instance, subclasses included.
        return items.get(position) instanceof GameOver;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup) {
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        View itemView = inflater.inflate(R.layout.item_game_over, viewGroup, false);
        return new GameOverViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull List<DisplayableItem> items,
                                    int position,
                                    @NonNull RecyclerView.ViewHolder viewHolder,
                                    @NonNull List<Object> payloads) {
        GameOverViewHolder holder = (GameOverViewHolder) viewHolder;
        GameOver gameOver = (GameOver) items.get(position);

        // payloads are not used, so every bind sets the full text again.
        holder.description.setText(gameOver.end);
    }

    private static class GameOverViewHolder extends RecyclerView.ViewHolder {
        TextView description;

        GameOverViewHolder(View itemView) {
            super(itemView);
            // Cached once, so binding does not search the view hierarchy.
            description = itemView.findViewById(R.id.description);
        }
    }
}
