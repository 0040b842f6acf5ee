// Forwards host events to a served FragmentManager: its dispatch methods are package-private, so
// this small accessor sits in the library's package. FragmentEventConsumer uses it.
package androidx.fragment.app;

import android.content.res.Configuration;

public final class FragmentManagerAccess {
    private FragmentManagerAccess() {
    }

    /**
     * True when the manager has no parent fragment, or its parent and every ancestor are added
     * (FragmentManager's own isParentAdded).
     */
    public static boolean isParentAdded(FragmentManager manager) {
        Fragment parent = manager.getParent();
        if (parent == null) {
            return true;
        }
        return parent.isAdded() && isParentAdded(parent.getParentFragmentManager());
    }

    public static void dispatchConfigurationChanged(FragmentManager manager, Configuration newConfig, boolean recursive) {
        manager.dispatchConfigurationChanged(newConfig, recursive);
    }

    public static void dispatchLowMemory(FragmentManager manager, boolean recursive) {
        manager.dispatchLowMemory(recursive);
    }

    public static void dispatchMultiWindowModeChanged(FragmentManager manager, boolean isInMultiWindowMode, boolean recursive) {
        manager.dispatchMultiWindowModeChanged(isInMultiWindowMode, recursive);
    }

    public static void dispatchPictureInPictureModeChanged(FragmentManager manager, boolean isInPictureInPictureMode, boolean recursive) {
        manager.dispatchPictureInPictureModeChanged(isInPictureInPictureMode, recursive);
    }
}
