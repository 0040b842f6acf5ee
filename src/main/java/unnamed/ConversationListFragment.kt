package unnamed

import android.content.Intent
import android.os.Bundle
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.coroutineScope
import com.hyphenate.easeui.feature.conversation.ChatUIKitConversationListFragment
import com.hyphenate.easeui.feature.conversation.MessageUnreadDataIm
import com.hyphenate.easeui.feature.conversation.adapter.ChatUIKitConversationListAdapter
import com.renvenia.tac.MainActivity
import com.renvenia.tac.ui.user_center.activity.AddFriendActivity
import kotlinx.coroutines.launch

class ConversationListFragment :
    ChatUIKitConversationListFragment() {

    /**
     * Assigned in initView; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var conversationViewModel: PagedResourceViewModel

    override fun initListener() {
        super.initListener()
        NetworkUtils.loadRoundImage(this, binding?.ivProfile)

        binding?.ivProfile?.setScaleClickListener(0.86f) {
            (activity as? MainActivity)?.selectProfile()
        }
        binding?.tvAddFriend?.setScaleClickListener(0.94f) {
            startActivity(Intent(requireContext(), AddFriendActivity::class.java))
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // Scoped to this fragment, so the same instance is returned for as long as the fragment
        // lives.
        conversationViewModel =
            ViewModelProvider(this)[PagedResourceViewModel::class.java]
        // The header row's entries open the notification, comment, follower and like screens.
        binding?.listConversation?.getListAdapter()?.setOnJumpImClickListener(
            ConversationJumpListener(this@ConversationListFragment)
        )
        binding?.searchBar?.isVisible = false

        val role = TacAccountManager.currentAccount?.user?.role
        // Only the "student" role shows the profile image; a null account, user or role hides it.
        if (role == "student"){
            binding?.ivProfile?.isVisible = true
        }else{
            binding?.ivProfile?.isVisible = false
        }

    }

    override fun onRefresh() {
        super.onRefresh()
        // Tied to this fragment's lifecycle, so the request is cancelled when the fragment is
        // destroyed.
        lifecycle.coroutineScope.launch {
            conversationViewModel.cMessageInfo(true, 0)?.let { showMessageInfo(it) }
        }
    }

    override fun onResume() {
        super.onResume()
        binding?.root?.let {
            SystemBarUtils.setupFragmentBars(requireActivity(), it)
        }
        binding?.ivProfile?.let {
            NetworkUtils.loadAvatar(it, this)
        }
        // Runs on every resume with the same arguments as pull-to-refresh, so returning to the
        // screen reloads the list.
        lifecycle.coroutineScope.launch {
            conversationViewModel.cMessageInfo(true, 0)?.let { showMessageInfo(it) }
        }
    }

    /**
     * Hands the unread state to the message header row; passing it as the payload refreshes only
     * that row. Nothing happens when the row is not in the list.
     */
    fun showMessageInfo(info: MessageUnreadDataIm) {
        val adapter = binding?.listConversation?.listAdapter ?: return
        val headerIndex = adapter.data?.indexOfFirst { conversation ->
            conversation.conversationId == ChatUIKitConversationListAdapter.HEADER_ID
        } ?: -1
        if (headerIndex >= 0) {
            adapter.notifyItemChanged(headerIndex, info)
        }
    }

    companion object {
        const val INITIAL_STATE = 0
    }
}
