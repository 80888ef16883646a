// Stand-in for com.common.android.utils.extensions.KeyGuardExtensions (not served): dismisses the
// keyguard over the given activity.
package com.common.android.utils.extensions;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.os.Build;
import android.view.WindowManager;

public class KeyGuardExtensions {

    public static void unlockScreen(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            KeyguardManager manager = (KeyguardManager) activity.getSystemService(Context.KEYGUARD_SERVICE);
            // The outcome is not waited for: the callback does nothing.
            manager.requestDismissKeyguard(activity, new KeyguardManager.KeyguardDismissCallback() {
            });
        } else {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        }
    }
}
