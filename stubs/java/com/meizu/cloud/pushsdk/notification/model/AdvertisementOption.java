// Stand-in for the Meizu push SDK (com.meizu.cloud.pushsdk.notification.model): ad options.
package com.meizu.cloud.pushsdk.notification.model;

import java.io.Serializable;

public class AdvertisementOption implements Serializable {
    public String adInstallPackage;

    public String getAdInstallPackage() {
        return adInstallPackage;
    }
}
