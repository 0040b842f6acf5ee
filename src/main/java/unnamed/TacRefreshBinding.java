/*
 * Holds the views of one inflated layout: a LinearLayout root, a RecyclerView and a
 * SmartRefreshLayout. All three are set once in the constructor and are marked non-null.
 */
package unnamed;

import androidx.viewbinding.ViewBinding;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Views of fragment_check_in_rank_sub_not_login, built by CheckInRankSubNotLoginFragment.
 */
public final class TacRefreshBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    public TacRefreshBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView recyclerView,
            @NonNull SmartRefreshLayout refreshLayout) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // This returns the LinearLayout itself, typed as LinearLayout rather than View, so callers
        // need no cast.
        return rootView;
    }
}
