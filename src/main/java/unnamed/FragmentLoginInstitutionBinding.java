/*
 * Holds the views of the institution login form: a scrolling root, the name and code fields, a
 * photo preview with a take-photo area, and the commit button.
 */
package unnamed;

import androidx.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;

/**
 * Views of fragment_login_insitution, built by InstitutionLoginFragment.
 */
public final class FragmentLoginInstitutionBinding implements ViewBinding {
    /**
     * The root here is a ScrollView, so the form can scroll when its content is taller than the
     * screen.
     */
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final Button btCommit;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final EditText edtCode;

    @NonNull
    public final EditText edtName;

    @NonNull
    public final ImageView ivImage;

    @NonNull
    public final LinearLayout llTakePhoto;

    /**
     * Only stores each view it is given and looks nothing up. The caller must pass views already
     * found in the layout, the ScrollView first as the root.
     */
    public FragmentLoginInstitutionBinding(@NonNull ScrollView rootView, @NonNull Button btCommit,
            @NonNull LinearLayout contentLayout, @NonNull EditText edtCode,
            @NonNull EditText edtName, @NonNull ImageView ivImage,
            @NonNull LinearLayout llTakePhoto) {
        this.rootView = rootView;
        this.btCommit = btCommit;
        this.contentLayout = contentLayout;
        this.edtCode = edtCode;
        this.edtName = edtName;
        this.ivImage = ivImage;
        this.llTakePhoto = llTakePhoto;
    }

    /**
     * Typed as ScrollView, so callers can scroll the form without a cast.
     */
    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }
}
