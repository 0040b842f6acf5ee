/*
 * Caches the row's name and count views once in the constructor, so bind, which the adapter calls
 * for each list item, only casts the item and writes its text into those two views.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renvenia.tac.R;
import com.renvenia.tac.model.bean.study.InstitutionPoint;

/**
 * Row of the institution home's knowledge-point list (MultiTypeAdapter type 1,
 * item_institution_point): the topic name and the institution's correct / answered count.
 */
public final class InstitutionPointViewHolder extends BaseViewHolder {
    public final TextView nameText;
    public final TextView countText;

    public InstitutionPointViewHolder(View itemView) {
        super(itemView);
        this.nameText = itemView.findViewById(R.id.tvName);
        this.countText = itemView.findViewById(R.id.tvCount);
    }

    @Override
    public void bind(Object item, RecyclerView.Adapter adapter) {
        // The cast assumes the adapter hands this holder only InstitutionPoint items; any other
        // item throws ClassCastException.
        InstitutionPoint point = (InstitutionPoint) item;
        // findViewById gives null when the inflated layout lacks the id, so each view is checked
        // before it is written.
        if (nameText != null) {
            nameText.setText(point.getTopic_name());
        }
        if (countText != null) {
            // The count is correct before the slash and answered after it, so counts 7 and 10 show
            // "7/10".
            countText.setText(point.getCorrect_count_institution() + "/" + point.getAnswer_count_institution());
        }
    }
}
