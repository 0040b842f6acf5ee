package unnamed

import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import com.renvenia.base_library.dialog.MyAlertDialog
import com.renvenia.tac.R

/**
 * Bottom action sheet for one comment. The first item deletes when the signed-in user's id equals
 * replyToUid, and reports otherwise.
 */
class CommentActionsDialog : DialogFragment() {

    private var binding: ViewBindingHolder? = null
    private var commentId = 0
    private var commentContent: String = ""
    private var replyTo = 0
    private var replyToUid: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.BottomDialogTheme)
        // Any missing argument keeps its zero or empty default.
        arguments?.let {
            commentId = it.getInt("commentId",0)
            commentContent = it.getString("commentContent","")
            replyTo = it.getInt("replyTo",0)
            replyToUid = it.getString("replyToUid","")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding =  ViewBindingHolder.inflate(inflater, container)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onStart() {
        super.onStart()

        dialog?.let {
            // Window attributes are applied in onStart, once the dialog and its window exist.
            val window = it.window
            val params = window?.attributes
            params?.width = requireContext().getMinScreenSize()
            window?.attributes = params
            window?.setGravity(Gravity.BOTTOM)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        
        // 根据是否是自己的回复显示不同选项
        if (TextUtils.equals(TacAccountManager.currentAccount?.user?.user_id, replyToUid)) {
            // This label must stay in step with the ownership check in handleMenuClick, or the
            // action run would not match the text shown.
            binding!!.addListener.text = getString(com.hyphenate.easeui.R.string.uikit_action_delete)
            binding!!.addListener.setCompoundDrawablesRelativeWithIntrinsicBounds(
                requireContext().getDrawable(R.mipmap.icon_post_detail_delete), null, null, null
            )
        } else {
            binding!!.addListener.text = getString(com.hyphenate.easeui.R.string.uikit_action_report)
            binding!!.addListener.setCompoundDrawablesRelativeWithIntrinsicBounds(
                requireContext().getDrawable(R.mipmap.icon_post_detail_report), null, null, null
            )
        }

        // These indices must match the branches in handleMenuClick: 0 delete or report, 1 copy, 2
        // reply.
        binding!!.context.setOnClickListener { handleMenuClick(0) }
        binding!!.message.setOnClickListener { handleMenuClick(1) }
        binding!!.homeButtonText.setOnClickListener { handleMenuClick(2) }
    }

    private fun handleMenuClick(which: Int) {
        when (which) {
            0 -> {
                // TextUtils.equals accepts a null user id and treats it as unequal to any non-null
                // uid, so that case falls through to report.
                if (TextUtils.equals(TacAccountManager.currentAccount?.user?.user_id, replyToUid)) {
                    showDeleteConfirmDialog()
                } else {
                    PostCommentUtils.showReportCommentBottomSheet(requireActivity() as AppCompatActivity,commentId.toString(),replyTo,1)
                }
            }
            1 -> {
                //复制评论
                ClipboardUtil.copyToClipboard(requireContext(), commentContent)
                ToastUtils.postAtFrontNow(getString(R.string.copy_success))
            }
            2 -> {
                //回复评论
                //是对评论的回复
                showComReplyDialog(commentId,replyToUid,commentContent)
            }
        }

        // Every option closes this sheet. The reply dialog is added to the activity's fragment
        // manager, so closing this sheet does not remove it.
        dismiss()
    }


    private fun showComReplyDialog(commentId:Int,comUid:String,comcontent:String){
        val dialog = PostCommentDetailReplyDialog()
        dialog.arguments?.putInt("commentId",commentId)
        dialog.arguments?.putString("commentUid",comUid)
        dialog.arguments?.putString("commentContent",comcontent)
        dialog.show(requireActivity().supportFragmentManager,"showReplyDialog")
    }

    private fun showDeleteConfirmDialog() {
        val dialog = MyAlertDialog()
        dialog.setTitleText(getString(com.hyphenate.easeui.R.string.confirm_delete_comment))
        dialog.setMessageText("")
        dialog.setCancelText(getString(R.string.his_close))
        dialog.setConfirmText(getString(com.hyphenate.easeui.R.string.uikit_action_delete))
        dialog.setEventListener(object : MyAlertDialog.EventListener {
            override fun onConfirm() {
                PostCommentUtils.deletePostComment(requireContext(),commentId,safeActivity)
            }
        })
        dialog.show(safeActivity, "DeleteComment")
    }
}
