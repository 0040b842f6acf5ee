package unnamed;

import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvenia.tac.R;

/**
 * Views of a two-view list item with a LinearLayout root, held by role: c is the root, b the
 * leading view (avatar or check icon) and d the text. kind tells the layouts apart: 19 is
 * item_blackout (MultiTypeAdapter), 20 is item_exam_combo_topic (ExamComboTopicAdapter); both are
 * bound by MultiTypeViewHolder types 0 and 1. 21 is item_institution_paper_set_card, a paper-set
 * card of InstitutionPaperSetsAdapter (b the icon, d the name), bound by BindingViewHolder.
 */
public final class CacheRecord implements ViewBinding {
    public final byte kind;
    public final Object b;
    public final Object c;
    public final Object d;

    public CacheRecord(LinearLayout root, View leading, View text, byte kind) {
        this.kind = kind;
        this.c = root;
        this.b = leading;
        this.d = text;
    }

    @Override
    public View getRoot() {
        return (LinearLayout) this.c;
    }

    /**
     * Inflates a paper-set card (kind 21) without attaching it to the parent; ivSetIcon and
     * tvSetName are required.
     */
    public static CacheRecord inflate(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_institution_paper_set_card, parent, false);
        int missingId = R.id.ivSetIcon;
        ImageView ivSetIcon = (ImageView) GeneralUtils.findDescendantView(R.id.ivSetIcon, view);
        if (ivSetIcon != null) {
            missingId = R.id.tvSetName;
            TextView tvSetName = (TextView) GeneralUtils.findDescendantView(R.id.tvSetName, view);
            if (tvSetName != null) {
                return new CacheRecord((LinearLayout) view, ivSetIcon, tvSetName, (byte) 21);
            }
        }
        // Names the first required view that was not found in the inflated layout.
        ThrowHelper.throwNullPointer("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        return null;
    }
}
