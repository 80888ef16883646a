// Stand-in for com.common.android.utils.ContextHelper (not served): knows the application and,
// through activity lifecycle callbacks, the activity that was resumed last.
package com.common.android.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

public class ContextHelper {

    /** Read as a static field by the Kotlin extensions. */
    public static Application applicationContext;
    private static Activity activity;

    public static void with(Application app) {
        if (applicationContext != null) applicationContext.unregisterActivityLifecycleCallbacks(CALLBACKS);
        applicationContext = app;
        app.registerActivityLifecycleCallbacks(CALLBACKS);
    }

    public static Activity getActivity() {
        return activity;
    }

    public static FragmentActivity getFragmentActivity() {
        return (FragmentActivity) activity;
    }

    private static final Application.ActivityLifecycleCallbacks CALLBACKS = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity a, Bundle savedInstanceState) {
            activity = a;
        }

        @Override
        public void onActivityStarted(Activity a) {
            activity = a;
        }

        @Override
        public void onActivityResumed(Activity a) {
            activity = a;
        }

        @Override
        public void onActivityPaused(Activity a) {
        }

        @Override
        public void onActivityStopped(Activity a) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity a, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity a) {
            if (activity == a) activity = null;
        }
    };
}
