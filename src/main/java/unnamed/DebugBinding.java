/*
 * Holds the views of the debug layout as final fields: the copy-all button, a container
 * LinearLayout, the header and the crash toggle; getRoot returns the top LinearLayout.
 */
package unnamed;

import androidx.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.renvenia.base_library.widget.head.TacHeader;
import com.renvenia.base_library.widget.togglebutton.ios.ToggleButton;

/**
 * Views of activity_debug, built by DebugActivity.
 */
public final class DebugBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnCopyAll;

    @NonNull
    public final LinearLayout infoContainer;

    @NonNull
    public final TacHeader tacHeader;

    /**
     * This ToggleButton is the base library's iOS-style widget, as its import shows, not
     * android.widget.ToggleButton.
     */
    @NonNull
    public final ToggleButton toggleShowCrash;

    /**
     * The constructor only stores what it is given, so every view must already exist.
     */
    public DebugBinding(@NonNull LinearLayout rootView, @NonNull Button btnCopyAll,
            @NonNull LinearLayout infoContainer, @NonNull TacHeader tacHeader,
            @NonNull ToggleButton toggleShowCrash) {
        this.rootView = rootView;
        this.btnCopyAll = btnCopyAll;
        this.infoContainer = infoContainer;
        this.tacHeader = tacHeader;
        this.toggleShowCrash = toggleShowCrash;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
