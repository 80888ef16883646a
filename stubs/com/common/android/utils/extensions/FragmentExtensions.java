// Stand-in for com.common.android.utils.extensions.FragmentExtensions (not served): fragment
// transactions on the fragment_container of the current activity (ContextHelper), found by name.
package com.common.android.utils.extensions;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.common.android.utils.ContextHelper;
import com.common.android.utils.logging.Logger;

public class FragmentExtensions {

    private static final String TAG = "FragmentExtensions";

    /** The id R.id.fragment_container of the current activity's package, or 0 if it has none. */
    public static int getFragmentContainerId() {
        Activity activity = ContextHelper.getActivity();
        return activity.getResources().getIdentifier("fragment_container", "id", activity.getPackageName());
    }

    /** The fragment shown in the container: the one added last. */
    public static Fragment currentFragment() {
        return fragmentManager().findFragmentById(getFragmentContainerId());
    }

    /** Replaces the container's content with the fragment, fading, as a back stack entry. */
    public static void replaceToBackStackByFading(Fragment fragment) {
        String tag = fragment.getClass().getName();
        fragmentManager().beginTransaction()
                .setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out, android.R.anim.fade_in, android.R.anim.fade_out)
                .replace(getFragmentContainerId(), fragment, tag)
                .addToBackStack(tag)
                .commit();
    }

    /** Adds the fragment on top of the container's content, fading, as a back stack entry. */
    public static void addToBackStackByFading(Fragment fragment) {
        String tag = fragment.getClass().getName();
        fragmentManager().beginTransaction()
                .setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out, android.R.anim.fade_in, android.R.anim.fade_out)
                .add(getFragmentContainerId(), fragment, tag)
                .addToBackStack(tag)
                .commit();
    }

    public static void printBackStack() {
        FragmentManager fragmentManager = fragmentManager();
        int count = fragmentManager.getBackStackEntryCount();
        Logger.v(TAG, "[printBackStack] " + count + " entries");
        for (int i = 0; i < count; i++) {
            FragmentManager.BackStackEntry entry = fragmentManager.getBackStackEntryAt(i);
            Logger.v(TAG, "[printBackStack] " + i + ": id=" + entry.getId() + " name=" + entry.getName());
        }
    }

    private static FragmentManager fragmentManager() {
        return ContextHelper.getFragmentActivity().getSupportFragmentManager();
    }
}
