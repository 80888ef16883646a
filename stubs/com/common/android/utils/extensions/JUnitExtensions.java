// Stand-in for com.common.android.utils.extensions.JUnitExtensions (not served): tells a plain JVM,
// where no Android runtime runs, from a device or Robolectric, which both have a main Looper.
package com.common.android.utils.extensions;

import android.os.Looper;

public class JUnitExtensions {

    public static boolean isJUnitTest() {
        try {
            return Looper.getMainLooper() == null;
        } catch (RuntimeException e) {
            // The android.jar stubs throw "Stub!" on a plain JVM.
            return true;
        }
    }
}
