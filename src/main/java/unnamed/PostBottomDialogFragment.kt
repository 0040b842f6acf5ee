package unnamed

import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.renvenia.tac.R

/**
 * Bottom action sheet for the post itself (arguments postId, userId of its author): reply, copy,
 * and delete for one's own post or report for another's. The choice goes back to the parent
 * fragment as a fragment result (CommentMenuClickListener3).
 */
class PostBottomDialogFragment : DialogFragment() {

    @JvmField
    var binding: ViewBindingHolder? = null
    @JvmField
    var postId = 0
    @JvmField
    var userId: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.BottomDialogTheme)
        // Any missing argument keeps its zero or empty default.
        arguments?.let {
            postId = it.getInt("postId", 0)
            userId = it.getString("userId", "")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val holder = ViewBindingHolder.inflate(inflater, container)
        binding = holder
        return holder.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onStart() {
        super.onStart()
        // Full width at the bottom of the screen.
        dialog?.window?.let { window ->
            val params = window.attributes
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            window.attributes = params
            window.setGravity(Gravity.BOTTOM)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding ?: return
        // The third row deletes one's own post and reports another's (CommentMenuClickListener3
        // action 3 makes the same check).
        if (TextUtils.equals(TacAccountManager.currentAccount?.user?.user_id, userId)) {
            (binding.addListener as TextView).text = getString(com.hyphenate.easeui.R.string.uikit_action_delete)
        } else {
            (binding.addListener as TextView).text = getString(com.hyphenate.easeui.R.string.uikit_action_report)
        }
        (binding.context as View).setOnClickListener(CommentMenuClickListener3(this, 0))
        (binding.message as View).setOnClickListener(CommentMenuClickListener3(this, 1))
        (binding.homeButtonText as View).setOnClickListener(CommentMenuClickListener3(this, 2))
    }
}
