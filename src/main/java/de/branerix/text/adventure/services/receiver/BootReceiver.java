/*
 * Starts DirectorService with KEY_BOOT_COMPLETED set to true for every broadcast delivered here,
 * since the action is not checked. startWakefulService holds a wake lock so the device stays awake
 * while the service is being started.
 */
package de.branerix.text.adventure.services.receiver;

import android.content.Context;
import android.content.Intent;

import androidx.legacy.content.WakefulBroadcastReceiver;

import de.branerix.text.adventure.services.director.DirectorService;

public class BootReceiver extends WakefulBroadcastReceiver {

    private static final String TAG = BootReceiver.class.getSimpleName();


    @Override
    public void onReceive(Context context, Intent intent) {
        Intent service = new Intent(context, DirectorService.class);
        service.putExtra(DirectorService.KEY_BOOT_COMPLETED, true);
        startWakefulService(context, service);
    }

}
