/*
 * Forwards one kind of host event to a FragmentManager, chosen by the type byte. Type 0 is a
 * configuration change, 1 a trim-memory level, 2 a multi-window change, and any other value a
 * picture-in-picture change. Each branch casts the event to its expected class. It dispatches
 * through FragmentManagerAccess only while the manager's parent is added.
 */
package unnamed;

import android.content.res.Configuration;

import androidx.core.app.MultiWindowModeChangedInfo;
import androidx.core.app.PictureInPictureModeChangedInfo;
import androidx.core.util.Consumer;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentManagerAccess;

public final class FragmentEventConsumer implements Consumer {
    public final byte type;
    public final FragmentManager fragment;

    /**
     * The type has to match the event source this consumer is registered with, since the cast in
     * accept depends on it.
     */
    public FragmentEventConsumer(FragmentManager fragment, byte b) {
        this.type = b;
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object obj) {
        byte b = this.type;
        FragmentManager fragment = this.fragment;
        // obj must be the class this type expects. Any other value throws ClassCastException
        // before the parent check.
        switch (b) {
            case 0:
                Configuration newConfig = (Configuration) obj;
                // Each event is dropped unless the manager's parent is added when it arrives.
                if (FragmentManagerAccess.isParentAdded(fragment)) {
                    FragmentManagerAccess.dispatchConfigurationChanged(fragment, newConfig, false);
                    return;
                }
                return;
            case 1:
                Integer level = (Integer) obj;
                // 80 is ComponentCallbacks2.TRIM_MEMORY_COMPLETE
                if (FragmentManagerAccess.isParentAdded(fragment) && level.intValue() == 80) {
                    FragmentManagerAccess.dispatchLowMemory(fragment, false);
                    return;
                }
                return;
            case 2:
                MultiWindowModeChangedInfo it = (MultiWindowModeChangedInfo) obj;
                if (FragmentManagerAccess.isParentAdded(fragment)) {
                    // Only the new mode flag is forwarded; nothing else from the info object is
                    // passed on.
                    boolean z = it.isInMultiWindowMode();
                    FragmentManagerAccess.dispatchMultiWindowModeChanged(fragment, z, false);
                    return;
                }
                return;
            default:
                PictureInPictureModeChangedInfo it2 = (PictureInPictureModeChangedInfo) obj;
                if (FragmentManagerAccess.isParentAdded(fragment)) {
                    boolean z2 = it2.isInPictureInPictureMode();
                    FragmentManagerAccess.dispatchPictureInPictureModeChanged(fragment, z2, false);
                    return;
                }
                return;
        }
    }
}
