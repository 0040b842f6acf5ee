/*
 * Wraps a library conversation-list fragment. It adds profile and add-friend buttons that route to
 * MainActivity, hides the search bar, and pushes unread info into the list's header row.
 * chatViewModel is assigned in initView, and onRefresh and onResume read it, so they depend on
 * initView having run first. On each refresh and resume, the unread info is fetched in the
 * lifecycle coroutine scope and then handed to showMessageInfo.
 */
package unnamed

import android.os.Bundle
import androidx.core.view.isGone
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.coroutineScope
import com.hyphenate.easeui.feature.conversation.ChatUIKitConversationListFragment
import com.hyphenate.easeui.feature.conversation.MessageUnreadDataIm
import com.hyphenate.easeui.feature.conversation.adapter.ChatUIKitConversationListAdapter
import com.renvenia.tac.MainActivity
import kotlinx.coroutines.launch

/**
 * IM聊天列表页面
 */
class ConversationFragment : ChatUIKitConversationListFragment() {
    lateinit var chatViewModel: PagedResourceViewModel

    override fun initListener() {
        super.initListener()
        NetworkUtils.loadRoundImage(this, binding?.ivProfile)

        binding?.ivProfile?.setScaleClickListener(0.86f) {
            (activity as? MainActivity)?.selectProfile()
        }
        binding?.tvAddFriend?.setScaleClickListener(0.94f) {
            (activity as? MainActivity)?.navigateToFindSecondaryPage(1)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // The provider is scoped to this fragment, so the same view model instance is returned
        // while the fragment lives.
        chatViewModel = ViewModelProvider(this).get(PagedResourceViewModel::class.java)
        binding?.listConversation?.listAdapter?.setOnJumpImClickListener {
            context?.let {
                (activity as? MainActivity)?.selectHome()
            }
        }

        binding?.searchBar?.isGone = true
    }

    override fun onRefresh() {
        super.onRefresh()
        // Jobs in the lifecycle coroutine scope are cancelled when the lifecycle is destroyed, and
        // a null result shows nothing.
        lifecycle.coroutineScope.launch {
            chatViewModel.cMessageInfo(true, 0)?.let { showMessageInfo(it) }
        }
    }

    override fun onResume() {
        super.onResume()
        binding?.root?.let { SystemBarUtils.setSystemBarsStyle(requireActivity(), it) }
        binding?.ivProfile?.let { NetworkUtils.loadAvatar(it, this) }
        lifecycle.coroutineScope.launch {
            chatViewModel.cMessageInfo(true, 0)?.let { showMessageInfo(it) }
        }
    }
    /**
     * Hands the unread state to the message header row (payload: only that row redraws); nothing
     * happens when the row is not in the list.
     */
    fun showMessageInfo(info: MessageUnreadDataIm) {
        val adapter = binding?.listConversation?.listAdapter ?: return
        // Example: if the header is at index 0, notifyItemChanged(0, info) is called. Null data or
        // a missing header gives -1, and nothing is notified.
        val headerIndex = adapter.data?.indexOfFirst { conversation ->
            conversation.conversationId == ChatUIKitConversationListAdapter.HEADER_ID
        } ?: -1
        if (headerIndex >= 0) {
            adapter.notifyItemChanged(headerIndex, info)
        }
    }

    companion object {
        const val DEFAULT_MODE = 0
    }
}
