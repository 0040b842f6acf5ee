/*
 * Load-more adapter whose rows are single TextView items inflated from item_student_modify_system.
 * Each row is bound by handing the item and this adapter to the view holder.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvenia.tac.R;

public final class SystemListAdapter extends BaseLoadMoreAdapter {
    public int selectedIndex;

    @Override
    public void bindDataViewHolder(BaseViewHolder baseViewHolder, int i) {
        BaseViewHolder baseViewHolder2 = baseViewHolder;
        baseViewHolder2.getClass();
        // The item is looked up by position in items, so i must be inside its bounds.
        Object b = this.items.get(i);
        // The adapter itself is passed along, which lets the holder read adapter state such as
        // selectedIndex.
        baseViewHolder2.bind(b, this);
    }

    @Override
    public BaseViewHolder createDataViewHolder(ViewGroup p0, int i) {
        View inflate = CommonUtils2.inflateViewChecked(p0, R.layout.item_student_modify_system, p0, false);
        TextView tvSystem = (TextView) GeneralUtils.findDescendantView(R.id.tvSystem, inflate);
        // The row layout must contain tvSystem. If it does not, the resource name of the missing
        // ID is reported through throwNullPointer.
        if (tvSystem != null) {
            ExamComboTopicBinding examComboTopicBinding = new ExamComboTopicBinding((LinearLayout) inflate, tvSystem, (byte) 2);
            return new MultiTypeViewHolder(examComboTopicBinding, (char) 0);
        }
        InsetHeightListener.throwNullPointer("Missing required view with ID: ".concat(inflate.getResources().getResourceName(R.id.tvSystem)));
        return null;
    }
}
