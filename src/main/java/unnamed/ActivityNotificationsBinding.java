/*
 * Keeps a header, a pull-to-refresh layout and a RecyclerView together for one screen. Each view
 * is set once in the constructor, and getRoot returns the LinearLayout at the top of the tree.
 */
package unnamed;

import androidx.viewbinding.ViewBinding;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.renvenia.base_library.widget.head.TacHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Views of activity_notifications, built by NotificationsActivity.
 */
public final class ActivityNotificationsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final TacHeader tacHeader;

    /**
     * Assigns each argument to its field and nothing more, so the views must already exist when
     * this is called.
     */
    public ActivityNotificationsBinding(@NonNull LinearLayout rootView,
            @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout,
            @NonNull TacHeader tacHeader) {
        this.rootView = rootView;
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
