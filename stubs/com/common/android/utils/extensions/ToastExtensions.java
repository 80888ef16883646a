// Stand-in for com.common.android.utils.extensions.ToastExtensions (not served): shows a long toast
// on the main thread, from whichever thread it is called.
package com.common.android.utils.extensions;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.common.android.utils.ContextHelper;

public class ToastExtensions {

    public static void showDangerToast(String message) {
        Runnable show = () -> Toast.makeText(ContextHelper.applicationContext, message, Toast.LENGTH_LONG).show();
        if (Looper.myLooper() == Looper.getMainLooper()) {
            show.run();
        } else {
            new Handler(Looper.getMainLooper()).post(show);
        }
    }
}
