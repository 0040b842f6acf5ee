package unnamed

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import com.renvenia.tac.R
import kotlinx.coroutines.launch

/**
 * Asks whether to block the user given in the "userId" argument (a post's author, a profile). On
 * confirmation the user is blocked (/api/v1/user/blocked/add), which also ends both follows; the
 * showing screen gets a fragment result under "blackout_result" with userId and the action
 * "blackout" and closes or drops that user's posts.
 */
class BlackoutDialog : DialogFragment() {

    val userId: String
        get() = arguments?.getString("userId").orEmpty()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setMessage(R.string.blackout_confirm_block)
            .setNegativeButton(R.string.dialog_cancel, null)
            .setPositiveButton(R.string.dialog_sure) { _, _ -> block() }
            .create()

    private fun block() {
        val id = userId
        if (id.isEmpty()) return
        // The dialog closes on the tap, so the request runs in the activity's scope and the result
        // goes to the manager that showed the dialog.
        val activity = requireActivity()
        val manager = parentFragmentManager
        activity.lifecycleScope.launch {
            try {
                ApiException.check(
                    RequestHelper().postWithContext("/api/v1/user/blocked/add", mapOf("user_id" to id), emptyMap(), true, HttpMethod.POST)
                )
                Logger3.info("BlackoutDialogFragment", "blackout userId=$id success.")
                ToastUtils.showToast(0, activity.getString(R.string.blackout_have_blocked))
                val bundle = Bundle()
                bundle.putString("userId", id)
                bundle.putString("action", "blackout")
                manager.setFragmentResult("blackout_result", bundle)
            } catch (e: Exception) {
                AppLog.logInfo("BlackoutDialogFragment", "blackout userId=$id failed: ${e.message}")
                ToastUtils.showToast(0, e.message ?: activity.getString(R.string.net_error))
            }
        }
    }
}
