/*
 * View-binding holder pairing a FrameLayout root with its TacLayout child. getRoot returns the
 * FrameLayout, and both references are fixed at construction.
 */
package unnamed;

import androidx.viewbinding.ViewBinding;
import android.view.View;
import android.widget.FrameLayout;

import com.renvenia.base_library.widget.tablayout.tac.TacLayout;

public final class TabLayoutBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final TacLayout tabLayout;

    public TabLayoutBinding(FrameLayout rootView,
                            TacLayout tabLayout) {
        this.rootView = rootView;
        this.tabLayout = tabLayout;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
