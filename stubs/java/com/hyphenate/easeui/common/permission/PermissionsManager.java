// Stand-in for the chat UI kit (com.hyphenate.easeui): asks for runtime permissions and reports through
// a PermissionsResultAction. Own code.
package com.hyphenate.easeui.common.permission;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public class PermissionsManager {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /** Reports at once when everything is granted, else asks the system (the result arrives later). */
    public static void requestPermissions(Activity activity, String[] permissions, PermissionsResultAction action) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(activity, permissions, 1);
                return;
            }
        }
        MAIN.post(() -> PermissionsResultAction.b(action));
    }

    /** After the permission prompt: the view that asked gets the focus back from the one shown meanwhile. */
    public static void b(View shown, View asking) {
        shown.clearFocus();
        asking.requestFocus();
    }
}
