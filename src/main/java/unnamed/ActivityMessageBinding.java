/*
 * Builds the message list screen's binding from activity_message. inflate produces the view tree,
 * and bind finds the RecyclerView, the refresh container and the header among the root's children
 * in that order, throwing on the first one absent. The constructor is private and called only from
 * bind, so every instance holds all three views.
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

import com.renvenia.base_library.widget.head.TacHeader;
import com.renvenia.tac.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Views of activity_message, the list screen shared by the follow, comment and like message activities.
 */
public final class ActivityMessageBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final TacHeader tacHeader;

    private ActivityMessageBinding(@NonNull LinearLayout rootView,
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

    /**
     * Inflates with no parent, so the root stays detached and takes no layout parameters from a
     * container.
     */
    @NonNull
    public static ActivityMessageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMessageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the call returns the new root, which bind must search; the
        // parent, when given, only supplies layout parameters.
        View root = inflater.inflate(R.layout.activity_message, parent, false);
        // With attachToParent true, parent must be non-null, or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMessageBinding bind(@NonNull View rootView) {
        // Set before each lookup so that, after a break, it still holds the id that was not found.
        int id;
        missingId: {
            id = R.id.recyclerView;
            // findChildViewById looks among rootView's children, not at rootView itself; if
            // recyclerView and tacHeader were both absent, the error would name recyclerView,
            // because it is checked first.
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            id = R.id.refreshLayout;
            SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }
            id = R.id.tacHeader;
            TacHeader tacHeader = ViewBindings.findChildViewById(rootView, id);
            if (tacHeader == null) {
                break missingId;
            }
            // The cast requires a LinearLayout root; any other root type throws ClassCastException
            // even though all three lookups succeeded.
            return new ActivityMessageBinding((LinearLayout) rootView, recyclerView, refreshLayout,
                    tacHeader);
        }
        // Turns the numeric id into its full resource name, so the thrown message shows which view
        // the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
