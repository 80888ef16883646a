/*
 * Container that paints a gradient bubble behind its children, picking the left or right shape
 * from labelPosition. That value comes from the ChatLayout labelPosition XML attribute or from
 * setLabelPosition, and each onDraw fills the view's full current size.
 */
package de.branerix.text.adventure.ui.layout;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import de.branerix.text.adventure.R;
import de.branerix.text.adventure.ui.layout.stylekit.BubbleLeft;
import de.branerix.text.adventure.ui.layout.stylekit.BubbleRight;

public class ChatBubble extends RelativeLayout {

    private RectF rectF;
    private int labelPosition;

    public ChatBubble(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public ChatBubble(Context context) {
        super(context);
        init(context, null);
    }

    private void init(Context context, AttributeSet attrs) {
        // Layout containers skip onDraw by default, so without this the bubble would never be
        // painted.
        setWillNotDraw(false);
        rectF = new RectF();
        if (attrs == null)
            return;
        TypedArray ta = context.getTheme().obtainStyledAttributes(attrs, R.styleable.ChatLayout, 0, 0);
        labelPosition = ta.getInteger(R.styleable.ChatLayout_labelPosition, 0);
        ta.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        rectF.set(0, 0, getWidth(), getHeight());
        // 0 draws the left bubble and 1 the right; any other value paints no bubble, leaving only
        // the children.
        switch (labelPosition) {
            case 0: BubbleLeft.drawBubbleLeft(canvas, rectF); break;
            case 1: BubbleRight.drawBubbleRight(canvas, rectF); break;
        }
    }

    public ChatBubble setLabelPosition(int labelPosition) {
        this.labelPosition = labelPosition;
        return this;
    }
}
