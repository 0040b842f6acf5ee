/*
 * Handles values from a flow for MessageAttentionActivity, and the action byte fixed at
 * construction picks how. Action 0 treats the value as a Boolean, marks every adapter item read
 * and redraws the whole list. Any other action takes a MessageAttentionData page and appends its
 * list, passing pagination.hasMore to the adapter.
 */
package unnamed

import com.renvenia.tac.model.bean.message.MessageAttentionData
import com.renvenia.tac.model.bean.message.MessageAttentionItem
import com.renvenia.tac.ui.message.activity.MessageAttentionActivity
import kotlinx.coroutines.flow.FlowCollector

class MessageAttentionCollector (val activity: MessageAttentionActivity, val action: Byte) :
    FlowCollector<Any> {

    override suspend fun emit(value: Any) {
        when (action) {
            0.toByte() -> {
                // The value itself is unused, but a non-Boolean value throws ClassCastException
                // before any item changes.
                value as Boolean
                activity.adapter.items.forEach {
                    val item = it as MessageAttentionItem
                    item.is_read = 1
                }
                activity.adapter.notifyDataSetChanged()
            }
            else -> {
                val pageBean = value as MessageAttentionData
                activity.adapter.addItems(pageBean.list.toMutableList(), pageBean.pagination.hasMore)
            }
        }
    }
}
