/*
 * Shows Interview items as a question and an answer, both given as string resource ids. The holder
 * finds its two TextViews once at creation, and each bind overwrites both texts, so recycled rows
 * never keep old content.
 */
package de.branerix.text.adventure.ui.about;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hannesdorfmann.adapterdelegates3.AbsListItemAdapterDelegate;

import de.branerix.text.adventure.R;
import de.branerix.text.adventure.data.model.about.Interview;
import de.branerix.text.adventure.data.model.story.DisplayableItem;

import java.util.List;

public class InterviewDelegate extends AbsListItemAdapterDelegate<Interview, DisplayableItem, InterviewDelegate.ViewHolder> {

    static class ViewHolder extends RecyclerView.ViewHolder {

        TextView question, answer;

        public ViewHolder(View itemView) {
            super(itemView);
            question = itemView.findViewById(R.id.question);
            answer = itemView.findViewById(R.id.answer);
        }
    }

    @Override
    protected boolean isForViewType(@NonNull DisplayableItem item, @NonNull List<DisplayableItem> items, int position) {
        // The adapter picks this delegate for any Interview item. Since the delegates test
        // distinct classes, order does not affect which one wins.
        return item instanceof Interview;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_interview, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull Interview item, @NonNull ViewHolder viewHolder, @NonNull List<Object> payloads) {
        viewHolder.question.setText(item.question);
        viewHolder.answer.setText(item.answer);
    }
}
