// Stand-in for com.common.android.utils.interfaces.LayoutProvider (not served): names the layout to inflate.
package com.common.android.utils.interfaces;

public interface LayoutProvider {

    int getLayout();
}
