/*
 * Inflates fragment_subject_detail and finds its single RecyclerView, then wraps the LinearLayout
 * root and the list in a binding. Both inflate overloads end in bind, so a binding exists only
 * once the list has been found.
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
 * Views of fragment_subject_detail, the topic tree of one subject module.
 */
public final class FragmentSubjectDetailBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView rvSubjectDetail;

    private FragmentSubjectDetailBinding(@NonNull LinearLayout rootView,
            @NonNull RecyclerView rvSubjectDetail) {
        this.rootView = rootView;
        this.rvSubjectDetail = rvSubjectDetail;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSubjectDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSubjectDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach, so the parent only supplies layout params. The view
        // is then added by hand, which needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_subject_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSubjectDetailBinding bind(@NonNull View rootView) {
        int id;
        // The view ID is stored in id before the lookup, so a break out of this labelled block
        // leaves id holding the missing view for the error message.
        missingId: {
            id = R.id.rvSubjectDetail;
            RecyclerView rvSubjectDetail = ViewBindings.findChildViewById(rootView, id);
            if (rvSubjectDetail == null) {
                break missingId;
            }
            // The cast assumes the layout's root is a LinearLayout; a different root type throws
            // ClassCastException here.
            return new FragmentSubjectDetailBinding((LinearLayout) rootView, rvSubjectDetail);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
