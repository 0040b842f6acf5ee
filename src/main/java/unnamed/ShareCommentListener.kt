/*
 * Handles taps and paging in a share dialog's fan list. A tap flips the fan's select flag and,
 * when the dialog has share info, sends the share to that fan. In LINK mode this is an EMClient
 * text message whose status is reported to ShareMessageCallback. In IMAGE mode LoadExamCoroutine
 * is run with flag 5.
 */
package unnamed

import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener

import androidx.lifecycle.lifecycleScope
import com.renvenia.tac.model.bean.fans.FansComment
import com.hyphenate.chat.EMClient
import com.hyphenate.chat.EMMessage
import kotlinx.coroutines.launch

class ShareCommentListener(val fragment: ShareAlertDialogFragment) : OnLoadMoreListener, AdapterListener {


    override fun onItemClick(clueindex: Int) {
        val baseQuickAdapter        = fragment.atAdapter
        (baseQuickAdapter.items[clueindex] as FansComment).select = !(baseQuickAdapter.items[clueindex] as FansComment).select
        val shareEntity = fragment.shareInfo
        if (shareEntity != null) {
            val data = baseQuickAdapter.items[clueindex] as FansComment
            when (fragment.shareMode) {
                ShareMode.LINK -> {
                    // str2 starts as null, serves as the fallback for title and desc, and only
                    // then receives the url.
                    var str2: String? = null
                    val shareInfo = shareEntity.shareInfo
                    val title = if (shareInfo != null) shareInfo.title else str2
                    val shareInfo2 = shareEntity.shareInfo
                    val desc = if (shareInfo2 != null) shareInfo2.desc else str2
                    val shareInfo3 = shareEntity.shareInfo
                    if (shareInfo3 != null) {
                        str2 = shareInfo3.url
                    }
                    // A missing part is concatenated as the text "null": title "A", no desc and
                    // url "u" give "A\nnull\nu\n".
                    val sendMsg = title + "\n" + desc + "\n" + str2 + "\n"
                    Logger3.i("ShareAlertDialogFragment", "send message to " + data.nickname + " : " + sendMsg)

                    // 创建文本消息
                    val message = EMMessage.createTextSendMessage(sendMsg, data.user_id)
                    // 发送消息到服务器
                    EMClient.getInstance().chatManager().sendMessage(message)
                    // 添加消息监听器
                    message.setMessageStatusCallback(ShareMessageCallback(fragment, data))
                }
                ShareMode.IMAGE -> {
                    fragment.lifecycleScope.launch { LoadExamCoroutine(fragment, data, 5.toByte()).invoke(this) }
                }
            }
        }
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // The next page of the fan list loads in the fragment's lifecycleScope.
        fragment.lifecycleScope.launch { fragment.loadMoreFans() }
    }

}
