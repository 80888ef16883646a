/*
 * Callback for a clicked list item, given its position and view.
 */
package de.branerix.text.adventure.misc;

import android.view.View;

public interface OnItemClickListener {
    void onItemClick(int position, View view);
}
