/*
 * Routes a flow's results by a kind byte. Kind 0 appends fans to VisitorActivity, and 3 builds the
 * mistake book's subject pages. Kind 4 stores the study system and closes the screen, and any
 * other kind reports a WeChat pay test result. The target is cast to the activity that the kind
 * expects, so a mismatched pair throws ClassCastException.
 */
package unnamed

import com.renvenia.tac.R
import com.renvenia.tac.model.bean.fans.FansData
import com.renvenia.tac.ui.debug.WeChatPayTestActivity
import com.renvenia.tac.ui.user_center.activity.VisitorActivity
import kotlinx.coroutines.flow.FlowCollector

class ResultCollector(

        private val target: BaseActivity<*>,
        private val kind: Byte) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (kind.toInt()) {
            0 -> {
                value as FansData
                val adapter = (target as VisitorActivity).adapter
                adapter.addItems(value.list, value.pagination.hasMore)
            }
            3 -> {
                // The mistake book's subjects by study system: one page per edition of the viewer's system.
                val activity = target as com.renvenia.tac.ui.student.ui.activity.MistakeBookV2Activity
                // Falls back to "ALEVEL" when the account, user, student info or system code is
                // null.
                val systemCode = TacAccountManager.currentAccount?.user?.student_info?.system_code ?: "ALEVEL"
                activity.pageAdapter = SystemSubjectPagerAdapter(activity, value as com.renvenia.tac.model.bean.study.SystemSubjectsResponse, systemCode, 0)
                com.renvenia.base_library.widget.loadinglayout.LoadingLayout.showContent(activity.binding.loadingLayout)
                activity.binding.viewPager2?.adapter = activity.pageAdapter
                // The indicator is bound only after the pager has its adapter, so it sees the
                // pages.
                LinkedIndicator.bind(activity.binding.magicIndicator, activity.binding.viewPager2)
            }
            4 -> {
                // The study system is stored: the account takes the server's student info, and the screen closes,
                // handing back the system's name as "system" (PersonalActivity's System row shows it).
                val info = com.renvenia.tac.model.repository.BaseRepository.fromJson<com.renvenia.tac.model.bean.user.StudentInfoBean>(value as String)
                TacAccountManager.currentAccount?.user?.student_info = info
                // Persists the account once its student info is replaced.
                com.renvenia.tac.model.datastore.UserAccountDataStore.storeAccount(TacAccountManager.currentAccount)
                // -1 is Activity.RESULT_OK.
                target.setResult(-1, android.content.Intent().putExtra("system", info.study_system.name))
                target.finish()
            }
            else -> {
                value as WechatPayResult
                val activity = target as WeChatPayTestActivity
                // errCode 0 gives the success text and -2 gives the cancel text. errCode 5 with a
                // null message gives the fail text filled with 5 and "-".
                val msg = when (value.errCode) {
                    0 -> {
                        activity.getString(R.string.wechat_pay_test_result_success)
                    }
                    -2 -> {
                        activity.getString(R.string.wechat_pay_test_result_cancel)
                    }
                    else -> {
                        val shorMsg = value.message ?: ""
                        activity.getString(R.string.wechat_pay_test_result_fail, value.errCode, if (shorMsg.isEmpty()) "-" else shorMsg)
                    }
                }
                activity.appendLog(msg)
                // The same message goes to the on-screen log and to a toast.
                ToastHelper.showToast(0, msg)
            }
        }
    }

}
