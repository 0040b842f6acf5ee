/*
 * Defers a call on a PermissionsResultAction so it can be posted as a Runnable. Type 0 runs static
 * helper b and any other type runs helper d, each given the stored action.
 */
package unnamed;

import com.hyphenate.easeui.common.permission.PermissionsResultAction;

public final class PermissionActionRunner implements Runnable {
    public final byte actionType;
    public final PermissionsResultAction action;

    public PermissionActionRunner(PermissionsResultAction action, byte type) {
        this.actionType = type;
        this.action = action;
    }

    @Override
    public final void run() {
        byte actionType2 = this.actionType;
        PermissionsResultAction action2 = this.action;
        switch (actionType2) {
            case 0:
                PermissionsResultAction.b(action2);
                return;
            default:
                PermissionsResultAction.d(action2);
                return;
        }
    }
}
