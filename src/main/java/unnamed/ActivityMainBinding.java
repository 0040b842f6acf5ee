package unnamed;

import androidx.viewbinding.ViewBinding;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.renvenia.base_library.widget.tablayout.tac.TacLayout;

/**
 * Views of activity_main: the FrameLayout root (main_content holds the tab fragments) and the bottom tab bar.
 */
public final class ActivityMainBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final TacLayout tabLayout;

    public ActivityMainBinding(@NonNull FrameLayout rootView, @NonNull TacLayout tabLayout) {
        this.rootView = rootView;
        this.tabLayout = tabLayout;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }
}
