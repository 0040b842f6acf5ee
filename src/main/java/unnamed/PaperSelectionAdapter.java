/*
 * Load-more adapter for student paper rows whose selection feeds a bulk action. Rows whose paper
 * is already distributed are left out of all selection logic. getSelectedUserIds collects ids only
 * from selected undistributed rows. toggleSelectAll uses isAllSelectedUndistributed to choose
 * between selecting and clearing those rows.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.renvenia.tac.model.bean.exam.StudentInfoPaperItem;
import com.renvenia.tac.model.bean.exam.StudentInfoPaperListDataKt;
import com.renvenia.tac.model.bean.exam.SystemStudentUser;

import java.util.ArrayList;

public final class PaperSelectionAdapter extends BaseLoadMoreAdapter {
    public ActivityAction listener;
    /** Runs after a click toggled a row's selection (ItemClickListener4 type 6). */
    public kotlin.jvm.functions.Function0<kotlin.Unit> onSelectionChanged;

    @Override
    public final BaseViewHolder createDataViewHolder(ViewGroup viewGroup, int i) {
        // Every data view type inflates the same paper item layout.
        BindingHolder binding = BindingHolder.inflatePaperItem(LayoutInflater.from(viewGroup.getContext()), viewGroup);
        return new BindingViewHolder(binding, (byte) 1);
    }

    /**
     * Filters in three passes: selected undistributed rows, then their non-null user ids, then
     * non-empty ids. For example, A (selected, "7"), B (selected, "") and C (unselected, "9")
     * yield ["7"].
     */
    public final ArrayList getSelectedUserIds() {
        ArrayList returnList = new ArrayList();
        for (Object obj : this.items) {
            StudentInfoPaperItem item = (StudentInfoPaperItem) obj;
            if (item.getSelected() && !StudentInfoPaperListDataKt.isPaperDistributed(item)) {
                returnList.add(obj);
            }
        }
        ArrayList returnList2 = new ArrayList();
        for (Object obj : returnList) {
            SystemStudentUser user = ((StudentInfoPaperItem) obj).getUser();
            String userId = null;
            if (user != null) {
                userId = user.getUser_id();
            }
            if (userId != null) {
                returnList2.add(userId);
            }
        }
        ArrayList returnList3 = new ArrayList();
        for (Object obj : returnList2) {
            if (((String) obj).length() > 0) {
                returnList3.add(obj);
            }
        }
        return returnList3;
    }

    public final boolean isAllSelectedUndistributed() {
        ArrayList returnList = new ArrayList();
        for (Object obj : this.items) {
            if (!StudentInfoPaperListDataKt.isPaperDistributed((StudentInfoPaperItem) obj)) {
                returnList.add(obj);
            }
        }
        // Gives false with no rows or only distributed rows; toggleSelectAll then selects, which
        // changes nothing because no row is eligible.
        if (returnList.isEmpty()) {
            return false;
        }
        for (Object obj : returnList) {
            if (!((StudentInfoPaperItem) obj).getSelected()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Selects every row not yet distributed, or clears them when all of them are already
     * selected; distributed rows keep their state.
     */
    public final void toggleSelectAll() {
        // With three undistributed rows and two of them selected, select is true and all three
        // become selected; a second call finds them all selected and clears them.
        boolean select = !isAllSelectedUndistributed();
        for (Object obj : this.items) {
            StudentInfoPaperItem item = (StudentInfoPaperItem) obj;
            if (!StudentInfoPaperListDataKt.isPaperDistributed(item)) {
                item.setSelected(select);
            }
        }
        // A full refresh, because any number of rows may have changed.
        notifyDataSetChanged();
    }

    @Override
    public final void bindDataViewHolder(BaseViewHolder viewHolder, int i) {
        // The adapter itself is handed to the holder together with the item.
        viewHolder.bind(this.items.get(i), this);
    }
}
