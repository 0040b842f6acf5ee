/*
 * Serves many screens from one click listener class: the kind byte fixed at construction picks a
 * branch in onClick, and that branch casts target to the type it expects, so a mismatched pair
 * throws ClassCastException only when the view is clicked. Kinds 0 to 3 and the fallback do their
 * work inline, reading and writing state on the target. Kinds 4 to 28 hand the target and the
 * clicked view to a static method on the target's own class. Any other kind, negative values
 * included, takes the fallback branch.
 */
package unnamed

import android.content.Intent
import android.view.View
import android.widget.CursorAdapter
import com.renvenia.tac.R
import com.renvenia.tac.ui.debug.AlipayPayTestActivity
import com.renvenia.tac.ui.debug.DebugActivity
import com.renvenia.tac.ui.user_center.activity.AboutUsActivity
import com.hyphenate.easeui.base.ChatUIKitBaseListFragment
import com.hyphenate.easeui.base.ChatUIKitContainChildBottomSheetFragment
import com.hyphenate.easeui.common.dialog.ChatUIKitContactBottomSheetFragment
import com.hyphenate.easeui.common.dialog.ChatUIKitNewBottomSheetFragment
import com.hyphenate.easeui.feature.chat.activities.ChatUIKitHistoryActivity
import com.hyphenate.easeui.feature.chat.chathistory.ChatUIKitHistoryFragment
import com.hyphenate.easeui.feature.chat.controllers.ChatUIKitNotificationController
import com.hyphenate.easeui.feature.chat.forward.ChatUIKitContactForwardFragmentEvent
import com.hyphenate.easeui.feature.chat.forward.ChatUIKitMessageForwardDialogFragment
import com.hyphenate.easeui.feature.chat.reaction.ChatUIKitMessageReactionView
import com.hyphenate.easeui.feature.chat.reaction.ChatUIKitReactionUserListFragment
import com.hyphenate.easeui.feature.chat.reply.ChatUIKitExtendMessageReplyView
import com.hyphenate.easeui.feature.chat.reply.ChatUIKitMessageReplyView
import com.hyphenate.easeui.feature.chat.widgets.ChatUIKitUnreadNotificationView
import com.hyphenate.easeui.feature.contact.ChatUIKitContactCheckActivity
import com.hyphenate.easeui.feature.contact.ChatUIKitContactDetailsActivity
import com.hyphenate.easeui.feature.group.ChatUIKitGroupDetailActivity
import com.hyphenate.easeui.feature.group.ChatUIKitGroupDetailEditActivity
import com.hyphenate.easeui.feature.group.fragments.ChatUIKitGroupListFragment
import com.hyphenate.easeui.feature.invitation.ChatUIKitNewRequestsActivity
import com.hyphenate.easeui.feature.thread.ChatUIKitThreadActivity
import com.hyphenate.easeui.feature.thread.ChatUIKitThreadMemberActivity
import com.hyphenate.easeui.feature.thread.widgets.ChatUIKitMessageThreadView
import com.hyphenate.easeui.menu.ChatUIKitMenuDialog
import com.hyphenate.easeui.menu.chat.ChatUIKitChatMenuHelper
import kotlinx.coroutines.launch

