/*
 * Stand-in for Firebase's FirebaseMessagingService, which no registry here serves: a plain
 * service with the two hooks; nothing delivers messages by itself, so a test hands a
 * RemoteMessage to onMessageReceived.
 */
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    public void onNewToken(String token) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
