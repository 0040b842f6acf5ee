/*
 * Holds the views of the parent screen layout as typed fields, so the fragment reads them directly
 * instead of searching the view tree each time. The constructor only stores the references it is
 * given and checks none of them; getRoot returns the FrameLayout at the top.
 */
package unnamed;

import androidx.viewbinding.ViewBinding;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;

/**
 * Views of parent_fragment1_not_bind_child, built by ParentNotBindChildFragment.
 */
public final class ParentBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final Button btnBind;

    @NonNull
    public final EditText edtPhone;

    @NonNull
    public final LinearLayout llCodeLayout;

    @NonNull
    public final NestedScrollView nestedScrollView;

    @NonNull
    public final View statusBarScrim;

    @NonNull
    public final View topViewParent;

    @NonNull
    public final TextView tvCode;

    /**
     * Arguments are positional, and statusBarScrim and topViewParent are both plain View, so
     * swapping them still compiles but wires each field to the wrong view.
     */
    public ParentBinding(@NonNull FrameLayout rootView, @NonNull Button btnBind,
            @NonNull EditText edtPhone, @NonNull LinearLayout llCodeLayout,
            @NonNull NestedScrollView nestedScrollView, @NonNull View statusBarScrim,
            @NonNull View topViewParent, @NonNull TextView tvCode) {
        this.rootView = rootView;
        this.btnBind = btnBind;
        this.edtPhone = edtPhone;
        this.llCodeLayout = llCodeLayout;
        this.nestedScrollView = nestedScrollView;
        this.statusBarScrim = statusBarScrim;
        this.topViewParent = topViewParent;
        this.tvCode = tvCode;
    }

    /**
     * Narrows the View return type of ViewBinding to FrameLayout.
     */
    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }
}