class ClickRouter(val target: Any, val kind: Byte) : View.OnClickListener {
    override fun onClick(view: View) {
        val k = kind
        // input stays empty unless kind 2 finds non-null text, and an empty result there shows a
        // toast instead of launching anything.
        var input = ""
        val t = target
        when (k.toInt()) {
            0 -> {
                // Five taps, each within a second of the last, open the debug screen
                val activity = t as AboutUsActivity
                val currentTimeMillis = System.currentTimeMillis()
                // Example: taps at 0, 300, 800, 1500 and 2200 ms are each under 1000 ms apart, so
                // clickCount climbs from 1 to 5 and the fifth tap opens the debug screen.
                val elapsed = currentTimeMillis - activity.lastClickTime
                var count = 1
                if (elapsed < 1000L) {
                    count = 1 + activity.clickCount
                    activity.clickCount = count
                } else {
                    activity.clickCount = 1
                }
                activity.lastClickTime = currentTimeMillis
                if (count == 5) {
                    // Resetting to 0 means a sixth quick tap counts as 1 and starts a new run
                    // rather than reaching 6.
                    activity.clickCount = 0
                    activity.startActivity(Intent(activity, DebugActivity::class.java))
                }
            }
            1 -> {
                // Popup height: one row per album, at most six rows
                val holder = t as CompositeProvider
                val itemHeight = view.resources
                    .getDimensionPixelSize(R.dimen.matisse_album_item_height)
                val popup = holder.popup
                // Example: with an item height of 48 px, 10 albums give 288 px and 3 albums give
                // 144 px; an empty adapter gives 0, which passes the check below.
                val height = if ((holder.adapter as CursorAdapter).count > 6) {
                    itemHeight * 6
                } else {
                    itemHeight * (holder.adapter as CursorAdapter).count
                }
                // -1 and -2 are the MATCH_PARENT and WRAP_CONTENT values of Android layout params;
                // any other negative height throws instead of being applied to the popup.
                if (height < 0 && -2 != height && -1 != height) {
                    ThrowHelper.throwIllegalArgument("Invalid height. Must be a positive value, MATCH_PARENT, or WRAP_CONTENT.")
                } else {
                    popup.height = height
                    popup.show()
                }
            }
            2 -> {
                val activity = t as AlipayPayTestActivity
                // The keyboard is hidden before the text is read, whether or not the input turns
                // out to be usable.
                AppSession.hideKeyboard(activity, (activity.requireBinding() as AlipayPayTestBinding).etOrderInfo)
                val text = (activity.requireBinding() as AlipayPayTestBinding).etOrderInfo.text
                // Surrounding whitespace is dropped, so input made only of spaces counts as empty.
                val trimmed = text?.toString()?.trim()
                if (trimmed != null) {
                    input = trimmed
                }
                if (input.isEmpty()) {
                    ToastHelper.show(0, activity.getString(R.string.alipay_pay_test_input_incomplete))
                } else {
                    val message = activity.getString(R.string.alipay_pay_test_launch)
                    // The loading indicator is shown before the launch and stays up while the
                    // coroutine runs.
                    // The loading dialog has no text of its own, so message is not shown.
                    activity.showLoading()
                    // AppTaskCoroutine kind 0 starts the Alipay payment with the order string.
                    LifecycleScopes.scopeOf(activity.lifecycle)
                        .launch { AppTaskCoroutine(activity, input, 0).invoke(this) }
                }
            }
            3 -> {
                val layout = t as BorderedTableLayout
                AppLog.i("BorderedTableLinearLayout", "ScrollView clicked")
                // When no scroll view click listener is set, the log line is the only effect.
                layout.scrollViewClickListener?.release()
            }
            // Each of kinds 4 to 28 casts target to the class whose static method it calls, so
            // target must be an instance of exactly that class.
            4 -> ChatUIKitBaseListFragment.j(t as ChatUIKitBaseListFragment<*>, view)
            5 -> ChatUIKitChatMenuHelper.b(t as ChatUIKitChatMenuHelper, view)
            6 -> ChatUIKitContactBottomSheetFragment.n(t as ChatUIKitContactBottomSheetFragment, view)
            7 -> ChatUIKitContactCheckActivity.o(t as ChatUIKitContactCheckActivity, view)
            8 -> ChatUIKitContactDetailsActivity.s(t as ChatUIKitContactDetailsActivity, view)
            9 -> ChatUIKitContactForwardFragmentEvent.t(t as ChatUIKitContactForwardFragmentEvent, view)
            10 -> ChatUIKitContainChildBottomSheetFragment.m(t as ChatUIKitContainChildBottomSheetFragment, view)
            11 -> ChatUIKitExtendMessageReplyView.a(t as ChatUIKitExtendMessageReplyView, view)
            12 -> ChatUIKitGroupDetailActivity.v(t as ChatUIKitGroupDetailActivity, view)
            13 -> ChatUIKitGroupDetailEditActivity.o(t as ChatUIKitGroupDetailEditActivity, view)
            14 -> ChatUIKitGroupListFragment.m(t as ChatUIKitGroupListFragment, view)
            15 -> ChatUIKitHistoryActivity.n(t as ChatUIKitHistoryActivity, view)
            16 -> ChatUIKitHistoryFragment.k(t as ChatUIKitHistoryFragment, view)
            17 -> ChatUIKitMenuDialog.m(t as ChatUIKitMenuDialog, view)
            18 -> ChatUIKitMessageForwardDialogFragment.o(t as ChatUIKitMessageForwardDialogFragment, view)
            19 -> ChatUIKitMessageReactionView.a(t as ChatUIKitMessageReactionView, view)
            20 -> ChatUIKitMessageReplyView.d(t as ChatUIKitMessageReplyView, view)
            21 -> ChatUIKitMessageThreadView.a(t as ChatUIKitMessageThreadView, view)
            22 -> ChatUIKitNewBottomSheetFragment.n(t as ChatUIKitNewBottomSheetFragment, view)
            23 -> ChatUIKitNewRequestsActivity.s(t as ChatUIKitNewRequestsActivity, view)
            24 -> ChatUIKitNotificationController.a(t as ChatUIKitNotificationController, view)
            25 -> ChatUIKitReactionUserListFragment.k(t as ChatUIKitReactionUserListFragment, view)
            26 -> ChatUIKitThreadActivity.o(t as ChatUIKitThreadActivity, view)
            27 -> ChatUIKitThreadMemberActivity.n(t as ChatUIKitThreadMemberActivity, view)
            28 -> ChatUIKitUnreadNotificationView.a(t as ChatUIKitUnreadNotificationView, view)
            else -> {
                // Go back from the school list to the province list
                val fragment = t as ChooseSchoolFragment
                // The chosen province is cleared and its row hidden before the adapter swap, so
                // the province list comes back with no province row showing.
                fragment.selectedProvince = ""
                (fragment.binding as ChooseSchoolBinding?)?.llProvince?.visibility = View.GONE
                val schoolAdapter = fragment.mSchoolAdapter
                // The flag is checked first so notifyDataSetChanged runs only when selection mode
                // was actually on.
                if (schoolAdapter.showSelection) {
                    schoolAdapter.showSelection = false
                    schoolAdapter.notifyDataSetChanged()
                }
                (fragment.binding as ChooseSchoolBinding?)?.recyclerView?.adapter = fragment.mProvinceAdapter
            }
        }
    }
}
