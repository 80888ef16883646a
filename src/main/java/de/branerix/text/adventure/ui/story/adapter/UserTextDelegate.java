/*
 * Renders UserTextMessage items as chat bubbles with the message text, a time and a read tick. The
 * delegate manager picks it through isForViewType and inflates item_user_text as a ChatLayout,
 * whose views are cached in the holder. onBindViewHolder fills them from the message.
 */
package de.branerix.text.adventure.ui.story.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hannesdorfmann.adapterdelegates3.AdapterDelegate;

import de.branerix.text.adventure.R;
import de.branerix.text.adventure.data.model.story.DisplayableItem;
import de.branerix.text.adventure.data.model.story.UserTextMessage;
import de.branerix.text.adventure.ui.layout.ChatLayout;

import java.util.List;

public class UserTextDelegate extends AdapterDelegate<List<DisplayableItem>> {

    @Override
    protected boolean isForViewType(@NonNull List<DisplayableItem> items, int position) {
        return items.get(position) instanceof UserTextMessage;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup) {
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        // The root of item_user_text must be a ChatLayout, or this cast throws.
        ChatLayout itemView = (ChatLayout) inflater
                .inflate(R.layout.item_user_text, viewGroup, false);
        return new UserTextViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull List<DisplayableItem> items,
                                    int position,
                                    @NonNull RecyclerView.ViewHolder viewHolder,
                                    @NonNull List<Object> payloads) {
        UserTextViewHolder holder = (UserTextViewHolder) viewHolder;
        UserTextMessage userTextMessage = (UserTextMessage) items.get(position);

        holder.description.setText(userTextMessage.description);
        holder.itemView.setTime(userTextMessage.dividerTime);

        // Both branches set an image, so a recycled holder never keeps the tick from a message it
        // showed before.
        if (userTextMessage.isRead) holder.tick.setImageResource(R.drawable.ic_check);
        else holder.tick.setImageResource(R.drawable.ic_check_grey);
    }

    private static class UserTextViewHolder extends RecyclerView.ViewHolder {
        /**
         * Hides RecyclerView.ViewHolder's itemView with the ChatLayout type, so bind can call
         * setTime without a cast.
         */
        private ChatLayout itemView;
        private ImageView tick;
        private TextView description;

        UserTextViewHolder(ChatLayout itemView) {
            super(itemView);
            this.itemView = itemView;
            description = itemView.findViewById(R.id.description);
            tick = itemView.findViewById(R.id.tick);
        }
    }
}
