/*
 * Binds the home-tab layout to typed fields. inflate loads the layout and passes its root to bind.
 * bind looks up each of the fourteen required ids under the root and builds the binding only when
 * all of them are found. The first missing id is named in the exception, so one absent view fails
 * the whole bind instead of leaving a null field.
 */
package unnamed;

import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.LineChart;
import com.renvenia.tac.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Views of fragment_institution_home, the home tab of an institution.
 */
public final class InstitutionFragmentBinding implements ViewBinding {
    /**
     * Private; getRoot exposes it, as ViewBinding requires.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LineChart chart;

    @NonNull
    public final ImageView ivCombo;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final View statusBarScrim;

    @NonNull
    public final View topViewParent;

    @NonNull
    public final TextView tvAskNum;

    @NonNull
    public final TextView tvChange;

    @NonNull
    public final TextView tvExport;

    @NonNull
    public final TextView tvInstitutionTag;

    @NonNull
    public final TextView tvNum;

    @NonNull
    public final TextView tvSatisfaction;

    @NonNull
    public final TextView tvSubName;

    /**
     * Private, so only bind creates instances, and every field has been checked for null by then.
     */
    private InstitutionFragmentBinding(@NonNull LinearLayout rootView, @NonNull LineChart chart,
            @NonNull ImageView ivCombo, @NonNull RecyclerView recyclerView,
            @NonNull SmartRefreshLayout refreshLayout, @NonNull NestedScrollView scrollView,
            @NonNull View statusBarScrim, @NonNull View topViewParent, @NonNull TextView tvAskNum,
            @NonNull TextView tvChange, @NonNull TextView tvExport,
            @NonNull TextView tvInstitutionTag, @NonNull TextView tvNum,
            @NonNull TextView tvSatisfaction, @NonNull TextView tvSubName) {
        this.rootView = rootView;
        this.chart = chart;
        this.ivCombo = ivCombo;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.scrollView = scrollView;
        this.statusBarScrim = statusBarScrim;
        this.topViewParent = topViewParent;
        this.tvAskNum = tvAskNum;
        this.tvChange = tvChange;
        this.tvExport = tvExport;
        this.tvInstitutionTag = tvInstitutionTag;
        this.tvNum = tvNum;
        this.tvSatisfaction = tvSatisfaction;
        this.tvSubName = tvSubName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the root's layout_ attributes are not applied until the view is added to
     * some container.
     */
    @NonNull
    public static InstitutionFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static InstitutionFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates without attaching and adds the root by hand afterwards. When
        // attachToParent is true, parent must not be null, or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.fragment_institution_home, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static InstitutionFragmentBinding bind(@NonNull View rootView) {
        // Holds the id currently being looked up, so after a break it names the view that was
        // missing.
        int id;
        // Every failed lookup breaks out of this labeled block. Reaching the return means all
        // fourteen views were found.
        missingId: {
            id = R.id.chart;
            // findChildViewById searches only the root's descendants, not the root itself. A view
            // of the wrong type under this id fails with ClassCastException, not with the
            // missing-id error.
            LineChart chart = ViewBindings.findChildViewById(rootView, id);
            if (chart == null) {
                break missingId;
            }
            id = R.id.ivCombo;
            ImageView ivCombo = ViewBindings.findChildViewById(rootView, id);
            if (ivCombo == null) {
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
            id = R.id.scrollView;
            NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }
            id = R.id.statusBarScrim;
            View statusBarScrim = ViewBindings.findChildViewById(rootView, id);
            if (statusBarScrim == null) {
                break missingId;
            }
            id = R.id.topViewParent;
            View topViewParent = ViewBindings.findChildViewById(rootView, id);
            if (topViewParent == null) {
                break missingId;
            }
            id = R.id.tvAskNum;
            TextView tvAskNum = ViewBindings.findChildViewById(rootView, id);
            if (tvAskNum == null) {
                break missingId;
            }
            id = R.id.tvChange;
            TextView tvChange = ViewBindings.findChildViewById(rootView, id);
            if (tvChange == null) {
                break missingId;
            }
            id = R.id.tvExport;
            TextView tvExport = ViewBindings.findChildViewById(rootView, id);
            if (tvExport == null) {
                break missingId;
            }
            id = R.id.tvInstitutionTag;
            TextView tvInstitutionTag = ViewBindings.findChildViewById(rootView, id);
            if (tvInstitutionTag == null) {
                break missingId;
            }
            id = R.id.tvNum;
            TextView tvNum = ViewBindings.findChildViewById(rootView, id);
            if (tvNum == null) {
                break missingId;
            }
            id = R.id.tvSatisfaction;
            TextView tvSatisfaction = ViewBindings.findChildViewById(rootView, id);
            if (tvSatisfaction == null) {
                break missingId;
            }
            id = R.id.tvSubName;
            TextView tvSubName = ViewBindings.findChildViewById(rootView, id);
            if (tvSubName == null) {
                break missingId;
            }
            // The root has to be a LinearLayout; any other root type throws ClassCastException
            // here, even when all the children were found.
            return new InstitutionFragmentBinding((LinearLayout) rootView, chart, ivCombo,
                    recyclerView, refreshLayout, scrollView, statusBarScrim, topViewParent,
                    tvAskNum, tvChange, tvExport, tvInstitutionTag, tvNum, tvSatisfaction,
                    tvSubName);
        }
        // getResourceName gives the package:type/entry form. For example, a missing tvExport
        // yields a message ending in id/tvExport.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown for the first missing view only; any later ids are not checked.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
