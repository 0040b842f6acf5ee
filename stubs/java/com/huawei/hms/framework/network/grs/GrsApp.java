// Stand-in for the HMS network route library's app settings (library not served), written from its
// caller in grs/h/g/a.java: the brand folder under assets that holds the route service's files.
package com.huawei.hms.framework.network.grs;

public class GrsApp {
    private static final GrsApp INSTANCE = new GrsApp();

    public static GrsApp getInstance() {
        return INSTANCE;
    }

    /** This app has no brand folder, so the files sit at the assets root and "" is returned. */
    public String getBrand(String separator) {
        return "";
    }
}
