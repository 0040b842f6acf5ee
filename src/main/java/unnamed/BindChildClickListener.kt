package unnamed

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.renvenia.tac.R
import com.renvenia.tac.ui.login.SelectCountryActivity
import com.renvenia.tac.ui.parent.ui.activity.BindChildActivity
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch

/**
 * Clicks of the bind-child screen: 0 back, 1 picks the phone code, 2 sends the link request for
 * the phone number entered. A sent request closes the screen with RESULT_OK and the relation under
 * AppResultContract.EXTRA_RELATION; a refused one shows the server's message.
 */
class BindChildClickListener(private val activity: BindChildActivity, private val kind: Byte) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind.toInt()) {
            0 -> activity.finish()
            1 -> activity.launcher.launch(
                Intent(activity, SelectCountryActivity::class.java).putExtra("code", activity.countryCode)
            )
            else -> {
                val binding = activity.binding as ActivityBindChildBinding
                val phone = binding.edtPhone.text.toString().trim()
                if (phone.isEmpty()) {
                    ToastUtils.show(0, activity.getString(R.string.enter_student_phone))
                    return
                }
                binding.btnSend.isEnabled = false
                activity.lifecycleScope.launch {
                    try {
                        val relation = activity.viewModel.parentBindChild(phone, activity.countryCode)
                        activity.setResult(Activity.RESULT_OK, Intent().putExtra(AppResultContract.EXTRA_RELATION, relation))
                        activity.finish()
                    } catch (e: Exception) {
                        if (e is CancellationException) throw e
                        Logger3.warn("BindChildActivity", "bind child failed: ${e.message}")
                        ToastUtils.show(0, e.message)
                        binding.btnSend.isEnabled = true
                    }
                }
            }
        }
    }
}
