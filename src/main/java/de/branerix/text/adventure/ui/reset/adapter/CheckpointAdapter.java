/*
 * Shows a list of checkpoints in a RecyclerView by handing every row to one CheckpointDelegate,
 * which renders each checkpoint and forwards clicks to the given listener.
 */
package de.branerix.text.adventure.ui.reset.adapter;

import com.hannesdorfmann.adapterdelegates3.ListDelegationAdapter;

import de.branerix.text.adventure.data.storage.realm.model.Checkpoint;
import de.branerix.text.adventure.misc.OnItemClickListener;

import java.util.List;

public class CheckpointAdapter extends ListDelegationAdapter<List<Checkpoint>> {
    public CheckpointAdapter(List<Checkpoint> checkpoints, OnItemClickListener onItemClickListener) {
        delegatesManager.addDelegate(new CheckpointDelegate(onItemClickListener));
        setItems(checkpoints);
    }
}
