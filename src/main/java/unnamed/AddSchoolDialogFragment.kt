/*
 * Shows a bottom-anchored, full-width dialog where the user types a school name. The confirm
 * button is enabled only while the text is non-empty. Pressing it, or the keyboard's Done action,
 * trims the name and ignores blank input. Otherwise it posts the name to the parent fragment
 * manager under "add_school_dialog" with the key "school_name", hides the keyboard and closes the
 * dialog.
 */
package unnamed

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import androidx.core.widget.addTextChangedListener
import androidx.fragment.app.DialogFragment
import com.renvenia.tac.R

/**
 * 添加学校弹窗，允许用户输入学校名称
 */
class AddSchoolDialogFragment : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val view = View.inflate(requireContext(), R.layout.dialog_add_school, null)
        val dialog = Dialog(requireContext(), R.style.CommentDialogStyle).apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)  // 去标题栏
            setContentView(view)
            setCanceledOnTouchOutside(true)
            window?.apply {
                // A transparent window background leaves only the inflated layout visible at the
                // screen bottom.
                setBackgroundDrawableResource(android.R.color.transparent)
                val params = attributes
                params.gravity = Gravity.BOTTOM
                params.alpha = 1.0f  // 不透明
                params.dimAmount = 0.5f // 背景变暗程度 0-1
                params.width = WindowManager.LayoutParams.MATCH_PARENT // 弹窗宽度
                params.height = WindowManager.LayoutParams.WRAP_CONTENT // 自适应高度
                // The edited params are assigned back to the window so the gravity, size and dim
                // changes take effect.
                attributes = params
                addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND) // 弹窗背后变暗
            }
        }

        val editSchoolEt = view.findViewById<EditText>(R.id.edtSchoolName)
        val confirmBtn = view.findViewById<Button>(R.id.btnConfirm)

        // 自动弹出键盘
        editSchoolEt.isFocusable = true
        editSchoolEt.isFocusableInTouchMode = true
        editSchoolEt.requestFocus() // 请求焦点

        // 文本变化监听，更新按钮状态
        editSchoolEt.addTextChangedListener {
            // This runs only on text changes, so the button's state before any typing comes from
            // the layout. Spaces alone still enable it.
            confirmBtn.isEnabled = !it.isNullOrEmpty()
        }

        // 确认按钮点击事件
        confirmBtn.setOnClickListenerScale(0.96f) {
            // Trimming turns input like "   " into an empty name, so the click returns early and
            // the dialog stays open.
            val schoolName = editSchoolEt.text?.trim()?.toString().orEmpty()
            if (schoolName.isEmpty()) {
                return@setOnClickListenerScale
            }

            // The school chooser (the parent fragment) gets the name as the "add_school_dialog" result.
            parentFragmentManager.setFragmentResult("add_school_dialog", Bundle().apply { putString("school_name", schoolName) })

            // 收键盘 + 关闭弹窗
            val imm =
                requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // The keyboard is hidden before dismiss(), while the edit text still has its window
            // token.
            imm.hideSoftInputFromWindow(editSchoolEt.windowToken, 0)
            dismiss()
        }

        // 支持 回车时触发确认
        editSchoolEt.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                // Done goes through the same click path and validation; returning true consumes
                // the action, and other actions get default handling.
                confirmBtn.performClick()
                true
            } else false
        }

        return dialog
    }
}
