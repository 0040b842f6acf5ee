// Stand-in for the Meizu push SDK (com.meizu.cloud.pushsdk): the SDK's push service. No Meizu push
// runs here, so it is never started by a push.
package com.meizu.cloud.pushsdk;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class NotificationService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
