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
        // kind picks the result type: 0 means FansData for a VisitorActivity, any other value
        // means WechatPayResult for a WeChatPayTestActivity. A mismatch throws ClassCastException.
        when (kind.toInt()) {
            0 -> {
                value as FansData
                val adapter = (target as VisitorActivity).adapter
                adapter.addItems(value.list, value.pagination.hasMore)
            }
            else -> {
                value as WechatPayResult
                val activity = target as WeChatPayTestActivity
                // Code 0 is success and -2 is cancel. Any other code is shown as a failure with
                // its message.
                val msg = when (value.errCode) {
                    0 -> {
                        activity.getString(R.string.wechat_pay_test_result_success)
                    }
                    -2 -> {
                        activity.getString(R.string.wechat_pay_test_result_cancel)
                    }
                    else -> {
                        // A null or empty message is shown as "-".
                        val shorMsg = value.message ?: ""
                        activity.getString(R.string.wechat_pay_test_result_fail, value.errCode, if (shorMsg.isEmpty()) "-" else shorMsg)
                    }
                }
                activity.appendLog(msg)
                ToastHelper.showToast(0, msg)
            }
        }
    }

}
