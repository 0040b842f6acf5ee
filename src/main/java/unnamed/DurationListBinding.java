/*
 * Binds a root layout and five child views that it looks up by id. bind looks the children up in a
 * fixed order, and the first one not found ends the search with a NullPointerException that names
 * its resource. The binding is built only when every child is found, and getRoot returns the same
 * root view that bind was given.
 */
package unnamed;

import androidx.viewbinding.ViewBinding;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.renvenia.tac.R;

/**
 * Views of the duration list block (layoutDurationList) of dialog_pay_product.
 */
public final class DurationListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final TextView descView;

    @NonNull
    public final TextView highlightView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView titleView;

    /**
     * Private, so bind is the only way to get an instance, and every field is non-null by then.
     */
    private DurationListBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container,
            @NonNull TextView descView, @NonNull TextView highlightView,
            @NonNull RecyclerView recyclerView, @NonNull TextView titleView) {
        this.rootView = rootView;
        this.container = container;
        this.descView = descView;
        this.highlightView = highlightView;
        this.recyclerView = recyclerView;
        this.titleView = titleView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DurationListBinding bind(@NonNull View rootView) {
        // id is set before each lookup so that, after a break out of the labelled block, it still
        // names the view that was missing.
        int id;
        missingId: {
            id = R.id.container;
            LinearLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }
            id = R.id.descView;
            TextView descView = ViewBindings.findChildViewById(rootView, id);
            if (descView == null) {
                break missingId;
            }
            id = R.id.highlightView;
            TextView highlightView = ViewBindings.findChildViewById(rootView, id);
            if (highlightView == null) {
                break missingId;
            }
            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            id = R.id.titleView;
            TextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }
            // rootView is cast only here, after all five children are found; a root that is not a
            // LinearLayout fails with ClassCastException, not the missing-view error.
            return new DurationListBinding((LinearLayout) rootView, container, descView,
                    highlightView, recyclerView, titleView);
        }
        // Reached only through a break. getResourceName turns the numeric id into its full
        // resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
