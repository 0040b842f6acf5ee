// Stand-in for the AGConnect core SDK's instance (SDK not served), written from its callers in the
// tree: the app context and options that the auth classes are bound to.
package com.huawei.agconnect;

import android.content.Context;

public class AGConnectInstance {
    static final String DEFAULT_IDENTIFIER = "DEFAULT_INSTANCE";

    private static AGConnectInstance defaultInstance;

    private Context context;

    private final AGConnectOptions options;

    private AGConnectInstance(Context context, AGConnectOptions options) {
        this.context = context;
        this.options = options;
    }

    /**
     * Creates the default instance from the application context; a later call only moves it to the
     * new context.
     */
    public static synchronized void initialize(Context context) {
        Context appContext = context.getApplicationContext() != null
                ? context.getApplicationContext() : context;
        if (defaultInstance == null) {
            defaultInstance = new AGConnectInstance(appContext,
                    new AGConnectOptionsBuilder().build(appContext));
        } else {
            defaultInstance.context = appContext;
        }
    }

    /** The default instance, or null before initialize. */
    public static synchronized AGConnectInstance getInstance() {
        return defaultInstance;
    }

    /** The instance with this identifier; only the default one exists. */
    public static synchronized AGConnectInstance getInstance(String identifier) {
        if (defaultInstance != null && defaultInstance.getIdentifier().equals(identifier)) {
            return defaultInstance;
        }
        return null;
    }

    public Context getContext() {
        return context;
    }

    public AGConnectOptions getOptions() {
        return options;
    }

    public String getIdentifier() {
        return options.getIdentifier();
    }
}
