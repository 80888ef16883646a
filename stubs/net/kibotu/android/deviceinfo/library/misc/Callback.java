// Stand-in for net.kibotu.android.deviceinfo.library.misc.Callback (not served): a callback that
// receives one result.
package net.kibotu.android.deviceinfo.library.misc;

public interface Callback<T> {

    void onComplete(T result);
}
