package unnamed

import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import com.renvenia.tac.R
import com.renvenia.tac.ui.debug.WeChatPayTestActivity
import com.renvenia.tac.ui.user_center.activity.PersonalEditNicknameActivity
import com.renvenia.tac.ui.user_center.activity.PersonalSignatureActivity
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import kotlinx.coroutines.launch

/**
 * Button clicks of several screens; kind names the screen and button. 12: save the nickname
 * (an empty one is refused); 13: save the signature. Both send the change, store it on the
 * account and return it to the caller (ProfileFlowCollector kinds 8 and 9). Kinds 6 to 10: the
 * pay dialogs (see below).
 */
class ClickHandler(private val target: Any, private val kind: Byte) : View.OnClickListener {

    override fun onClick(v: View) {
        when (kind.toInt()) {
            12 -> {
                val activity = target as PersonalEditNicknameActivity
                val nickname = (activity.binding as NicknameBinding).edtNickname.text.toString().trim()
                if (nickname.isEmpty()) {
                    ToastUtils.show(0, activity.getString(R.string.personal_nickname_empty))
                    return
                }
                activity.showLoading()
                activity.lifecycleScope.launch {
                    try {
                        activity.viewModel.updateProfile(nickname = nickname)
                        ProfileFlowCollector(activity, nickname, 8).applyProfileEdit(null)
                    } catch (e: Exception) {
                        activity.hideLoading()
                        ToastUtils.show(0, e.message)
                    }
                }
            }
            13 -> {
                val activity = target as PersonalSignatureActivity
                val signature = (activity.binding as SignatureBinding).editText.text.toString().trim()
                activity.showLoading()
                activity.lifecycleScope.launch {
                    try {
                        activity.viewModel.updateProfile(signature = signature)
                        ProfileFlowCollector(activity, signature, 9).applyProfileEdit(null)
                    } catch (e: Exception) {
                        activity.hideLoading()
                        ToastUtils.show(0, e.message)
                    }
                }
            }
            // Pay dialogs: 6 closes the dialog; 7 (institution credits), 9 (products of PayActivity
            // types 3 and 4), 10 (one past paper) and 11 (student products, types 5 and 6) hand the
            // chosen product and pay channel to the host activity as "pay_purchase_request".
            6 -> (target as DialogFragment).dismiss()
            7 -> {
                val dialog = target as PayInstitutionInteractDialog
                val footer = dialog.binding?.paymentView as PaymentFooterBinding? ?: return
                requestPurchase(dialog, 2, dialog.selectedProduct?.id ?: 0, footer)
            }
            9 -> {
                val dialog = target as PayProductDialog
                val footer = dialog.binding?.paymentView as PaymentFooterBinding? ?: return
                requestPurchase(dialog, dialog.payType, dialog.selectedProduct?.id ?: 0, footer)
            }
            10 -> {
                val dialog = target as PayStudentPastDialogFragment
                val footer = dialog.binding?.binding as PaymentFooterBinding? ?: return
                requestPurchase(dialog, -1, dialog.selectedProduct?.id ?: 0, footer)
            }
            11 -> {
                val dialog = target as IndicatorTabHelper
                val footer = dialog.footer ?: return
                requestPurchase(dialog, dialog.payType, dialog.selectedProduct?.id ?: 0, footer)
            }
            // 22: the medals list's retry button loads the first page again.
            22 -> (target as MedalsFragment).loadMedals(false)
            // 23: the debug WeChat Pay test's Pay button sends the typed order to WeChat; without
            // WeChat it says to install it, as the app's share paths do. The answer comes back
            // through the page's collector (ResultCollector).
            23 -> {
                val activity = target as WeChatPayTestActivity
                val b = activity.binding
                val message = if (!WXAPIFactory.createWXAPI(activity, WechatConfig.appId, true).isWXAppInstalled) {
                    activity.getString(R.string.pls_install_wx)
                } else if (!WechatPay.startPay(activity, WxPayOrder(WechatConfig.appId, b.etPartnerId.text.toString().trim(),
                        b.etPrepayId.text.toString().trim(), b.etPackageValue.text.toString().trim(), b.etNonceStr.text.toString().trim(),
                        b.etTimeStamp.text.toString().trim(), b.etSign.text.toString().trim()))) {
                    activity.getString(R.string.pay_wechat_launch_failed)
                } else return
                activity.appendLog(message)
                ToastUtils.show(0, message)
            }
            else -> Logger3.warn("ClickHandler", "no action for kind $kind")
        }
    }

    private fun requestPurchase(dialog: DialogFragment, payType: Int, productId: Int, footer: PaymentFooterBinding) {
        val result = Bundle()
        result.putInt("pay_type", payType)
        result.putInt("product_id", productId)
        result.putBoolean("use_wechat", footer.payTypeGroup.checkedRadioButtonId == R.id.rbWechat)
        dialog.parentFragmentManager.setFragmentResult("pay_purchase_request", result)
    }
}
