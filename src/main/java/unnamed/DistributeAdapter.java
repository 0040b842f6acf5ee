package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.renvenia.tac.model.bean.exam.SystemStudentItem;
import com.renvenia.tac.model.bean.exam.SystemStudentUser;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Students of a system to hand a paper to (ExamDistributePaperActivity). The twin of
 * PaperSelectionAdapter for SystemStudentItem rows: a click toggles the row's selection
 * (ItemClickListener4 type 5), which then calls onSelectionChanged.
 */
public final class DistributeAdapter extends BaseLoadMoreAdapter {
    public Function0<Unit> onSelectionChanged;

    @Override
    public final BaseViewHolder createDataViewHolder(ViewGroup viewGroup, int i) {
        BindingHolder binding = BindingHolder.inflatePaperItem(LayoutInflater.from(viewGroup.getContext()), viewGroup);
        return new BindingViewHolder(binding, (byte) 0);
    }

    /**
     * User ids of the selected rows, in item order; rows with no user or an empty id are dropped.
     */
    public final ArrayList getSelectedUserIds() {
        ArrayList returnList = new ArrayList();
        for (Object obj : this.items) {
            SystemStudentItem item = (SystemStudentItem) obj;
            if (!item.getSelected()) {
                continue;
            }
            SystemStudentUser user = item.getUser();
            String userId = user != null ? user.getUser_id() : null;
            if (userId != null && userId.length() > 0) {
                returnList.add(userId);
            }
        }
        return returnList;
    }

    /** Selects every row, or clears them all when every row is already selected. */
    public final void toggleSelectAll() {
        boolean select = !isAllSelectedUndistributed();
        for (Object obj : this.items) {
            ((SystemStudentItem) obj).setSelected(select);
        }
        notifyDataSetChanged();
    }

    /** True only if the list is not empty and every row is selected. */
    public final boolean isAllSelectedUndistributed() {
        if (this.items.isEmpty()) {
            return false;
        }
        for (Object obj : this.items) {
            if (!((SystemStudentItem) obj).getSelected()) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void bindDataViewHolder(BaseViewHolder viewHolder, int i) {
        viewHolder.bind(this.items.get(i), this);
    }
}
