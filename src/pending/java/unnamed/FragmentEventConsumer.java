package unnamed;

import android.content.res.Configuration;

/**
 * Forwards one kind of host event to the fragment, chosen by type: 0 configuration, 1 trim-memory
 * level, 2 multi-window, anything else picture-in-picture.
 */
public final class FragmentEventConsumer implements Consumer {
    public final byte type;
    public final androidx.fragment.app.u fragment;

    public FragmentEventConsumer(androidx.fragment.app.u fragment, byte b) {
        this.type = b;
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object obj) {
        byte b = this.type;
        androidx.fragment.app.u fragment = this.fragment;
        // obj must be the class this type expects. Any other value throws ClassCastException
        // before I() is checked.
        switch (b) {
            case 0:
                Configuration newConfig = (Configuration) obj;
                // Each event is dropped unless fragment.I() returns true when it arrives.
                if (fragment.I()) {
                    fragment.h(false, newConfig);
                    return;
                }
                return;
            case 1:
                Integer level = (Integer) obj;
                // 80 is ComponentCallbacks2.TRIM_MEMORY_COMPLETE
                if (fragment.I() && level.intValue() == 80) {
                    fragment.l(false);
                    return;
                }
                return;
            case 2:
                MultiWindowModeInfo it = (MultiWindowModeInfo) obj;
                if (fragment.I()) {
                    boolean z = it.inMultiWindowMode;
                    fragment.m(z, false);
                    return;
                }
                return;
            default:
                PictureInPictureModeInfo it2 = (PictureInPictureModeInfo) obj;
                if (fragment.I()) {
                    boolean z2 = it2.inPictureInPictureMode;
                    fragment.r(z2, false);
                    return;
                }
                return;
        }
    }
}
