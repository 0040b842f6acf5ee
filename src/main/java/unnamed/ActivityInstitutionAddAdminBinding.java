/*
 * Holds the add-admin screen's root LinearLayout with its create button, nickname and phone
 * fields, code row, header and code TextView. The public constructor stores the views a caller has
 * already found, with no lookup or check, and getRoot returns the root.
 */
package unnamed;

import androidx.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.renvenia.base_library.widget.head.TacHeader;

/**
 * Views of activity_institution_add_admin, built by AddAdminActivity.
 */
public final class ActivityInstitutionAddAdminBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnCreate;

    @NonNull
    public final EditText edtNickname;

    @NonNull
    public final EditText edtPhone;

    @NonNull
    public final LinearLayout llCodeLayout;

    @NonNull
    public final TacHeader tacHeader;

    @NonNull
    public final TextView tvCode;

    /**
     * edtNickname and edtPhone are both EditTexts, so passing them in swapped order compiles but
     * reads the phone from the nickname field and the nickname from the phone field.
     */
    public ActivityInstitutionAddAdminBinding(@NonNull LinearLayout rootView,
            @NonNull Button btnCreate, @NonNull EditText edtNickname, @NonNull EditText edtPhone,
            @NonNull LinearLayout llCodeLayout, @NonNull TacHeader tacHeader,
            @NonNull TextView tvCode) {
        this.rootView = rootView;
        this.btnCreate = btnCreate;
        this.edtNickname = edtNickname;
        this.edtPhone = edtPhone;
        this.llCodeLayout = llCodeLayout;
        this.tacHeader = tacHeader;
        this.tvCode = tvCode;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
