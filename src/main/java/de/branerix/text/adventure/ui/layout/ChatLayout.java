/*
 * Relative layout that inflates a time-divider row into itself and shows or hides a relative time
 * label through setTime.
 */
package de.branerix.text.adventure.ui.layout;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import de.branerix.text.adventure.R;
import de.branerix.text.adventure.misc.Date;

public class ChatLayout extends RelativeLayout {

    private TextView timeText;

    public ChatLayout(Context context) {
        super(context);
        // In the layout editor inflation is skipped, so timeText stays null there.
        if (!isInEditMode()) {
            initView(context);
        }
    }

    public ChatLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (!isInEditMode()) {
            initView(context);
        }
    }

    private void initView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.layout_chat_time_divider, this, true);
        timeText = findViewById(R.id.time);
    }

    public void setTime(String time) {
        // Null or empty time hides the label with GONE so it takes no space; otherwise
        // Date.getTextTimeAgo turns the string into display text.
        if (!TextUtils.isEmpty(time)) {
            timeText.setVisibility(View.VISIBLE);
            timeText.setText(Date.getTextTimeAgo(time, getContext()));
        } else {
            timeText.setVisibility(View.GONE);
        }
    }
}
