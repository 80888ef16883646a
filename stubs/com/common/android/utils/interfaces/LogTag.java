// Stand-in for com.common.android.utils.interfaces.LogTag (not served): names the log tag of an object.
package com.common.android.utils.interfaces;

public interface LogTag {

    String tag();
}
