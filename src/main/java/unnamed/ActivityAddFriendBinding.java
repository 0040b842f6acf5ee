/*
 * Holds the add-friend screen's root LinearLayout together with its search field, list,
 * pull-to-refresh container and header, so callers reach each view through a typed field instead
 * of a lookup. The constructor only stores what it is given, and getRoot hands back the stored
 * root.
 */
package unnamed;

import androidx.viewbinding.ViewBinding;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.renvenia.base_library.widget.head.TacHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Views of activity_add_friend, built by AddFriendActivity.
 */
public final class ActivityAddFriendBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final EditText etSearch;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final TacHeader tacHeader;

    /**
     * Takes views that were already found elsewhere; it does no lookup and no null check, so each
     * argument must come from the matching layout or the fields point at the wrong views.
     */
    public ActivityAddFriendBinding(@NonNull LinearLayout rootView, @NonNull EditText etSearch,
            @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout,
            @NonNull TacHeader tacHeader) {
        this.rootView = rootView;
        this.etSearch = etSearch;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.tacHeader = tacHeader;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
