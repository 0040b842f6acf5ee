/*
 * Holds the user centre screen's root layout and its fragment container for UserCenterActivity;
 * whoever builds it finds both views itself and passes them to the constructor, which only stores
 * them.
 */
package unnamed;

import androidx.viewbinding.ViewBinding;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentContainerView;

/**
 * Views of activity_usercenter, built by UserCenterActivity.
 */
public final class UserCenterBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FragmentContainerView flContent;

    public UserCenterBinding(@NonNull LinearLayout rootView,
            @NonNull FragmentContainerView flContent) {
        this.rootView = rootView;
        this.flContent = flContent;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
