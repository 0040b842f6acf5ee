package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.renvenia.tac.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * The views of a screen part or list item held by role: tertiary is the root, primary, secondary
 * and quaternary are the child views the part works with (for the image viewer: background,
 * overlay and pager). kind tells the layouts apart; flag is kept for the callers that pass it.
 */
public final class MultiRoleHolder implements ViewBinding {
    public final View tertiary;
    public final View primary;
    public final View secondary;
    public final View quaternary;
    public final byte kind;
    public final boolean flag;

    public MultiRoleHolder(View root, View primary, View secondary, View quaternary, byte kind, boolean flag) {
        this.tertiary = root;
        this.primary = primary;
        this.secondary = secondary;
        this.quaternary = quaternary;
        this.kind = kind;
        this.flag = flag;
    }

    @Override
    public View getRoot() {
        return tertiary;
    }

    /** Inflates a paper-set row of InstitutionPaperSetsAdapter (icon, paper count, name). */
    public static MultiRoleHolder inflate(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_institution_paper_set, parent, false);
        int missingId = R.id.ivSetIcon;
        ImageView ivSetIcon = (ImageView) GeneralUtils.findDescendantView(R.id.ivSetIcon, view);
        if (ivSetIcon != null) {
            missingId = R.id.tvSetCount;
            TextView tvSetCount = (TextView) GeneralUtils.findDescendantView(R.id.tvSetCount, view);
            if (tvSetCount != null) {
                missingId = R.id.tvSetName;
                TextView tvSetName = (TextView) GeneralUtils.findDescendantView(R.id.tvSetName, view);
                if (tvSetName != null) {
                    return new MultiRoleHolder((LinearLayout) view, ivSetIcon, tvSetCount, tvSetName, (byte) 0, false);
                }
            }
        }
        ThrowHelper.throwNullPointer("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        return null;
    }

    /** Paging hint state (reset by ExamFansRepository): the latest prepend and append hints. */
    public final HintFlow prependHint = new HintFlow();
    public final HintFlow appendHint = new HintFlow();
    public Object lastAccessHint;

    /**
     * Runs block with the prepend and append hints under this holder's lock; a non-null
     * accessHint is kept as the last access hint first.
     */
    public void runSynchronized(Object accessHint, Function2<? super HintFlow, ? super HintFlow, Unit> block) {
        synchronized (this) {
            if (accessHint != null) {
                lastAccessHint = accessHint;
            }
            block.invoke(prependHint, appendHint);
        }
    }
}
