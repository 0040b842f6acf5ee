/*
 * A view binding for a layout whose LinearLayout root holds a RecyclerView and a
 * SmartRefreshLayout. inflate builds the view tree without a parent, looks up both children and
 * wraps them, and fails with a message naming the first child not found.
 */
package unnamed;

import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.renvenia.tac.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentDiscoverSub1Binding implements ViewBinding {
    public final LinearLayout rootView;
    public final RecyclerView recyclerView;
    public final SmartRefreshLayout refreshLayout;

    public FragmentDiscoverSub1Binding(LinearLayout linearLayout, RecyclerView recyclerView, SmartRefreshLayout smartRefreshLayout) {
        this.rootView = linearLayout;
        this.recyclerView = recyclerView;
        this.refreshLayout = smartRefreshLayout;
    }

    public static FragmentDiscoverSub1Binding inflate(LayoutInflater layoutInflater) {
        // Inflated with no parent, so the caller must add getRoot() to a container itself.
        View view = layoutInflater.inflate(R.layout.fragment_discover_sub1, null, false);
        // id tracks which lookup is in progress, so the exception names the view that was missing.
        // For example, if the recycler view is found but the refresh layout is absent, the message
        // names refreshLayout.
        int id = R.id.recyclerView;
        RecyclerView recyclerView = (RecyclerView) ViewFinder.findDescendantView(R.id.recyclerView, view);
        if (recyclerView != null) {
            id = R.id.refreshLayout;
            SmartRefreshLayout smartRefreshLayout = (SmartRefreshLayout) ViewFinder.findDescendantView(R.id.refreshLayout, view);
            if (smartRefreshLayout != null) {
                return new FragmentDiscoverSub1Binding((LinearLayout) view, recyclerView, smartRefreshLayout);
            }
        }
        // Reached whenever either lookup returns null.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public final LinearLayout getRoot() {
        return this.rootView;
    }
}
