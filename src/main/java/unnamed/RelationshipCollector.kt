/*
 * Collects relationship-status strings from a flow. Each value hides the activity's loading
 * indicator, is stored on the student item at position p, and refreshes only that row.
 */
package unnamed

import com.renvenia.tac.model.bean.settings.MyStudentData
import com.renvenia.tac.ui.user_center.activity.MyStudentActivity
import kotlinx.coroutines.flow.FlowCollector

class RelationshipCollector(val mode: Byte, val activity: MyStudentActivity, val p: Int): FlowCollector<Any?> {
    override suspend fun emit(value: Any?){
        val t = value as String
        activity.dismissLoading()
        (activity.adapter.items[p] as MyStudentData).relationship_status = t
        activity.adapter.notifyItemChanged(p)
    }
}
