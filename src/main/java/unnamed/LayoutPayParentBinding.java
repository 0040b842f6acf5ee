/*
 * Wraps an existing layout_pay_parent view. This class has no inflate method, so the panel comes
 * from a parent layout that is already inflated and is passed to bind, which finds its two
 * children or throws naming the first one missing.
 */
package unnamed;

import androidx.viewbinding.ViewBinding;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;
import com.renvenia.tac.R;

/**
 * Views of layout_pay_parent, the parent's translation plan panel in the user centre header.
 */
public final class LayoutPayParentBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final LinearLayout llParentTranslate;

    @NonNull
    public final TextView tvParentTranslateDate;

    private LayoutPayParentBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout llParentTranslate, @NonNull TextView tvParentTranslateDate) {
        this.rootView = rootView;
        this.llParentTranslate = llParentTranslate;
        this.tvParentTranslateDate = tvParentTranslateDate;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutPayParentBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // findChildViewById searches the children of rootView, so this view must sit below the
            // root rather than be the root.
            id = R.id.llParentTranslate;
            LinearLayout llParentTranslate = ViewBindings.findChildViewById(rootView, id);
            if (llParentTranslate == null) {
                break missingId;
            }
            id = R.id.tvParentTranslateDate;
            TextView tvParentTranslateDate = ViewBindings.findChildViewById(rootView, id);
            if (tvParentTranslateDate == null) {
                break missingId;
            }
            // Both children were found; the root must be a FrameLayout, or the cast throws
            // ClassCastException.
            return new LayoutPayParentBinding((FrameLayout) rootView, llParentTranslate, tvParentTranslateDate);
        }
        // Reached only through break, with id left at the lookup that failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
