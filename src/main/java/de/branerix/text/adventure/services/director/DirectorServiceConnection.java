/*
 * Receives the bind result for DirectorService, keeps the service instance and a bound flag, and
 * forwards connect and disconnect events to callbacks registered beforehand through the chained
 * setters. DirectorServiceProvider creates one instance and reads isBound and getService to reach
 * the running Director.
 */
package de.branerix.text.adventure.services.director;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.common.android.utils.logging.Logger;

import net.kibotu.android.deviceinfo.library.misc.Callback;

@SuppressWarnings({ "WeakerAccess", "UnusedReturnValue" })
class DirectorServiceConnection implements ServiceConnection {

    private static final String TAG = "DirectorServiceConnection";

    private DirectorService service;
    private boolean isBound;
    private Callback<DirectorService> onServiceBound;
    private Runnable onServiceDisconnected;

    @Override
    public void onServiceConnected(final ComponentName componentName, final IBinder binder) {
        Logger.v(TAG, "[onServiceConnected] componentName=" + componentName + " binder=" + binder);

        // A binder of any other type is ignored, leaving service and isBound unchanged and the
        // bound callback uncalled.
        if (!(binder instanceof DirectorService.DirectorServiceBinder)) {
            return;
        }

        final DirectorService.DirectorServiceBinder directorServiceBinder = (DirectorService.DirectorServiceBinder) binder;

        service = directorServiceBinder.getService();

        isBound = true;

        if (onServiceBound != null) {
            onServiceBound.onComplete(service);
        }
    }

    @Override
    public void onServiceDisconnected(final ComponentName componentName) {
        Logger.v(TAG, "[onServiceDisconnected] componentName=" + componentName);

        // Only the flag is cleared; the service reference is left in place.
        isBound = false;

        if (onServiceDisconnected != null) {
            onServiceDisconnected.run();
        }
    }


    // Returns this so the setters can be chained when the connection is built.
    DirectorServiceConnection setOnServiceBound(final Callback<DirectorService> onServiceBound) {
        this.onServiceBound = onServiceBound;
        return this;
    }

    DirectorServiceConnection setOnServiceDisconnected(
            final Runnable onServiceDisconnected) {
        this.onServiceDisconnected = onServiceDisconnected;
        return this;
    }

    DirectorService getService() {
        return service;
    }

    boolean isBound() {
        return isBound;
    }
}
