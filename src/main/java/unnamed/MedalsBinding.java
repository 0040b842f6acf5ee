/*
 * Holds fixed references to the views of the medals list layout: a loading wrapper, a refresh
 * container, the list and a count label. getRoot() returns the LinearLayout root, as ViewBinding
 * requires.
 */
package unnamed;

import androidx.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.renvenia.base_library.widget.loadinglayout.LoadingLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Views of fragment_medals, built by MedalsFragment.
 */
public final class MedalsBinding implements ViewBinding {
    /**
     * Private, unlike the other views, so callers reach the root only through getRoot().
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LoadingLayout loadingLayout;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final TextView tvMedalsCount;

    /**
     * Only stores the given views and looks nothing up, so every argument must come from the same
     * inflated layout.
     */
    public MedalsBinding(@NonNull LinearLayout rootView, @NonNull LoadingLayout loadingLayout,
            @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout,
            @NonNull TextView tvMedalsCount) {
        this.rootView = rootView;
        this.loadingLayout = loadingLayout;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.tvMedalsCount = tvMedalsCount;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
