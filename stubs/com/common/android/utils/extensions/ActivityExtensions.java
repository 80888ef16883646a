// Stand-in for com.common.android.utils.extensions.ActivityExtensions (not served): asks the
// ActivityManager whether a service of this app runs.
package com.common.android.utils.extensions;

import android.app.ActivityManager;
import android.content.Context;

import com.common.android.utils.ContextHelper;

public class ActivityExtensions {

    public static boolean isServiceRunning(Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) ContextHelper.applicationContext.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo info : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(info.service.getClassName())) {
                return true;
            }
        }
        return false;
    }
}
