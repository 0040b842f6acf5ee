/*
 * Shows schedule dates in a load-more list and picks a row layout from each item's role.
 * getItemViewType maps the role to 2, 3 or 4. createLoadStateViewHolder turns that type into a
 * layout, and each row is bound by a ScheduleViewHolder.
 */
package unnamed

import android.view.View
import android.view.ViewGroup
import com.renvenia.tac.R
import com.renvenia.tac.model.bean.study.ScheduleDate

class ScheduleAdapter : BaseLoadMoreAdapter() {

    var clickListener: AppApiRepository? = null

    override fun getItemViewType(position: Int): Int {
        val type = (items[position] as ScheduleDate).role
        val role = UserRole.NOT_LOGIN
        // Any role other than parent or institution, a null role included, gets type 2 and the
        // default layout.
        return when {
            type == "student" -> 2
            (items[position] as ScheduleDate).role == "parent" -> 3
            (items[position] as ScheduleDate).role == "institution" -> 4
            else -> 2
        }
    }

    override fun bindLoadStateViewHolder(holder: BaseViewHolder, position: Int) {
        // A row has no tap action; its long press (ScheduleViewHolder) offers delete.
        if (holder is ScheduleViewHolder) {
            holder.bind(items[position] as ScheduleDate, this)
        }
    }

    override fun createLoadStateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val layoutRes = when (viewType) {
            3 -> R.layout.item_schedule_parent
            4 -> R.layout.item_schedule_institution
            else -> R.layout.item_schedule
        }
        val view: View = CommonUtils2.inflateView(parent, layoutRes, parent, false)
        return ScheduleViewHolder(view)
    }
}
