/*
 * Binds the fragment_subjects_list layout, whose root is a LinearLayout, to typed fields. inflate
 * expands the layout and hands its root to bind, which looks up the single RecyclerView and builds
 * the binding. If that child is absent, bind throws with the resource name of the missing id.
 */
package unnamed;

import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.renvenia.tac.R;

/**
 * Views of fragment_subjects_list, the mistake overview list of SubjectFragment.
 */
public final class SubjectsListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView rvAllMistakeOverview;

    private SubjectsListBinding(@NonNull LinearLayout rootView,
            @NonNull RecyclerView rvAllMistakeOverview) {
        this.rootView = rootView;
        this.rvAllMistakeOverview = rvAllMistakeOverview;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SubjectsListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SubjectsListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is always inflated unattached so that bind sees the bare root. When
        // attachToParent is true, the root is added to parent afterwards, so a null parent then
        // throws.
        View root = inflater.inflate(R.layout.fragment_subjects_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SubjectsListBinding bind(@NonNull View rootView) {
        int id;
        // The labelled block lets a failed lookup break out to the shared error path, with id
        // still holding the id that was not found.
        missingId: {
            id = R.id.rvAllMistakeOverview;
            RecyclerView rvAllMistakeOverview = ViewBindings.findChildViewById(rootView, id);
            if (rvAllMistakeOverview == null) {
                break missingId;
            }
            // The cast requires the root to be a LinearLayout; a different root throws
            // ClassCastException.
            return new SubjectsListBinding((LinearLayout) rootView, rvAllMistakeOverview);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
