// Stand-in for the Firebase instance-id service base, which no served
// firebase-iid version still holds. A plain bound-less service: the instance id itself comes from
// the served firebase-iid and firebase-messaging.
package com.google.firebase.iid;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseInstanceIdService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
