// Stand-in for the AGConnect core SDK's discovery service (SDK not served), written from its
// callers in the tree: the service whose manifest meta-data names the component registrars. It is
// never started.
package com.huawei.agconnect.api;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class ApiDiscovery extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
