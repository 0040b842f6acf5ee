/*
 * Wraps an existing layout_pay_school view and binds its eight children: two crown images, two
 * rows and four texts. bind looks each one up under rootView in field order and builds the binding
 * only when all are present; the first lookup that fails ends the search, and its id goes into the
 * thrown message. There is no inflate method, so the caller supplies a view that is already
 * inflated.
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
 * Views of layout_pay_school, the teacher/institution pay status panel in the user centre header
 * (message credits and combo paper expiry).
 */
public final class LayoutPaySchoolBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * ivCrownCombo also appears in layout_pay_student; each binding searches only its own root, so
     * the shared id finds the view in the panel being bound.
     */
    @NonNull
    public final ImageView ivCrownCombo;

    @NonNull
    public final ImageView ivCrownMessages;

    @NonNull
    public final LinearLayout llInstitutionCombo;

    @NonNull
    public final LinearLayout llMessagesCredits;

    @NonNull
    public final TextView tvComboPaper;

    @NonNull
    public final TextView tvFirstReplyCount;

    @NonNull
    public final TextView tvFirstSendCount;

    @NonNull
    public final TextView tvThreadCount;

    private LayoutPaySchoolBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCrownCombo, @NonNull ImageView ivCrownMessages, @NonNull LinearLayout llInstitutionCombo, @NonNull LinearLayout llMessagesCredits, @NonNull TextView tvComboPaper, @NonNull TextView tvFirstReplyCount, @NonNull TextView tvFirstSendCount, @NonNull TextView tvThreadCount) {
        this.rootView = rootView;
        this.ivCrownCombo = ivCrownCombo;
        this.ivCrownMessages = ivCrownMessages;
        this.llInstitutionCombo = llInstitutionCombo;
        this.llMessagesCredits = llMessagesCredits;
        this.tvComboPaper = tvComboPaper;
        this.tvFirstReplyCount = tvFirstReplyCount;
        this.tvFirstSendCount = tvFirstSendCount;
        this.tvThreadCount = tvThreadCount;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutPaySchoolBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Lookups run in field order; if several views are missing, the message names only the
            // earliest in this order.
            id = R.id.ivCrownCombo;
            ImageView ivCrownCombo = ViewBindings.findChildViewById(rootView, id);
            if (ivCrownCombo == null) {
                break missingId;
            }
            id = R.id.ivCrownMessages;
            ImageView ivCrownMessages = ViewBindings.findChildViewById(rootView, id);
            if (ivCrownMessages == null) {
                break missingId;
            }
            id = R.id.llInstitutionCombo;
            // This variable is typed LinearLayout: a view of another class under this id throws
            // ClassCastException at this assignment rather than giving null.
            LinearLayout llInstitutionCombo = ViewBindings.findChildViewById(rootView, id);
            if (llInstitutionCombo == null) {
                break missingId;
            }
            id = R.id.llMessagesCredits;
            LinearLayout llMessagesCredits = ViewBindings.findChildViewById(rootView, id);
            if (llMessagesCredits == null) {
                break missingId;
            }
            id = R.id.tvComboPaper;
            TextView tvComboPaper = ViewBindings.findChildViewById(rootView, id);
            if (tvComboPaper == null) {
                break missingId;
            }
            id = R.id.tvFirstReplyCount;
            TextView tvFirstReplyCount = ViewBindings.findChildViewById(rootView, id);
            if (tvFirstReplyCount == null) {
                break missingId;
            }
            id = R.id.tvFirstSendCount;
            TextView tvFirstSendCount = ViewBindings.findChildViewById(rootView, id);
            if (tvFirstSendCount == null) {
                break missingId;
            }
            id = R.id.tvThreadCount;
            // tvThreadCount is the last check; passing it means every field is non-null, as the
            // @NonNull fields require.
            TextView tvThreadCount = ViewBindings.findChildViewById(rootView, id);
            if (tvThreadCount == null) {
                break missingId;
            }
            // All eight were found; the root must be a LinearLayout, or this cast throws
            // ClassCastException.
            return new LayoutPaySchoolBinding((LinearLayout) rootView, ivCrownCombo, ivCrownMessages, llInstitutionCombo, llMessagesCredits, tvComboPaper, tvFirstReplyCount, tvFirstSendCount, tvThreadCount);
        }
        // id holds the lookup that broke out of the block; getResourceName turns it into
        // package:type/entry for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
