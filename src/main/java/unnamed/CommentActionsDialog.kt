package unnamed

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import com.renvenia.base_library.dialog.MyAlertDialog
import com.renvenia.tac.R

/**
 * Bottom action sheet for one comment. The first item deletes when the signed-in user's id equals
 * replyToUid, and reports otherwise.
 */
class CommentActionsDialog : DialogFragment() {

    @JvmField
    var binding: ViewBindingHolder? = null
    @JvmField
    var commentId = 0
    @JvmField
    var commentContent: String = ""
    @JvmField
    var replyTo = 0
    @JvmField
    var replyToUid: String = ""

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
            params?.width = DisplayUtils.getMinScreenSize(requireContext())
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
            (binding!!.addListener as TextView).text = getString(com.hyphenate.easeui.R.string.uikit_action_delete)
            (binding!!.addListener as TextView).setCompoundDrawablesRelativeWithIntrinsicBounds(
                requireContext().getDrawable(R.mipmap.icon_post_detail_delete), null, null, null
            )
        } else {
            (binding!!.addListener as TextView).text = getString(com.hyphenate.easeui.R.string.uikit_action_report)
            (binding!!.addListener as TextView).setCompoundDrawablesRelativeWithIntrinsicBounds(
                requireContext().getDrawable(R.mipmap.icon_post_detail_report), null, null, null
            )
        }

        // These indices must match the branches in handleMenuClick: 0 delete or report, 1 copy, 2
        // reply. The rows are flDialogComment (reply), flDialogCopy (copy) and flReport (delete
        // or report, its label set above).
        (binding!!.context as View).setOnClickListener { handleMenuClick(2) }
        (binding!!.message as View).setOnClickListener { handleMenuClick(1) }
        (binding!!.homeButtonText as View).setOnClickListener { handleMenuClick(0) }
    }

    private fun handleMenuClick(which: Int) {
        when (which) {
            0 -> {
                // TextUtils.equals accepts a null user id and treats it as unequal to any non-null
                // uid, so that case falls through to report.
                if (TextUtils.equals(TacAccountManager.currentAccount?.user?.user_id, replyToUid)) {
                    showDeleteConfirmDialog()
                } else {
                    // The post screen opens the report form (PostDetailActionHandler)
                    parentFragmentManager.setFragmentResult("post_comment_control_report_comment",
                        Bundle().apply { putInt("commentId", commentId) })
                }
            }
            1 -> {
                //复制评论
                val clipboard = requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                clipboard.setPrimaryClip(ClipData.newPlainText("", commentContent))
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
        // The post screen opens its reply box for the comment's thread (PostDetailActionHandler)
        val args = Bundle()
        args.putInt("replyTo", replyTo)
        args.putString("replyToUid", comUid)
        parentFragmentManager.setFragmentResult("post_comment_control_reply_comment", args)
    }

    private fun showDeleteConfirmDialog() {
        // Taken now: this sheet is dismissed before the confirmation comes
        val fragmentManager = parentFragmentManager
        val safeActivity = requireActivity()
        val dialog = MyAlertDialog()
        dialog.setTitleText(getString(com.hyphenate.easeui.R.string.confirm_delete_comment))
        dialog.setMessageText("")
        dialog.setCancelText(getString(R.string.his_close))
        dialog.setConfirmText(getString(com.hyphenate.easeui.R.string.uikit_action_delete))
        dialog.setEventListener(object : MyAlertDialog.EventListener {
            override fun onConfirm() {
                // The post screen deletes the comment (PostDetailActionHandler)
                fragmentManager.setFragmentResult("post_comment_control_delete_comment",
                    Bundle().apply { putInt("commentId", commentId) })
            }
        })
        dialog.show(safeActivity, "DeleteComment")
    }
}
