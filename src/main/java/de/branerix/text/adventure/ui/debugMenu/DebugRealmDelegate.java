/*
 * Renders DebugLog entries from a shared list of Realm objects as one numbered block of text per
 * row. The adapter asks isForViewType which rows this delegate owns, then creates a holder from
 * the debug item layout. Binding reads four fields through the realm accessors and puts them into
 * that holder's single text view.
 */
package de.branerix.text.adventure.ui.debugMenu;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hannesdorfmann.adapterdelegates3.AdapterDelegate;

import de.branerix.text.adventure.R;
import de.branerix.text.adventure.data.storage.realm.model.DebugLog;

import io.realm.RealmObject;

import java.util.List;

public class DebugRealmDelegate extends AdapterDelegate<List<RealmObject>> {
    @Override
    protected boolean isForViewType(List<RealmObject> items, int position) {
        // Claims only DebugLog rows, so the cast in onBindViewHolder holds for every position it
        // is handed.
        return items.get(position) instanceof DebugLog;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new MVH(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_debug_realm, parent, false));
    }

    @Override
    protected void onBindViewHolder(List<RealmObject> items, int position, RecyclerView.ViewHolder holder, List<Object> payloads) {
        DebugLog debugLog = (DebugLog) items.get(position);
        StringBuilder text = new StringBuilder();
        // Builds four lines numbered 1 to 4: tag, message, line and other; a null field shows as
        // the text null, as StringBuilder.append does.
        text.append(" 1. ").append(debugLog.realmGet$tag())
                .append("  \n")
                .append("2. ").append(debugLog.realmGet$message())
                .append("  \n")
                .append("3. ").append(debugLog.realmGet$line())
                .append("  \n")
                .append("4.  ").append(debugLog.realmGet$other());
        ((MVH) holder).textView.setText(text.toString());
    }

    class MVH extends RecyclerView.ViewHolder {
        TextView textView;

        public MVH(View view) {
            super(view);
            textView = view.findViewById(R.id.debug_text);
        }
    }

}
