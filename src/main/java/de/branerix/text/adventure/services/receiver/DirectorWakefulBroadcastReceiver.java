/*
 * Passes the KEY_PASSAGE_LINK string from the incoming broadcast on to DirectorService and starts
 * that service under a wake lock. If the broadcast has no such extra, getStringExtra returns null
 * and the service receives a null link.
 */
package de.branerix.text.adventure.services.receiver;

import android.content.Context;
import android.content.Intent;

import androidx.legacy.content.WakefulBroadcastReceiver;

import de.branerix.text.adventure.services.director.DirectorService;

public class DirectorWakefulBroadcastReceiver extends WakefulBroadcastReceiver {

    private static final String TAG = DirectorWakefulBroadcastReceiver.class.getSimpleName();

    @Override
    public void onReceive(Context context, Intent intent) {

        Intent service = new Intent(context, DirectorService.class);
        service.putExtra(DirectorService.KEY_PASSAGE_LINK, intent.getStringExtra(DirectorService.KEY_PASSAGE_LINK));
        startWakefulService(context, service);
    }

}
