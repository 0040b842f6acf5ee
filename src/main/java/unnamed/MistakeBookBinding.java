/*
 * Holds typed references to the views of either layout, so callers read fields instead of calling
 * findViewById. The public constructor takes the overview layout's views. inflate and bind only
 * ever build the list-layout instance, through the private constructor. Each instance's @Nullable
 * fields show which half of the views is set.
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
import androidx.viewpager2.widget.ViewPager2;

import com.renvenia.base_library.widget.head.TacHeader;
import com.renvenia.base_library.widget.indicator.magicindicator.MagicIndicator;
import com.renvenia.base_library.widget.loadinglayout.LoadingLayout;
import com.renvenia.tac.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Serves two layouts under one name. MistakeBookV2Activity builds it for
 * activity_student_mistake_overview (header, subject tabs and pager); the mistake list fragments
 * inflate fragment_mistake_book_list (a pull-to-refresh list). The views of the other layout are
 * null.
 */
public final class MistakeBookBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @Nullable
    public final LoadingLayout loadingLayout;

    @Nullable
    public final MagicIndicator magicIndicator;

    @Nullable
    public final TacHeader tacHeader;

    @Nullable
    public final ViewPager2 viewPager2;

    @Nullable
    public final RecyclerView recyclerView;

    @Nullable
    public final SmartRefreshLayout refreshLayout;

    /**
     * Used for the overview layout: recyclerView and refreshLayout are fixed to null, so code
     * holding this instance must not read them.
     */
    public MistakeBookBinding(@NonNull LinearLayout rootView, @NonNull LoadingLayout loadingLayout,
            @NonNull MagicIndicator magicIndicator, @NonNull TacHeader tacHeader,
            @NonNull ViewPager2 viewPager2) {
        this.rootView = rootView;
        this.loadingLayout = loadingLayout;
        this.magicIndicator = magicIndicator;
        this.tacHeader = tacHeader;
        this.viewPager2 = viewPager2;
        this.recyclerView = null;
        this.refreshLayout = null;
    }

    /**
     * Reached only from bind, after both views have been found; the overview fields stay null.
     */
    private MistakeBookBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView recyclerView,
            @NonNull SmartRefreshLayout refreshLayout) {
        this.rootView = rootView;
        this.loadingLayout = null;
        this.magicIndicator = null;
        this.tacHeader = null;
        this.viewPager2 = null;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Same as inflating with no parent and without attaching.
     */
    @NonNull
    public static MistakeBookBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MistakeBookBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching, so root is the layout itself rather than the parent. It is
        // added by hand when attachToParent is true, which therefore needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_mistake_book_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Binds a fragment_mistake_book_list view. */
    @NonNull
    public static MistakeBookBinding bind(@NonNull View rootView) {
        // id holds the view being looked up. A break out of the labeled block leaves it at the
        // first missing view, so the exception names that view. For example, if recyclerView is
        // found but refreshLayout is not, id is R.id.refreshLayout.
        int id;
        missingId: {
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
            // The root view must be a LinearLayout, or the cast throws ClassCastException.
            return new MistakeBookBinding((LinearLayout) rootView, recyclerView, refreshLayout);
        }
        // Reached only through a break; getResourceName turns the numeric id into its resource
        // name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
