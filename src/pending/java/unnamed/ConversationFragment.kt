package unnamed

import android.os.Bundle
import androidx.core.view.isGone
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.coroutineScope
import com.hyphenate.easeui.feature.conversation.ChatUIKitConversationListFragment
import kotlinx.coroutines.launch

/**
 * IM聊天列表页面
 */
class ConversationFragment : ChatUIKitConversationListFragment() {
    /**
     * Set in initView. onRefresh and onResume throw UninitializedPropertyAccessException if they
     * run before that.
     */
    lateinit var chatViewModel: PagedResourceViewModel

    override fun initListener() {
        super.initListener()
        AppUtils3.isValidSize(this, binding?.ivProfile)

        binding?.ivProfile?.setScaleClickListener(0.86f) {
            (activity as? MainActivity)?.selectProfile()
        }
        binding?.tvAddFriend?.setScaleClickListener(0.94f) {
            (activity as? MainActivity)?.navigateToFindSecondaryPage(1)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        chatViewModel = ViewModelProvider(this).get(PagedResourceViewModel::class.java)
        binding?.listConversation?.listAdapter?.setOnJumpImClickListener {
            context?.let {
                (activity as? MainActivity)?.selectHome()
            }
        }

        // The base list's search bar is hidden on this screen.
        binding?.searchBar?.isGone = true
    }

    override fun onRefresh() {
        super.onRefresh()
        // The unread count reloads on both refresh and resume. The launch is tied to the fragment
        // lifecycle, so it is cancelled when that lifecycle is destroyed.
        lifecycle.coroutineScope.launch {
            chatViewModel.loadUnreadMessage()
        }
    }

    override fun onResume() {
        super.onResume()
        binding?.root?.let { SystemBarUtils.setSystemBarsStyle(requireActivity(), it) }
        binding?.ivProfile?.let { AppUtils3.loadRoundImage(it, this) }
        lifecycle.coroutineScope.launch {
            chatViewModel.loadUnreadMessage()
        }
    }
    companion object {
        const val DEFAULT_MODE = 0
    }
}
