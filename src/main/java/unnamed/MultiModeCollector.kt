/*
 * Handles each emitted flow value according to a mode byte, using an owner, a list index and a
 * payload that each mode casts to the types it expects. Mode 0 passes a combo paper to
 * processComboPaper. Modes 1 to 3 mark the message at index as read, redraw that row and open a
 * user centre or post detail. Any other mode updates a medals screen. If the owner or payload has
 * the wrong type for the mode, a ClassCastException is thrown when a value arrives, not at
 * construction.
 */
package unnamed

import com.renvenia.tac.model.bean.exam.ComboTestPaperDetailBeanV2
import com.renvenia.tac.model.bean.medal.MedalItem
import com.renvenia.tac.model.bean.message.MessageAttentionItem
import com.renvenia.tac.model.bean.message.MessageCommentAtItem
import com.renvenia.tac.model.bean.message.MessageStartItem
import com.renvenia.tac.ui.message.activity.MessageAttentionActivity
import com.renvenia.tac.ui.message.activity.MessageCommentAtActivity
import com.renvenia.tac.ui.message.activity.MessageStartActivity
import kotlinx.coroutines.flow.FlowCollector

class MultiModeCollector : FlowCollector<Any> {
    val mode: Byte
    val owner: Any
    val index: Int
    val payload: Any

    constructor(owner: Any, index: Int, payload: Any, mode: Byte) {
        this.mode = mode
        this.owner = owner
        this.index = index
        this.payload = payload
    }

    /**
     * This is a shortcut for medals: mode 4 falls into the else branch, so the emitted value must
     * be a String. Note that payload comes before index here, unlike in the general constructor.
     */
    constructor(owner: MedalsFragment, payload: MedalItem, index: Int) {
        this.mode = 4
        this.owner = owner
        this.payload = payload
        this.index = index
    }

    override suspend fun emit(value: Any) {
        when (mode.toInt()) {
            // Mode 0 expects owner to be the combo ExamPaperLauncher and payload an (Int) -> Unit
            // callback.
            0 -> processComboPaper(value as ComboTestPaperDetailBeanV2)
            1 -> {
                value as Boolean
                val activity = owner as MessageAttentionActivity
                val item = payload as MessageAttentionItem
                
                val adapter = activity.adapter
                (adapter.items[index] as MessageAttentionItem).is_read = 1
                adapter.notifyItemChanged(index)
                AppCommonUtils.openUserCenter(activity, item.user_id)
            }
            2 -> {
                value as Boolean
                val data = payload as MessageCommentAtItem
                val activity = owner as MessageCommentAtActivity
                
                val adapter = activity.adapter
                (adapter.items[index] as MessageCommentAtItem).is_read = 1
                adapter.notifyItemChanged(index)
                // Type 301 opens the sender's user centre, and every other type opens the post by
                // post_id.
                if(data.type == 301)
                    AppCommonUtils.openUserCenter(activity, data.user_id)
                else
                    AppCommonUtils.openPostDetailById(data.post_id, activity)
            }
            3 -> {
                value as Boolean
                val activity = owner as MessageStartActivity
                val data = payload as MessageStartItem
                
                val adapter = activity.adapter
                (adapter.items[index] as MessageStartItem).is_read = 1
                adapter.notifyItemChanged(index)
                AppCommonUtils.openPostDetailById(data.post_id, activity)
            }
            else -> {
                value as String
                val fragment = owner as MedalsFragment
                val medal = payload as MedalItem
                
                // Besides the reload, the local medal gets status 2 and its row is redrawn at
                // once, and then the count is refreshed.
                fragment.loadMedals(false)
                medal.status = 2
                fragment.medalAdapter.notifyItemChanged(index)
                fragment.updateMedalsCount()
            }
        }
    }

    // Without local exam data the download is started; otherwise the paper is cached and the index reported.
    suspend fun processComboPaper(comboPaper: ComboTestPaperDetailBeanV2) {
        // The generic cast is unchecked, so a lambda with another signature fails only when it is
        // invoked.
        val onDownloadComplete = payload as (Int) -> Unit
        val host = owner as ExamPaperLauncher
        val dm = host.downloadManager as ComboExamDownloadManager
        // Any exception from the check, the download start or the caching is logged and swallowed,
        // and then onDownloadComplete is not called.
        try {
            val check = dm.checkLocalExamDataComplete(index)
            if (!check.hasLocalData) {
                // The download reports its end; only a complete download is reported onwards.
                dm.launchDownload(index, comboPaper, {}, { success, _ -> if (success) onDownloadComplete(index) })
                return
            }
            // With complete local data no download runs: the paper is cached and the index is
            // reported straight away.
            dm.cacheExamData(index, comboPaper)
            onDownloadComplete(index)
        } catch (e: Exception) {
            LogUtils.logText("Failed to process combo paper data: ", e.message, "ComboExamPaperLauncher")
        }
    }
}
