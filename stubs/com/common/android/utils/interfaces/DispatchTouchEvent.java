// Stand-in for com.common.android.utils.interfaces.DispatchTouchEvent (not served): a fragment that
// sees the activity's touch events first.
package com.common.android.utils.interfaces;

import android.view.MotionEvent;

public interface DispatchTouchEvent {

    /** True when the event was consumed. */
    boolean dispatchTouchEvent(MotionEvent ev);
}
