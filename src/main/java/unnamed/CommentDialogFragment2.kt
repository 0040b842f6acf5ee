/*
 * A comment action menu shown as a dialog pinned to the bottom of the screen. onCreate reads the
 * comment and reply fields from the arguments; the binding lives only between onCreateView and
 * onDestroyView; onStart sets the window width and gravity; onViewCreated labels the action row
 * and attaches listeners. The action row reads delete when replyToUid matches the signed-in user's
 * id, and report otherwise. Each of the three rows gets a CommentMenuClickListener2 holding this
 * fragment and its own byte code, 0, 1 or 2.
 */
package unnamed

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.renvenia.tac.R

class CommentDialogFragment2 : DialogFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so the non-null assertions in this class
     * hold only while the view exists.
     */
    var binding: LayoutCommentMenuDialogBinding? = null

    var commentContent = ""

    var commentId = 0

    var replyTo = 0

    var replyToUid = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.BottomDialogTheme)

        // With no arguments bundle, or a missing key, the fields keep their defaults: empty
        // strings and 0.
        arguments?.let {
            commentContent = it.getString("commentContent","")
            commentId = it.getInt("commentId",0)
            replyTo = it.getInt("replyTo",0)
            replyToUid = it.getString("replyToUid","")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = LayoutCommentMenuDialogBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.let { window ->
            val params = window.attributes
            // The width comes from DisplayUtils.getMinScreenSize, and the gravity keeps the window
            // at the bottom edge.
            params.width = DisplayUtils.getMinScreenSize(requireContext())
            window.attributes = params
            window.setGravity(Gravity.BOTTOM)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // When no account is signed in, the right side is null and never equals the String, so the
        // report label and icon are used.
        if (replyToUid == TacAccountManager.currentAccount?.user?.user_id){
            binding!!.addListener.text = getString(com.hyphenate.easeui.R.string.uikit_action_delete)
            val delete = requireContext().getDrawable(R.mipmap.icon_post_detail_delete)
            binding!!.addListener.setCompoundDrawablesRelativeWithIntrinsicBounds(delete,null,null,null)
        }else{
            binding!!.addListener.text = getString(com.hyphenate.easeui.R.string.uikit_action_report)
            val report = requireContext().getDrawable(R.mipmap.icon_post_detail_report)
            binding!!.addListener.setCompoundDrawablesRelativeWithIntrinsicBounds(report,null,null,null)
        }

        // 设置点击监听
        binding!!.context.setOnClickListener(CommentMenuClickListener2(this, 0.toByte()))
        // The byte codes 0, 1 and 2 tell the three listener instances apart, since all of them
        // share this fragment.
        binding!!.message.setOnClickListener(CommentMenuClickListener2(this, 1.toByte()))
        binding!!.homeButtonText.setOnClickListener(CommentMenuClickListener2(this, 2.toByte()))

    }

}
