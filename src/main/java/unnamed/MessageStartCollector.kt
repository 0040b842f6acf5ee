/*
 * Applies values emitted by a message-list flow to MessageStartActivity's adapter, with the type
 * byte choosing how. Type 0 marks every item read and redraws the list; other types append a page
 * and pass on whether more pages exist.
 */
package unnamed

import com.renvenia.tac.model.bean.message.MessageStartData
import com.renvenia.tac.model.bean.message.MessageStartItem
import com.renvenia.tac.ui.message.activity.MessageStartActivity
import kotlinx.coroutines.flow.FlowCollector

class MessageStartCollector(private val type: Byte, private val activity: MessageStartActivity): FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (type) {
            0.toByte() -> {
                // Only the cast matters; a non-Boolean throws ClassCastException, and the Boolean
                // itself is unused.
                value as Boolean
                val list = activity.adapter.items
                for (item in list) {
                    (item as MessageStartItem).is_read = 1
                }
                activity.adapter.notifyDataSetChanged()
            }
            else -> {
                val data = value as MessageStartData
                activity.adapter.addItems(data.list.toMutableList(), data.pagination.hasMore)
            }
        }
    }
}
