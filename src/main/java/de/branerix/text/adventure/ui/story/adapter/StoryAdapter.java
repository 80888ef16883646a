/*
 * Feeds the story RecyclerView with one row per DisplayableItem, plus a trailing footer that shows
 * whether the bot is typing. Item rows go to an AdapterDelegatesManager that holds five delegates,
 * each claiming one item type; the footer is handled here under its own view type. The list is
 * held by reference, so code that changes it must still notify the adapter, and setTyping
 * refreshes only the footer row.
 */
package de.branerix.text.adventure.ui.story.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hannesdorfmann.adapterdelegates3.AdapterDelegatesManager;

import de.branerix.text.adventure.R;
import de.branerix.text.adventure.data.model.story.DisplayableItem;
import de.branerix.text.adventure.misc.OnItemClickListener;

import java.util.List;

public class StoryAdapter extends RecyclerView.Adapter {

    /**
     * Footer view type; it must differ from every view type the delegate manager hands out.
     */
    private int TYPE_FOOTER = -2;
    /**
     * Counts the one extra footer row in getItemCount.
     */
    private int FOOTER_SIZE = 1;

    private List<DisplayableItem> items;
    private AdapterDelegatesManager<List<DisplayableItem>> delegatesManager;
    private boolean isTyping;

    public StoryAdapter(List<DisplayableItem> items, OnItemClickListener onItemClickListener) {
        this.items = items;
        delegatesManager = new AdapterDelegatesManager<>();
        delegatesManager.addDelegate(new GameOverDelegate());
        delegatesManager.addDelegate(new BotTextDelegate());
        delegatesManager.addDelegate(new BotImageDelegate(onItemClickListener));
        delegatesManager.addDelegate(new UserTextDelegate());
        delegatesManager.addDelegate(new CharacterPresenceDelegate());
    }

    @Override
    public int getItemViewType(int position) {
        // Example: with 4 items, positions 0 to 3 go to the delegates and position 4 is the
        // footer.
        if (position == items.size()) return TYPE_FOOTER;
        // The manager asks each delegate's isForViewType; an item that no delegate claims makes it
        // throw.
        return delegatesManager.getItemViewType(items, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View itemView = inflater.inflate(R.layout.item_footer_typing, parent, false);
            return new FooterViewHolder(itemView);
        }

        return delegatesManager.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The check uses the holder's view type rather than the position, so a footer holder is
        // never handed to the delegates.
        if (holder.getItemViewType() == TYPE_FOOTER) {
            FooterViewHolder footerViewHolder = (FooterViewHolder) holder;
            footerViewHolder.bindTyping(isTyping);
            return;
        }

        delegatesManager.onBindViewHolder(items, position, holder);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder,
                                 int position,
                                 @NonNull List payloads) {
        // The payload variant mirrors the plain bind, so a partial update of the footer also just
        // reapplies isTyping.
        if (holder.getItemViewType() == TYPE_FOOTER) {
            FooterViewHolder footerViewHolder = (FooterViewHolder) holder;
            footerViewHolder.bindTyping(isTyping);
            return;
        }

        delegatesManager.onBindViewHolder(items, position, holder, payloads);
    }

    @Override
    public int getItemCount() {
        // Never zero: even an empty story shows the footer at position 0.
        return items.size() + FOOTER_SIZE;
    }

    /**
     * Inform about bot typing state
     *
     * @param isTyping State of bot typing
     */
    public void setTyping(boolean isTyping) {
        this.isTyping = isTyping;
        // items.size() is the footer's position, so only that row is rebound; with an empty list
        // this is position 0.
        notifyItemChanged(items.size());
    }
}
