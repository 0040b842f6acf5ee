/*
 * Looks up the views of the activity_institution_combo_distribute layout by id and holds them as
 * fields. inflate creates the layout and hands its root to bind, which checks each required id in
 * turn and builds the binding only when all eight are found. If a view is not found, bind throws a
 * NullPointerException naming the first id that failed.
 */
package com.renvenia.tac.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.renvenia.tac.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Views of activity_institution_combo_distribute, shown by ExamDistributePaperActivity.
 */
public final class ActivityInstitutionComboDistributeBinding implements ViewBinding {
    /**
     * The layout's root, returned by getRoot; the other fields are views found beneath it.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView btnDistribute;

    @NonNull
    public final EditText edtSearch;

    @NonNull
    public final ImageView ivSelectAll;

    @NonNull
    public final LinearLayout llSelectAll;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final TextView tvBack;

    @NonNull
    public final TextView tvTitle;

    /**
     * Private, so instances come only from bind, after every view has been found.
     */
    private ActivityInstitutionComboDistributeBinding(@NonNull LinearLayout rootView,
            @NonNull TextView btnDistribute, @NonNull EditText edtSearch,
            @NonNull ImageView ivSelectAll, @NonNull LinearLayout llSelectAll,
            @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout,
            @NonNull TextView tvBack, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.btnDistribute = btnDistribute;
        this.edtSearch = edtSearch;
        this.ivSelectAll = ivSelectAll;
        this.llSelectAll = llSelectAll;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.tvBack = tvBack;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityInstitutionComboDistributeBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityInstitutionComboDistributeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated with attachToParent false and added by hand, so it takes its layout
        // params from parent either way; parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_institution_combo_distribute, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityInstitutionComboDistributeBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out of this labeled block with id still holding the id that
        // failed, which the code after the block reports.
        missingId: {
            id = R.id.btnDistribute;
            // findChildViewById searches the views under rootView, so ids are checked in the order
            // written here, and the first null ends the search.
            TextView btnDistribute = ViewBindings.findChildViewById(rootView, id);
            if (btnDistribute == null) {
                break missingId;
            }
            id = R.id.edtSearch;
            EditText edtSearch = ViewBindings.findChildViewById(rootView, id);
            if (edtSearch == null) {
                break missingId;
            }
            id = R.id.ivSelectAll;
            ImageView ivSelectAll = ViewBindings.findChildViewById(rootView, id);
            if (ivSelectAll == null) {
                break missingId;
            }
            id = R.id.llSelectAll;
            LinearLayout llSelectAll = ViewBindings.findChildViewById(rootView, id);
            if (llSelectAll == null) {
                break missingId;
            }
            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            id = R.id.refreshLayout;
            SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }
            id = R.id.tvBack;
            TextView tvBack = ViewBindings.findChildViewById(rootView, id);
            if (tvBack == null) {
                break missingId;
            }
            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }
            // The cast requires the layout's root to be a LinearLayout.
            return new ActivityInstitutionComboDistributeBinding((LinearLayout) rootView,
                    btnDistribute, edtSearch, ivSelectAll, llSelectAll, recyclerView,
                    refreshLayout, tvBack, tvTitle);
        }
        // getResourceName gives the full name, for example one ending in :id/tvBack, so the
        // message shows which view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
