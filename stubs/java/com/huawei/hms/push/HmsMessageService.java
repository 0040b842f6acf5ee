// Stand-in for Huawei HMS push (com.huawei.hms.push): base service of the app's HMSPushService.
// No HMS push runs here, so it never receives a message or token.
package com.huawei.hms.push;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class HmsMessageService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
