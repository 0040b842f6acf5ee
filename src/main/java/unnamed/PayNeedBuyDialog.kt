/*
 * Builds a cancelable purchase prompt whose title and subtitle come from the fragment's arguments.
 * onCreateDialog inflates the layout and requires five child views by ID, failing at once if one
 * is absent. It then fills in the texts, wires the buy button to buyCallback and sets the root as
 * the dialog's content.
 */
package unnamed

import android.app.Dialog
import android.os.Bundle
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.renvenia.tac.R

class PayNeedBuyDialog : DialogFragment() {

    /**
     * Assigned by the caller. While it is null, tapping buy does nothing. As a plain property it
     * is lost when the system recreates the fragment.
     */
    var buyCallback: (() -> Any?)? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(requireContext(), R.style.BaseDialogTheme)

        val view = layoutInflater.inflate(R.layout.dialog_pay_need_buy, null, false)

        // 获取视图引用，缺少任一视图时抛出异常
        val bindingButton = ViewFinder.findChildViewById(R.id.btnBuyNow, view) as android.widget.Button?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.btnBuyNow))
        val bindingIvFox = ViewFinder.findChildViewById(R.id.ivFox, view) as android.widget.ImageView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.ivFox))
        val bindingIvHeaderBg = ViewFinder.findChildViewById(R.id.ivHeaderBg, view) as android.widget.ImageView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.ivHeaderBg))
        val bindingTvSubtitle = ViewFinder.findChildViewById(R.id.tvSubtitle, view) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tvSubtitle))
        val bindingTvTitle = ViewFinder.findChildViewById(R.id.tvTitle, view) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tvTitle))
        // The layout root must be a FrameLayout, or this cast throws ClassCastException.
        val bindingRoot = view as android.widget.FrameLayout

        // 设置标题和副标题
        // 获取传递的参数
        val args = requireArguments()
        // requireArguments throws if no arguments were set, but a missing title or subtitle key
        // just leaves that text empty.
        bindingTvTitle.text = args.getString("title") ?: ""
        bindingTvSubtitle.text = args.getString("subtitle") ?: ""
        //购买按钮点击
        AppCommonUtils.setScaleClickListener(bindingButton, 0.96f) {
            buyCallback?.let { it1 -> it1() }

        }
        dialog.setContentView(bindingRoot)

        // 设置点击外部可取消
        dialog.setCancelable(true)
        // Both the back key and a touch outside the dialog close it.
        dialog.setCanceledOnTouchOutside(true)
        return dialog
    }

}
