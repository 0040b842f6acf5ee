/*
 * Runnable that passes one permission name to a PermissionsResultAction through one of its two
 * static callbacks, chosen by the kind byte, when the runnable is executed.
 */
package unnamed;

import com.hyphenate.easeui.common.permission.PermissionsResultAction;

public final class PermissionRunnable implements Runnable {
    // Selects which permission callback runs.
    public final byte kind;
    public final PermissionsResultAction action;
    public final String permission;

    public PermissionRunnable(PermissionsResultAction permissionsResultAction, String permission, byte kind) {
        this.kind = kind;
        this.action = permissionsResultAction;
        this.permission = permission;
    }

    @Override
    public final void run() {
        String permission = this.permission;
        PermissionsResultAction permissionsResultAction = this.action;
        switch (this.kind) {
            default: {
                PermissionsResultAction.a(permissionsResultAction, permission);
                return;
            }
            // Kind 0 leaves the switch and calls c; every other value, not just 1, calls a.
            case 0: 
        }
        PermissionsResultAction.c((PermissionsResultAction)permissionsResultAction, (String)permission);
    }
}
