// Stand-in for the chat UI kit (com.hyphenate.easeui): what to do when asked permissions are granted or
// denied; the steps run on the main thread. Own code.
package com.hyphenate.easeui.common.permission;

public abstract class PermissionsResultAction {
    public abstract void onGranted();

    public abstract void onDenied(String permission);

    /** Step for a denied permission. */
    public static void a(PermissionsResultAction action, String permission) {
        action.onDenied(permission);
    }

    /** Step when every permission is granted. */
    public static void b(PermissionsResultAction action) {
        action.onGranted();
    }

    /** Step for one granted permission: nothing until all are granted. */
    public static void c(PermissionsResultAction action, String permission) {
    }

    /** Step when the request was refused without a permission name. */
    public static void d(PermissionsResultAction action) {
        action.onDenied(null);
    }
}
