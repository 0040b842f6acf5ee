/*
 * Application entry point. attachBaseContext calls DexInstaller.install with the APK source
 * directory and the data directory when DexInstaller.vmCapable is false, and onCreate publishes
 * this object in a static field.
 */
package com.renvenia.tac;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;

import java.io.File;

import unnamed.DexInstaller;

public class TacApplication extends Application {

    public static TacApplication instance;

    @Override
    public final void attachBaseContext(final Context base) {
        super.attachBaseContext(base);
        if (!DexInstaller.vmCapable) {
            ApplicationInfo info = null;
            try {
                try {
                    info = getApplicationInfo();
                } catch (RuntimeException e) {
                    // Application info unavailable: installation is skipped
                }
                if (info != null) {
                    DexInstaller.install(this, new File(info.sourceDir), new File(info.dataDir));
                }
            } catch (Exception e) {
                throw new RuntimeException("MultiDex installation failed (" + e.getMessage() + ").");
            }
        }
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        // instance is assigned only after super.onCreate, so it is still null while
        // attachBaseContext runs.
        instance = this;
    }
}
