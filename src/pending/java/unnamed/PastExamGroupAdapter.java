package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.renvenia.tac.R;

public final class PastExamGroupAdapter extends BaseLoadMoreAdapter {

    @Override
    public final void bindDataViewHolder(BaseViewHolder holder, int position) {
        // Fails fast with NullPointerException on a null holder.
        holder.getClass();
        Object examGroup = items.get(position);
        holder.bind(examGroup, this);
    }

    @Override
    public final BaseViewHolder createDataViewHolder(ViewGroup parent, int viewType) {
        View rootView = CommonUtils2.inflateViewChecked(parent, R.layout.item_exam_past_all_group, parent, false);
        // currentId follows the lookup order, so the error names the first missing view. Example:
        // tvLocked found but tvPurchased absent names tvPurchased.
        int currentId = R.id.tvLocked;
        TextView tvLocked = (TextView) GeneralUtils.findDescendantView(R.id.tvLocked, rootView);
        if (tvLocked != null) {
            currentId = R.id.tvPurchased;
            TextView tvPurchased = (TextView) GeneralUtils.findDescendantView(R.id.tvPurchased, rootView);
            if (tvPurchased != null) {
                currentId = R.id.tvTitle;
                TextView tvTitle = (TextView) GeneralUtils.findDescendantView(R.id.tvTitle, rootView);
                if (tvTitle != null) {
                    // All three views exist at this point, so the binding never holds a null view.
                    MultiRoleHolder binding = new MultiRoleHolder((FrameLayout) rootView, tvLocked, tvPurchased, tvTitle, (byte) 13, false);
                    return new MultiTypeViewHolder(binding);
                }
            }
        }

        // Reached only when a required view is missing from the inflated layout.
        InsetHeightListener.throwNullPointer("Missing required view with ID: ".concat(rootView.getResources().getResourceName(currentId)));
        return null;
    }
    
}
