package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.renvenia.tac.R;

/**
 * Views of layout_toolbar, the floating title bar and bottom bar of the user centre.
 */
public final class LayoutToolbarBinding implements ViewBinding2 {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final LinearLayout bottomBar;

    @NonNull
    public final View headerView;

    @NonNull
    public final LinearLayout titleBar;

    private LayoutToolbarBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout bottomBar,
            @NonNull View headerView, @NonNull LinearLayout titleBar) {
        this.rootView = rootView;
        this.bottomBar = bottomBar;
        this.headerView = headerView;
        this.titleBar = titleBar;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutToolbarBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.bottomBar;
            LinearLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
            if (bottomBar == null) {
                break missingId;
            }
            id = R.id.headerView;
            View headerView = ViewBindings.findChildViewById(rootView, id);
            if (headerView == null) {
                break missingId;
            }
            id = R.id.titleBar;
            LinearLayout titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }
            return new LayoutToolbarBinding((FrameLayout) rootView, bottomBar, headerView,
                    titleBar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
