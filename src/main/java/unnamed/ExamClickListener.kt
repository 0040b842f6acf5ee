/*
 * Handles clicks on InstitutionHomeFragment views, with type choosing the action. A value of 0
 * launches the module picker through the fragment's launcher, passing its module list and current
 * selection. A value of 1 opens an image share dialog. Every other value opens the exam paper
 * screen for IGCSE.
 */
package unnamed

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.renvenia.tac.MainActivity
import com.renvenia.tac.model.bean.exam.ShareBean
import com.renvenia.tac.model.bean.exam.ShareInfo
import com.renvenia.tac.ui.institution.activity.SelectModuleActivity
import java.util.ArrayList

class ExamClickListener(
    val fragment: InstitutionHomeFragment,
    val type: Byte
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (type) {
            0.toByte() -> {
                val intent = Intent(fragment.requireContext(), SelectModuleActivity::class.java)
                // Copied into a java.util.ArrayList because this extra requires that type.
                intent.putParcelableArrayListExtra(
                    "moduleList",
                    ArrayList(fragment.moduleList)
                )
                // The extra is named moduleId but carries selectedPosition.
                intent.putExtra("moduleId", fragment.selectedPosition)
                fragment.selectModuleLauncher.launch(intent)
            }

            1.toByte() -> {
                // Under any other host activity this click does nothing.
                if (fragment.activity is MainActivity) {
                    val childFragmentManager = fragment.childFragmentManager
                    // The share image is the captured dashboard.
                    val generator: suspend () -> android.graphics.Bitmap? = { fragment.captureScrollContent() }
                    val info = ShareInfo(ShareBean())
                    val dialog = ShareAlertDialogFragment()
                    val bundle = Bundle()
                    bundle.putParcelable("arg_share_info", info)
                    bundle.putString("arg_share_mode", "IMAGE")
                    dialog.arguments = bundle
                    dialog.bitmapProvider = generator
                    dialog.show(childFragmentManager, "ShareDialog")
                }
            }
            else -> {
                ExamPaperNavigator.start(fragment.requireContext(), "IGCSE")
            }
        }
    }
}
