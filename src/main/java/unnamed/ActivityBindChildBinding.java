/*
 * Bundles the bind-child screen's root LinearLayout with its send button, phone field, back image,
 * code row, two TextViews and a typewriter text view. The caller finds these views, passes them to
 * the constructor once, and from then on works through the public final fields, while getRoot
 * returns the stored root.
 */
package unnamed;

import androidx.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.renvenia.base_library.widget.textview.TypeWriterTextView;

/**
 * Views of activity_bind_child, built by BindChildActivity.
 */
public final class ActivityBindChildBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnSend;

    @NonNull
    public final EditText edtPhone;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final LinearLayout llCodeLayout;

    @NonNull
    public final TextView tvCode;

    @NonNull
    public final TextView tvTip;

    @NonNull
    public final TypeWriterTextView tvWriter;

    /**
     * Each argument is stored as given, with no lookup or null check. tvCode and tvTip are both
     * TextViews, so passing them in swapped order compiles but mixes up the two views.
     */
    public ActivityBindChildBinding(@NonNull LinearLayout rootView, @NonNull Button btnSend,
            @NonNull EditText edtPhone, @NonNull ImageView ivBack,
            @NonNull LinearLayout llCodeLayout, @NonNull TextView tvCode, @NonNull TextView tvTip,
            @NonNull TypeWriterTextView tvWriter) {
        this.rootView = rootView;
        this.btnSend = btnSend;
        this.edtPhone = edtPhone;
        this.ivBack = ivBack;
        this.llCodeLayout = llCodeLayout;
        this.tvCode = tvCode;
        this.tvTip = tvTip;
        this.tvWriter = tvWriter;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
