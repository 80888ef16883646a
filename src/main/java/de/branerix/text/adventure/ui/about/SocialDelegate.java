/*
 * Shows the single Social row with Facebook, Twitter and web icons. The delegate keeps the
 * listener supplied by AboutAuthorFragment and hands it to each holder. The holder is the click
 * handler for all three icons and forwards the adapter position and the clicked view, from which
 * the fragment picks the URL by view id.
 */
package de.branerix.text.adventure.ui.about;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hannesdorfmann.adapterdelegates3.AbsListItemAdapterDelegate;

import de.branerix.text.adventure.R;
import de.branerix.text.adventure.data.model.about.Social;
import de.branerix.text.adventure.data.model.story.DisplayableItem;
import de.branerix.text.adventure.misc.OnItemClickListener;

import java.util.List;

public class SocialDelegate extends AbsListItemAdapterDelegate<Social, DisplayableItem, SocialDelegate.ViewHolder> {

    private OnItemClickListener onItemClickListener;

    public SocialDelegate(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        private final OnItemClickListener onItemClickListener;
        ImageView fb, twitter, web;

        /**
         * Click handlers are attached once here, not in onBindViewHolder, so rebinding a recycled
         * holder does not re-register them.
         */
        public ViewHolder(View itemView, OnItemClickListener onItemClickListener) {
            super(itemView);
            fb = itemView.findViewById(R.id.fb_button);
            twitter = itemView.findViewById(R.id.twitter_button);
            web = itemView.findViewById(R.id.web_button);

            this.onItemClickListener =  onItemClickListener;

            fb.setOnClickListener(this);
            twitter.setOnClickListener(this);
            web.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition can be NO_POSITION (-1) while the row is being removed. The
            // fragment's listener ignores the position and uses only the view's id.
            onItemClickListener.onItemClick(getAdapterPosition(), v);
        }
    }

    @Override
    protected boolean isForViewType(@NonNull DisplayableItem item, @NonNull List<DisplayableItem> items, int position) {
        return item instanceof Social;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_social, parent, false), onItemClickListener);
    }

    /**
     * Left empty because a Social item carries no data to display. Everything the row needs was
     * set up when the holder was created.
     */
    @Override
    protected void onBindViewHolder(@NonNull Social item, @NonNull ViewHolder viewHolder, @NonNull List<Object> payloads) {

    }
}
