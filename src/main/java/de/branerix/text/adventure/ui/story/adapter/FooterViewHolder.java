/*
 * Holds the footer row at the end of the story list and shows or hides its typing container.
 * StoryAdapter creates it for the footer view type and calls bindTyping with its current typing
 * flag on each bind.
 */
package de.branerix.text.adventure.ui.story.adapter;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.wang.avi.AVLoadingIndicatorView;

import de.branerix.text.adventure.R;

public class FooterViewHolder extends RecyclerView.ViewHolder {
    AVLoadingIndicatorView indicatorView;
    private LinearLayout typingContainer;

    public FooterViewHolder(View itemView) {
        super(itemView);
        indicatorView = itemView.findViewById(R.id.indicator);
        typingContainer = itemView.findViewById(R.id.typingContainer);
        // The indicator is shown once here; after that, only typingContainer's visibility changes.
        indicatorView.show();
    }

    private void showTyping() {
        typingContainer.setVisibility(View.VISIBLE);
    }

    private void hideTyping() {
        // GONE removes the container from layout, so the footer takes no space while nobody is
        // typing.
        typingContainer.setVisibility(View.GONE);
    }

    public void bindTyping(boolean isTyping) {
        if (isTyping) showTyping();
        else hideTyping();
    }
}
