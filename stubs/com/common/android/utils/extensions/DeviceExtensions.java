// Stand-in for com.common.android.utils.extensions.DeviceExtensions (not served): hides the soft
// keyboard of the current activity (ContextHelper).
package com.common.android.utils.extensions;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.common.android.utils.ContextHelper;

public class DeviceExtensions {

    public static void hideKeyboard() {
        Activity activity = ContextHelper.getActivity();
        View view = activity.getCurrentFocus();
        if (view == null) view = activity.getWindow().getDecorView();
        InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
