/*
 * Packs many small deferred calls into one Function0. The constructor fixes a target, an argument
 * and a case id, and invoke casts the pair to the types that case expects and runs it. Cases 0 to
 * 9 forward to static helpers in the chat UI kit and to the HTTP/2 listener calls. The remaining
 * cases do their own work, such as image decoding, reminder counting, opening the pay screen and
 * regex search. Cases that only have side effects return Unit.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import coil.decode.ImageDecoderDecoder
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.runBlocking
import com.renvenia.tac.R
import com.renvenia.tac.ui.institution.activity.InstitutionComboCommitDetailActivity
import com.renvenia.tac.ui.pay.PayActivity
import com.renvenia.tac.ui.post.activity.PostActivity
import com.hyphenate.chat.EMConversation
import com.hyphenate.chat.EMMessage
import com.hyphenate.easeui.common.impl.ChatUIKitClientImpl
import com.hyphenate.easeui.feature.chat.activities.ChatUIKitShowNormalFileActivity
import com.hyphenate.easeui.feature.chat.activities.ChatUIKitShowVideoActivity
import com.hyphenate.easeui.feature.chat.controllers.ChatUIKitMessageMultipleSelectController
import com.hyphenate.easeui.feature.chat.controllers.`ChatUIKitMessageMultipleSelectController$showMultipleSelectStyle$1$2`
import com.hyphenate.easeui.feature.chat.widgets.ChatUIKitEmojiconMenu
import com.hyphenate.easeui.feature.chat.widgets.ChatUIKitExtendMenu
import com.hyphenate.easeui.feature.group.ChatUIKitGroupMembersListActivity
import com.hyphenate.easeui.viewmodel.messages.ChatUIKitViewModel
import okhttp3.internal.http2.Http2Connection
import okhttp3.internal.http2.Http2Stream

class SwitchingFunction02(val target: Any?, val argument: Any?, val id: Byte) : Function0<Any?> {
    override fun invoke(): Any? {
        // The casts are not checked against the id, so a target or argument of the wrong type
        // throws ClassCastException when invoke runs, not at construction.
        when (id.toInt()) {
            0 -> return ChatUIKitClientImpl.a(target as ChatUIKitClientImpl, argument as Function0<*>)
            1 -> return ChatUIKitEmojiconMenu.a(target as Context, argument as ChatUIKitEmojiconMenu)
            2 -> return ChatUIKitExtendMenu.e(target as Context, argument as ChatUIKitExtendMenu)
            3 -> return ChatUIKitGroupMembersListActivity.o(
                target as ChatUIKitGroupMembersListActivity,
                argument as String
            )
            4 -> return `ChatUIKitMessageMultipleSelectController$showMultipleSelectStyle$1$2`.a(
                target as ChatUIKitMessageMultipleSelectController,
                argument as List<*>
            )
            5 -> return ChatUIKitShowNormalFileActivity.p(
                target as ChatUIKitShowNormalFileActivity,
                argument as EMMessage
            )
            6 -> return ChatUIKitShowVideoActivity.n(target as ChatUIKitShowVideoActivity, argument as EMMessage)
            7 -> return ChatUIKitViewModel.q(target as ChatUIKitViewModel, argument as EMConversation)
            // Cases 8 and 9 pass the HTTP/2 connection, with either a stream or an ObjectRef
            // holder, to Http2ListenerCalls.
            8 -> return Http2ListenerCalls.onStream(target as Http2Connection, argument as Http2Stream)
            9 -> return Http2ListenerCalls.onSettings(target as Http2Connection, argument as Ref.ObjectRef<*>)
            10 -> {
                // Decodes through the decoder's public entry; the flag records whether the image
                // was sampled down.
                val result = runBlocking { (target as ImageDecoderDecoder).decode() }
                (argument as Ref.BooleanRef).element = result.isSampled
                return result.drawable
            }
            11 -> {
                val activity = target as InstitutionComboCommitDetailActivity
                // decrementAndGet is atomic, so with three pending reminders only the third
                // completion sees 0. A true flag suppresses the toast even then.
                val flag = argument as Ref.BooleanRef
                // Toast only once the last pending reminder has finished
                if (activity.sendCounter.decrementAndGet() == 0 && !flag.element) {
                    ToastHelper.showToast(0, activity.getString(R.string.institution_reminder_sent))
                }
                return Unit
            }
            12 -> {
                // Sizes the state row to the list; the logic lives with the other state-row
                // helpers in LoadingViews.
                return LoadingViews.fitToList(target as RecyclerView, argument as View)
            }
            13 -> {
                val dialog = target as PayNeedBuyDialog
                val activity = argument as PostActivity
                Logger.i("PostActivity", "post pay need buy click, code=1503")
                // dismissAllowingStateLoss does not throw if the activity state is already saved;
                // PayActivity is then opened with type 2.
                dialog.dismissAllowingStateLoss()
                val intent = Intent(activity, PayActivity::class.java).putExtra("type", 2)
                activity.startActivity(intent)
                return Unit
            }
            14 -> {
                val regex = target as Regex
                val input = argument as CharSequence
                // find from 0 searches from the start of the input. No match yields null instead
                // of throwing.
                return regex.find(input, 0)
            }
            // Delegates to LaunchHelper with the activity and the result launcher; the launcher's
            // type parameter is not checked.
            15 -> {
                LaunchHelper.launchWith(target as androidx.fragment.app.FragmentActivity, argument as ResultLauncher<*>)
                return Unit
            }
            else -> {
                // Any id outside 0 to 15, including negatives since id is a Byte, falls here and
                // logs an avatar load failure for the given name and URL.
                val name = target as String
                val url = argument as String
                Logger.error("UserCenterFragment", "loadAvatar $name failed: url=$url")
                return Unit
            }
        }
    }
}
