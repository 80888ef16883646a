/*
 * Renders BotImageMessage items of the story list as chat bubbles holding an image, a colored
 * character title and a time. StoryAdapter's delegate manager calls isForViewType to learn which
 * positions this delegate owns, onCreateViewHolder to inflate a ChatLayout, and onBindViewHolder
 * to fill it. Glide loads the image from the asset path plus the message's file name. Taps on the
 * zoom button go to the listener given to the constructor, along with the holder's current adapter
 * position.
 */
package de.branerix.text.adventure.ui.story.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.hannesdorfmann.adapterdelegates3.AdapterDelegate;

import de.branerix.text.adventure.AppConfig;
import de.branerix.text.adventure.R;
import de.branerix.text.adventure.data.model.story.BotImageMessage;
import de.branerix.text.adventure.data.model.story.DisplayableItem;
import de.branerix.text.adventure.data.storage.realm.helper.PassageUtils;
import de.branerix.text.adventure.misc.OnItemClickListener;
import de.branerix.text.adventure.ui.layout.ChatLayout;

import java.util.List;

public class BotImageDelegate extends AdapterDelegate<List<DisplayableItem>> {

    /**
     * One listener is shared by every holder this delegate creates.
     */
    private OnItemClickListener onItemClickListener;

    public BotImageDelegate(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    protected boolean isForViewType(@NonNull List<DisplayableItem> items, int position) {
        return items.get(position) instanceof BotImageMessage;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup) {
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        // The root of item_bot_image must be a ChatLayout, or this cast throws ClassCastException.
        ChatLayout chatLayout = (ChatLayout) inflater
                .inflate(R.layout.item_bot_image, viewGroup, false);
        return new BotImageViewHolder(chatLayout, onItemClickListener);
    }

    @Override
    public void onBindViewHolder(@NonNull List<DisplayableItem> items,
                                    int position,
                                    @NonNull RecyclerView.ViewHolder viewHolder,
                                    @NonNull List<Object> payloads) {
        BotImageViewHolder holder = (BotImageViewHolder) viewHolder;
        // The manager routes here only positions for which isForViewType returned true, so the
        // item is a BotImageMessage.
        BotImageMessage message = (BotImageMessage) items.get(position);
        final Context context = holder.image.getContext();

        // The path is parsed into a URI, so map.jpg becomes a URI of IMAGE_ASSET_PATH directly
        // followed by map.jpg.
        Uri uri = Uri.parse(AppConfig.IMAGE_ASSET_PATH + message.fileName);

        Glide.with(context)
                .load(uri)
                .into(holder.image);

        holder.title.setText(message.title);
        // PassageUtils picks a color resource for the character name, and ContextCompat resolves
        // it to a color value for this context.
        holder.title.setTextColor(ContextCompat
                .getColor(context, PassageUtils.getCharacterNameColor(message.title)));
        // setTime exists only on ChatLayout, which is why the holder keeps its own typed itemView
        // field.
        holder.itemView.setTime(message.dividerTime);
    }

    private static class BotImageViewHolder extends RecyclerView.ViewHolder {

        /**
         * Hides RecyclerView.ViewHolder's itemView with the ChatLayout type, so bind code can call
         * ChatLayout methods without a cast.
         */
        final ChatLayout itemView;
        ImageView zoomButton;
        ImageView image;
        TextView title;

        BotImageViewHolder(ChatLayout itemView, OnItemClickListener onItemClickListener) {
            super(itemView);
            this.itemView = itemView;
            zoomButton = itemView.findViewById(R.id.zoom_button);
            // The position is read at click time, not when the holder is created, so it follows
            // the holder through recycling and moves. It can be RecyclerView.NO_POSITION (-1)
            // while a layout is pending.
            zoomButton.setOnClickListener(view -> {
                onItemClickListener.onItemClick(getAdapterPosition(), view);
            });

            image = itemView.findViewById(R.id.image);
            title = itemView.findViewById(R.id.title);
        }
    }
}
