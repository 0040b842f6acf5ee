package unnamed

import android.os.Bundle
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.coroutineScope
import com.hyphenate.easeui.feature.conversation.ChatUIKitConversationListFragment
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
            PageHelper.clickToProfile(this@ConversationListFragment)
        }
        binding?.tvAddFriend?.setScaleClickListener(0.94f) {

        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // Scoped to this fragment, so the same instance is returned for as long as the fragment
        // lives.
        conversationViewModel =
            ViewModelProvider(this)[PagedResourceViewModel::class.java]
        binding?.listConversation?.getListAdapter()?.setOnJumpImClickListener {
            PageHelper.jump2Im(this@ConversationListFragment)
        }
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
            conversationViewModel.cMessageInfo(true, 0)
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
            conversationViewModel.cMessageInfo(true, 0)
        }
    }

    companion object {
        const val INITIAL_STATE = 0
    }
}
