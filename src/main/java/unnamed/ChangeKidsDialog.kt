/*
 * Shows a bottom dialog that lists the current account's student relations in KidsAdapter, with an
 * add entry that opens BindChildActivity for a result. The launcher is registered in onCreate,
 * which runs before onCreateDialog, so it is ready when the add entry is tapped.
 * OtherKidsDialogListener receives both the activity result and item clicks. The lateinit views
 * and the adapter are only set in onCreateDialog, so calling refreshSelectedKids earlier throws
 * UninitializedPropertyAccessException.
 */
package unnamed

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.renvenia.tac.ui.parent.ui.activity.BindChildActivity
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.renvenia.tac.R

class ChangeKidsDialog : DialogFragment() {
    lateinit var tv: TextView
    lateinit var recyclerView: RecyclerView
    lateinit var atAdapter: KidsAdapter
    lateinit var launcher: ActivityResultLauncher<Intent>

    // 安全关闭弹窗
    fun dismissSafely() {
        // If the dialog is not added, or is already being removed or detached, the call does
        // nothing.
        if (isAdded && !isRemoving && !isDetached) {
            try {
                // After state is saved, dismiss() throws IllegalStateException, so the state-loss
                // variant is used; the catch falls back to it if the check is passed but dismiss
                // still fails.
                if (parentFragmentManager.isStateSaved) {
                    dismissAllowingStateLoss()
                } else {
                    dismiss()
                }
            } catch (e: IllegalStateException) {
                Logger3.log("OtherKidsDialog", "dismiss failed: ${e.message}")
                dismissAllowingStateLoss()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // registerForActivityResult must be called before the fragment is started, which
        // registering here satisfies.
        launcher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), OtherKidsDialogListener(this))
    }

    // 没有选中的孩子时默认选中第一个，并刷新列表
    fun refreshSelectedKids() {
        TacAccountManager.currentAccount?.user?.student_relations?.let {
            // Example: three relations with none selected makes the first one selected, and a list
            // that already has one selected is left as is. select == true counts null as
            // unselected. An empty list is passed on unchanged, and a null list leaves the adapter
            // untouched.
            if (it.isNotEmpty() && it.none { item -> item.select==true }) {
                // This sets the flag on the account's own relation object, so the selection stays
                // on currentAccount.
                it.first().select = true
            }
            atAdapter.setItems(it)
        }
    }
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val context = requireContext()
        val contentView =  View.inflate(context, R.layout.dialog_alert_dialog_change_kids, null)
        val dialog = Dialog(requireContext(), R.style.BottomDialogTheme)
        // 设置无标题
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
//        将自定义 contentView 设置到 Dialog 上。
        dialog.setContentView(contentView)
        dialog.setCanceledOnTouchOutside(true)

        // If the window is null, the dialog keeps its default placement and size.
        dialog.window?.let { window ->
            // 设置背景为透明
            window.setBackgroundDrawableResource(android.R.color.transparent)
            val params: WindowManager.LayoutParams = window.attributes
            // 设置Dialog在底部
            params.gravity = Gravity.BOTTOM
            // 设置透明度
            params.alpha = 1f
            // 设置背景变暗程度
            params.dimAmount = 0.5f
            // 设置宽度为MATCH_PARENT
            params.width = WindowManager.LayoutParams.MATCH_PARENT
            // 设置高度为WRAP_CONTENT
            params.height = WindowManager.LayoutParams.WRAP_CONTENT
            window.setAttributes(params)
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }

        tv = contentView.findViewById<TextView>(R.id.tv_add_kids)!!
        recyclerView = contentView.findViewById<RecyclerView>(R.id.recyclerViewAt)!!
        recyclerView.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        atAdapter = KidsAdapter()
        recyclerView.adapter = atAdapter
        atAdapter.itemClickListener = OtherKidsDialogListener(this)
        // "Add" opens the bind-child screen; a sent request comes back to OtherKidsDialogListener.
        tv.setScaleClickListener(0.96f) { launcher.launch(Intent(requireContext(), BindChildActivity::class.java)) }
        // The list is filled once when the dialog is built; later changes need another call.
        refreshSelectedKids()
        return dialog
    }
}
