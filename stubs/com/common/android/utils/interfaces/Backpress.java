// Stand-in for com.common.android.utils.interfaces.Backpress (not served): a fragment that handles Back.
package com.common.android.utils.interfaces;

public interface Backpress {

    /** True when the back press was consumed. */
    boolean onBackPressed();
}
