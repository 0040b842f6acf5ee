/*
 * Handles two callbacks for an exam fragment: a payment result for a past paper and a click in the
 * combo test list. A successful result carrying a paper id and a pay id finds the matching
 * past-paper item, replaces it with a copy holding the new pay id, and redraws that row. Clicks
 * open the combo detail screen, or the login screen when no one is logged in.
 */
package unnamed

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResult
import com.renvenia.tac.ui.login.LoginActivity
import androidx.activity.result.ActivityResultCallback
import com.renvenia.tac.model.bean.exam.ComboTestListItem
import com.renvenia.tac.model.bean.exam.ExamPastPaperBean

class PaperPaymentHandler(
    val fragment: ExamSubV2Fragment,
) : ActivityResultCallback<ActivityResult>, AdapterListener {

    override fun onActivityResult(result: ActivityResult) {
        result.apply {
            if (resultCode != Activity.RESULT_OK) return@apply
            // Null data or a missing extra reads as 0, so the check below fails and nothing is
            // changed.
            val paperId = data?.getIntExtra("paper_id", 0) ?: 0
            val payId = data?.getIntExtra("pay_id", 0) ?: 0
            if (paperId > 0 && payId > 0) {
                // 更新 pastAdapter 中 pay_id 字段
                val index = fragment.pastAdapter?.items?.indexOfFirst {
                    (it as ExamPastPaperBean).paper_id == paperId
                } ?: -1
                if (index >= 0) {
                    val item = fragment.pastAdapter?.items?.getOrNull(index) as ExamPastPaperBean? ?: return@apply
                    // The list gets a copy with only pay_id changed, and the row is redrawn after
                    // that.
                    fragment.pastAdapter?.items?.set(index, item.copy(pay_id = payId))
                    fragment.pastAdapter?.notifyItemChanged(index)
                }
            }
        }
    }

    override fun onItemClick(position: Int) {
        if (!TacAccountManager.isLoggedIn()) {
            fragment.startActivity(Intent(fragment.requireContext(), LoginActivity::class.java))
            return
        }
        // A position outside the list does nothing.
        val item = fragment.comboAdapter?.items?.getOrNull(position) as ComboTestListItem? ?: return
        ComboHelper.startComboDetailActivity(fragment.requireContext(), item.id.toString())
    }
}
