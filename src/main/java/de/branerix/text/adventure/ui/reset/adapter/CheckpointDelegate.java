/*
 * Creates and fills the rows of the checkpoint list: each row inflates item_revive, shows the
 * checkpoint's name in its title view, and reports clicks on that title with the row's position.
 */
package de.branerix.text.adventure.ui.reset.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hannesdorfmann.adapterdelegates3.AdapterDelegate;

import de.branerix.text.adventure.R;
import de.branerix.text.adventure.data.storage.realm.model.Checkpoint;
import de.branerix.text.adventure.misc.OnItemClickListener;

import java.util.List;

public class CheckpointDelegate extends AdapterDelegate<List<Checkpoint>> {
    private OnItemClickListener onItemClickListener;

    public CheckpointDelegate(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_revive, parent, false);
        ReviveVH holder = new ReviveVH(view);
        // The position is read when the click happens, not when the holder is made, so it stays
        // correct after rows are rebound or moved; it can be RecyclerView.NO_POSITION during a
        // layout change.
        holder.title.setOnClickListener((v) -> onItemClickListener.onItemClick(holder.getAdapterPosition(), v));
        return holder;
    }

    @Override
    protected void onBindViewHolder(List<Checkpoint> items, int position, RecyclerView.ViewHolder holder, List<Object> payloads) {
        Checkpoint checkpoint = items.get(position);
        ReviveVH vh = (ReviveVH) holder;
        vh.title.setText(checkpoint.realmGet$checkPointName());
    }

    @Override
    protected boolean isForViewType(List<Checkpoint> items, int position) {
        // Claims every position, so this is the only row type the adapter can show.
        return true;
    }

    private static class ReviveVH extends RecyclerView.ViewHolder {
        TextView title;

        ReviveVH(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
        }
    }
}
