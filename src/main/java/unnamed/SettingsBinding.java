/*
 * Keeps one final reference to each view of the settings screen so callers reach them directly
 * instead of looking them up by id. The constructor fills every field once and nothing here
 * reassigns them, so a binding stays tied to the single view tree it was built from. The root
 * layout stays private and is exposed only through getRoot, as the ViewBinding interface requires.
 */
package unnamed;

import androidx.viewbinding.ViewBinding;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.renvenia.base_library.widget.head.TacHeader;

/**
 * Views of activity_settings, built by SettingsActivity.
 */
public final class SettingsBinding implements ViewBinding {
    /**
     * Private, so code outside reaches the root only through getRoot.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnLogout;

    @NonNull
    public final LinearLayout llMyAdmin;

    @NonNull
    public final LinearLayout llMyChild;

    @NonNull
    public final LinearLayout llMyParent;

    /**
     * Typed as TacHeader rather than a framework view, so its own methods can be called without a
     * cast.
     */
    @NonNull
    public final TacHeader tacHeader;

    @NonNull
    public final TextView tvAboutUs;

    @NonNull
    public final TextView tvBlackout;

    @NonNull
    public final TextView tvCustomerService;

    @NonNull
    public final TextView tvDelete;

    @NonNull
    public final TextView tvFeedback;

    @NonNull
    public final TextView tvMyAdmin;

    @NonNull
    public final TextView tvMyChild;

    @NonNull
    public final TextView tvMyInstitution;

    @NonNull
    public final TextView tvMyParent;

    @NonNull
    public final TextView tvMyStudent;

    @NonNull
    public final TextView tvOrder;

    @NonNull
    public final TextView tvPriPolicy;

    @NonNull
    public final TextView tvUseAgreement;

    /**
     * viewInstitution and viewStudent are plain View references, so only View methods such as
     * setVisibility can be used on them without a cast.
     */
    @NonNull
    public final View viewInstitution;

    @NonNull
    public final View viewStudent;

    public SettingsBinding(@NonNull LinearLayout rootView, @NonNull Button btnLogout,
            @NonNull LinearLayout llMyAdmin, @NonNull LinearLayout llMyChild,
            @NonNull LinearLayout llMyParent, @NonNull TacHeader tacHeader,
            @NonNull TextView tvAboutUs, @NonNull TextView tvBlackout,
            @NonNull TextView tvCustomerService, @NonNull TextView tvDelete,
            @NonNull TextView tvFeedback, @NonNull TextView tvMyAdmin, @NonNull TextView tvMyChild,
            @NonNull TextView tvMyInstitution, @NonNull TextView tvMyParent,
            @NonNull TextView tvMyStudent, @NonNull TextView tvOrder,
            @NonNull TextView tvPriPolicy, @NonNull TextView tvUseAgreement,
            @NonNull View viewInstitution, @NonNull View viewStudent) {
        this.rootView = rootView;
        this.btnLogout = btnLogout;
        this.llMyAdmin = llMyAdmin;
        this.llMyChild = llMyChild;
        this.llMyParent = llMyParent;
        this.tacHeader = tacHeader;
        this.tvAboutUs = tvAboutUs;
        this.tvBlackout = tvBlackout;
        this.tvCustomerService = tvCustomerService;
        this.tvDelete = tvDelete;
        this.tvFeedback = tvFeedback;
        this.tvMyAdmin = tvMyAdmin;
        this.tvMyChild = tvMyChild;
        this.tvMyInstitution = tvMyInstitution;
        this.tvMyParent = tvMyParent;
        this.tvMyStudent = tvMyStudent;
        this.tvOrder = tvOrder;
        this.tvPriPolicy = tvPriPolicy;
        this.tvUseAgreement = tvUseAgreement;
        this.viewInstitution = viewInstitution;
        this.viewStudent = viewStudent;
    }

    /**
     * Returns the same LinearLayout on every call.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
