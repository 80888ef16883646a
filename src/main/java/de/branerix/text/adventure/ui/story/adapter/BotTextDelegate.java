/*
 * Renders BotTextMessage items as chat bubbles. Their text is the character name, a colon and the
 * message content, with the name and colon shown bold and in the character's color. The delegate
 * manager picks it through isForViewType and inflates item_bot_text as a ChatLayout. On bind it
 * builds a SpannableString and sets the bubble's time.
 */
package de.branerix.text.adventure.ui.story.adapter;

import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.hannesdorfmann.adapterdelegates3.AdapterDelegate;

import de.branerix.text.adventure.R;
import de.branerix.text.adventure.data.model.story.BotTextMessage;
import de.branerix.text.adventure.data.model.story.DisplayableItem;
import de.branerix.text.adventure.data.storage.realm.helper.PassageUtils;
import de.branerix.text.adventure.ui.layout.ChatLayout;

import java.util.List;

public class BotTextDelegate extends AdapterDelegate<List<DisplayableItem>> {

    @Override
    protected boolean isForViewType(@NonNull List<DisplayableItem> items, int position) {
        return items.get(position) instanceof BotTextMessage;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup) {
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        // The root of item_bot_text must be a ChatLayout, or this cast throws.
        ChatLayout chatLayout = (ChatLayout) inflater
                .inflate(R.layout.item_bot_text, viewGroup, false);
        return new BotTextViewHolder(chatLayout);
    }

    @Override
    public void onBindViewHolder(@NonNull List<DisplayableItem> items,
                                    int position,
                                    @NonNull RecyclerView.ViewHolder viewHolder,
                                    @NonNull List<Object> payloads) {
        BotTextViewHolder holder = (BotTextViewHolder) viewHolder;
        BotTextMessage message = (BotTextMessage) items.get(position);

        // Example: title Guard and content Halt give the text "Guard: Halt".
        SpannableString spannableString = new SpannableString(
                message.title + ": " + message.description.content
        );

        // The span ends at title length plus one, exclusive: for Guard that is index 6, covering
        // the five letters and the colon but not the space. title must be non-null, because
        // title.length() is called on it.
        spannableString.setSpan(
                new StyleSpan(Typeface.BOLD),
                0,
                message.title.length() + 1,
                0
        );

        // The color span covers the same range as the bold span, so the name and colon share both
        // styles while the content keeps the view's default color.
        spannableString.setSpan(
                new ForegroundColorSpan(ContextCompat
                        .getColor(holder.description.getContext(),
                                PassageUtils.getCharacterNameColor(message.title)
                        )
                ),
                0,
                message.title.length() + 1,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        );

        holder.description.setText(spannableString);
        holder.chatLayout.setTime(message.dividerTime);
    }

    private static class BotTextViewHolder extends RecyclerView.ViewHolder {
        ChatLayout chatLayout;
        TextView description;

        BotTextViewHolder(ChatLayout chatLayout) {
            super(chatLayout);
            this.chatLayout = chatLayout;
            // The view is looked up once per holder, so binding does not search the hierarchy
            // again on every scroll.
            description = chatLayout.findViewById(R.id.description);
        }
    }
}
