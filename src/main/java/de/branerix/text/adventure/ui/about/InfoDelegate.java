/*
 * Shows Info items in the about list. Each has an image, a description and an optional title whose
 * resource id is 0 when absent. Views are looked up once per holder, and every bind sets all
 * fields, ignoring payloads.
 */
package de.branerix.text.adventure.ui.about;

import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hannesdorfmann.adapterdelegates3.AbsListItemAdapterDelegate;

import de.branerix.text.adventure.R;
import de.branerix.text.adventure.data.model.about.Info;
import de.branerix.text.adventure.data.model.story.DisplayableItem;

import java.util.List;

public class InfoDelegate extends AbsListItemAdapterDelegate<Info, DisplayableItem, InfoDelegate.ViewHolder> {

    static class ViewHolder extends RecyclerView.ViewHolder {

        ImageView authorImage;
        TextView title, description;

        public ViewHolder(View itemView) {
            super(itemView);
            authorImage = itemView.findViewById(R.id.authorImage);
            title = itemView.findViewById(R.id.title);
            description = itemView.findViewById(R.id.description);
        }
    }

    @Override
    protected boolean isForViewType(@NonNull DisplayableItem item, @NonNull List<DisplayableItem> items, int position) {
        return item instanceof Info;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_info, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull Info item, @NonNull ViewHolder viewHolder, @NonNull List<Object> payloads) {
        viewHolder.authorImage.setImageResource(item.image);
        viewHolder.description.setText(item.text);

        // Both branches are needed because holders are recycled. A holder that last showed a
        // title-less entry has its title GONE and must be made VISIBLE again. For example, the
        // "helix" entry after the author entry.
        if (item.title != 0) {
            viewHolder.title.setText(item.title);
            viewHolder.title.setVisibility(View.VISIBLE);
        } else {
            viewHolder.title.setVisibility(View.GONE);
        }

        // LinkMovementMethod makes links inside the description text respond to taps.
        viewHolder.description.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
