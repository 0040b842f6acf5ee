/*
 * bind looks up the cell's two text views under a given root and wraps them together with the
 * root, throwing if either is absent; callers fill a day cell through the public fields.
 */
package unnamed;

import androidx.viewbinding.ViewBinding;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.renvenia.tac.R;

/**
 * Views of item_day_week, one day cell of the week calendar before login.
 */
public final class ItemDayWeekBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout llRoot;

    @NonNull
    public final TextView tvDayNumber;

    @NonNull
    public final TextView tvDayOfWeek;

    /**
     * Private, so instances come only from bind, after every required child view was found.
     */
    private ItemDayWeekBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llRoot,
            @NonNull TextView tvDayNumber, @NonNull TextView tvDayOfWeek) {
        this.rootView = rootView;
        this.llRoot = llRoot;
        this.tvDayNumber = tvDayNumber;
        this.tvDayOfWeek = tvDayOfWeek;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemDayWeekBinding bind(@NonNull View rootView) {
        int id;
        // The labelled block lets each failed lookup jump to one error path, with id still holding
        // the id that was not found.
        missingId: {
            // The root view itself serves as llRoot, so the same LinearLayout fills both rootView
            // and llRoot; a root of any other type throws ClassCastException.
            LinearLayout llRoot = (LinearLayout) rootView;
            id = R.id.tvDayNumber;
            TextView tvDayNumber = ViewBindings.findChildViewById(rootView, id);
            if (tvDayNumber == null) {
                break missingId;
            }
            id = R.id.tvDayOfWeek;
            TextView tvDayOfWeek = ViewBindings.findChildViewById(rootView, id);
            if (tvDayOfWeek == null) {
                break missingId;
            }
            return new ItemDayWeekBinding((LinearLayout) rootView, llRoot, tvDayNumber,
                    tvDayOfWeek);
        }
        // getResourceName turns the missing id into its full resource name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
