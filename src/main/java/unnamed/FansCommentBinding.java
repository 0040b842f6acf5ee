/*
 * Holds a root LinearLayout and eight views: five LinearLayouts, a RecyclerView, a
 * SmartRefreshLayout and a TextView. There is no inflate or bind, so whoever builds it must look
 * the views up first and pass them to the public constructor. getRoot returns the root it was
 * given.
 */
package unnamed;

import androidx.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Views of lib_alert_share_dialog_bottom, built by ShareAlertDialogFragment.
 */
public final class FansCommentBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout llImage;

    @NonNull
    public final LinearLayout llLink;

    @NonNull
    public final LinearLayout llMsg;

    @NonNull
    public final LinearLayout llWx;

    @NonNull
    public final LinearLayout llWxcircle;

    @NonNull
    public final RecyclerView recyclerViewAt;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final TextView tvNull;

    /**
     * Five parameters share the type LinearLayout, so the compiler cannot catch them being
     * swapped. llImage, llLink, llMsg, llWx and llWxcircle must arrive in exactly this order.
     */
    public FansCommentBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llImage,
            @NonNull LinearLayout llLink, @NonNull LinearLayout llMsg, @NonNull LinearLayout llWx,
            @NonNull LinearLayout llWxcircle, @NonNull RecyclerView recyclerViewAt,
            @NonNull SmartRefreshLayout refreshLayout, @NonNull TextView tvNull) {
        this.rootView = rootView;
        this.llImage = llImage;
        this.llLink = llLink;
        this.llMsg = llMsg;
        this.llWx = llWx;
        this.llWxcircle = llWxcircle;
        this.recyclerViewAt = recyclerViewAt;
        this.refreshLayout = refreshLayout;
        this.tvNull = tvNull;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
