/*
 * Wraps an existing layout_pay_student view and binds six children: two crown images, two rows and
 * two date texts. bind finds them under rootView in field order and either builds the binding from
 * all six or throws with the first missing id. No inflate method is present, so the view must
 * already exist when bind is called.
 */
package unnamed;

import androidx.viewbinding.ViewBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;
import com.renvenia.tac.R;

/**
 * Views of layout_pay_student, the student's pay status panel in the user centre header (combo and
 * translation expiry dates with their crowns).
 */
public final class LayoutPayStudentBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * This is the same id as the crown in layout_pay_school; lookups stay under this rootView, so
     * neither panel resolves to the other's view.
     */
    @NonNull
    public final ImageView ivCrownCombo;

    @NonNull
    public final ImageView ivCrownTranslate;

    @NonNull
    public final LinearLayout llStudentCombo;

    @NonNull
    public final LinearLayout llStudentTranslate;

    @NonNull
    public final TextView tvStudentPaperDate;

    @NonNull
    public final TextView tvStudentTranslateDate;

    private LayoutPayStudentBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCrownCombo, @NonNull ImageView ivCrownTranslate, @NonNull LinearLayout llStudentCombo, @NonNull LinearLayout llStudentTranslate, @NonNull TextView tvStudentPaperDate, @NonNull TextView tvStudentTranslateDate) {
        this.rootView = rootView;
        this.ivCrownCombo = ivCrownCombo;
        this.ivCrownTranslate = ivCrownTranslate;
        this.llStudentCombo = llStudentCombo;
        this.llStudentTranslate = llStudentTranslate;
        this.tvStudentPaperDate = tvStudentPaperDate;
        this.tvStudentTranslateDate = tvStudentTranslateDate;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutPayStudentBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Each step sets id before the lookup, so a break leaves id naming exactly the view
            // that was not found.
            id = R.id.ivCrownCombo;
            ImageView ivCrownCombo = ViewBindings.findChildViewById(rootView, id);
            if (ivCrownCombo == null) {
                break missingId;
            }
            id = R.id.ivCrownTranslate;
            ImageView ivCrownTranslate = ViewBindings.findChildViewById(rootView, id);
            if (ivCrownTranslate == null) {
                break missingId;
            }
            // A view of another class under this id throws ClassCastException at the assignment,
            // instead of giving null and the missing-view message.
            id = R.id.llStudentCombo;
            LinearLayout llStudentCombo = ViewBindings.findChildViewById(rootView, id);
            if (llStudentCombo == null) {
                break missingId;
            }
            id = R.id.llStudentTranslate;
            LinearLayout llStudentTranslate = ViewBindings.findChildViewById(rootView, id);
            if (llStudentTranslate == null) {
                break missingId;
            }
            id = R.id.tvStudentPaperDate;
            TextView tvStudentPaperDate = ViewBindings.findChildViewById(rootView, id);
            if (tvStudentPaperDate == null) {
                break missingId;
            }
            id = R.id.tvStudentTranslateDate;
            TextView tvStudentTranslateDate = ViewBindings.findChildViewById(rootView, id);
            if (tvStudentTranslateDate == null) {
                break missingId;
            }
            // The root must be a LinearLayout; a FrameLayout root, like the one layout_pay_parent
            // binds, would throw ClassCastException here.
            return new LayoutPayStudentBinding((LinearLayout) rootView, ivCrownCombo, ivCrownTranslate, llStudentCombo, llStudentTranslate, tvStudentPaperDate, tvStudentTranslateDate);
        }
        // Reached only by break; the resource name of id makes the NullPointerException say which
        // view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
