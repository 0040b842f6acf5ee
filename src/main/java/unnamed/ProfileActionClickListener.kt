/*
 * Routes a click on the profile screen to one of branches 0 to 20, or to a default, chosen by the
 * action byte given at construction, so one listener class serves many buttons. Most branches
 * start an activity or show a dialog through the fragment's activity or child fragment manager.
 * Others refresh user info, start payment through mPayLauncher, or launch loadInstitutionCoroutine
 * in the fragment's lifecycle scope. Branches that call requireActivity or requireContext throw
 * IllegalStateException if the fragment is detached, while branch 1 just returns in that case.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.renvenia.tac.MainActivity
import com.renvenia.tac.model.bean.exam.ShareBean
import com.renvenia.tac.model.bean.exam.ShareInfo
import com.renvenia.tac.ui.message.activity.MessageStartActivity
import com.renvenia.tac.ui.parent.ui.activity.BindChildActivity
import com.renvenia.tac.ui.user_center.activity.FansActivity
import com.renvenia.tac.ui.user_center.activity.PersonalActivity
import com.renvenia.tac.ui.user_center.activity.SettingsActivity
import com.renvenia.tac.ui.user_center.activity.UserCenterActivity
import com.renvenia.tac.ui.user_center.activity.VisitorActivity
import com.hyphenate.easeui.feature.chat.activities.UIKitChatActivity
import com.hyphenate.easeui.feature.chat.enums.ChatUIKitType
import androidx.lifecycle.coroutineScope
import kotlinx.coroutines.launch

/**
 * 个人主页操作点击监听器
 */
class ProfileActionClickListener(
    val fragment: UserCenterFragment,
    val action: Byte
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0.toByte() -> fragment.fetchUserInfo(true)
            1.toByte() -> {
                // Returns with no effect when the fragment is no longer attached.
                val ac = fragment.activity ?: return
                // NEW_TASK with CLEAR_TASK discards the current task's activities, so
                // MainActivity, given role student, becomes the only screen before the deep-linked
                // activity finishes. Without a deep link, the activity is just finished.
                if (ac is UserCenterActivity && ac.hasDeepLink) {
                    val intent = Intent(ac, MainActivity::class.java).apply {
                        flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    }
                    intent.putExtra("role", "student")
                    ac.startActivity(intent)
                    ac.finish()
                } else {
                    fragment.activity?.finish()
                }
            }
            // Full-screen preview of the background image (the single-image viewer).
            2.toByte() -> ImagePreviewLauncher.launch(
                fragment.requireActivity(),
                0,
                listOf(fragment.backgroundImageUrl),
                { index: Int -> index },
                { _: Int -> }
            )
            3.toByte() -> {
                Checks2.openScheduleMine(
                    fragment.requireActivity(),
                    fragment.userId
                )
            }
            4.toByte() -> {
                val fm = fragment.childFragmentManager
                // Nothing happens when userInfo is null. A null user_id leaves the link's query
                // value empty, and a null background_image becomes an empty cover.
                fragment.userInfo?.let { user ->
                    val bean = ShareBean(
                        user.user_id,
                        user.nickname,
                        user.signature,
                        user.background_image ?: "",
                        "https://app.school-site.example/app/user?user_id=" + (user.user_id ?: "")
                    )
                    AppLogger.i("ShareManager", "user share: cover=" + bean.cover_img + ", url=" + bean.url)
                    val info = ShareInfo(bean)
                    val dialog = ShareAlertDialogFragment()
                    val bundle = Bundle()
                    bundle.putParcelable("arg_share_info", info)
                    bundle.putString("arg_share_mode", "LINK")
                    // Arguments are set before show so the fragment keeps them if it is
                    // re-created.
                    dialog.arguments = bundle
                    dialog.show(fm, "ShareDialog")
                }
            }
            5.toByte() -> {
                // Settings, visitor and message screens are all started plainly, with no extras
                // and no result.
                val context: Context = fragment.requireActivity()
                context.startActivity(Intent(context, SettingsActivity::class.java))
            }
            6.toByte() -> {
                val dialog = BlackoutDialog()
                val bundle = Bundle()
                bundle.putString("userId", fragment.userId)
                dialog.arguments = bundle
                // The child fragment manager ties the dialog to this fragment's lifecycle rather
                // than the activity's.
                dialog.show(fragment.childFragmentManager, "Blackout")
            }
            7.toByte() -> {
                val avatar = fragment.userInfo?.avatar
                // The preview is skipped when the avatar is null or empty.
                if (!avatar.isNullOrEmpty()) {
                    ImagePreviewLauncher.launch(
                        fragment.requireActivity(),
                        0,
                        listOf(avatar),
                        { index: Int -> index },
                        { _: Int -> }
                    )
                }
            }
            8.toByte() -> {
                val context: Context = fragment.requireActivity()
                context.startActivity(Intent(context, VisitorActivity::class.java))
            }
            // Branches 9 to 13 differ only in the integer passed to FileErrors.startPay along with
            // the fragment's mPayLauncher.
            9.toByte() -> FileErrors.startPay(
                fragment.requireActivity(), fragment.mPayLauncher, 6
            )
            10.toByte() -> FileErrors.startPay(
                fragment.requireActivity(), fragment.mPayLauncher, 5
            )
            11.toByte() -> FileErrors.startPay(
                fragment.requireActivity(), fragment.mPayLauncher, 2
            )
            12.toByte() -> FileErrors.startPay(
                fragment.requireActivity(), fragment.mPayLauncher, 3
            )
            13.toByte() -> FileErrors.startPay(
                fragment.requireActivity(), fragment.mPayLauncher, 4
            )
            14.toByte() -> {
                // The result from BindChildActivity comes back through editProfileLauncher rather
                // than a plain startActivity.
                fragment.editProfileLauncher.launch(
                    Intent(fragment.requireContext(), BindChildActivity::class.java)
                )
            }
            15.toByte() -> {
                // The current userInfo, possibly null, is handed to PersonalActivity, and its
                // result returns through pickImageLauncher.
                fragment.pickImageLauncher.launch(
                    Intent(fragment.requireActivity(), PersonalActivity::class.java).apply {
                        putExtra("userInfoBean", fragment.userInfo)
                    }
                )
            }
            16.toByte() -> {
                // Opens a one-to-one chat keyed by userId, and a null nickname is passed as an
                // empty string.
                UIKitChatActivity.actionStart(
                    fragment.requireActivity(),
                    fragment.userId,
                    ChatUIKitType.SINGLE_CHAT,
                    fragment.userInfo?.nickname ?: ""
                )
            }
            17.toByte() -> {
                val context: Context = fragment.requireActivity()
                val intent = Intent(context, FansActivity::class.java)
                intent.putExtra("userId", fragment.userId)
                // Branches 17 and 18 are identical except for this position extra, 1 or 2.
                intent.putExtra("position", 1)
                context.startActivity(intent)
            }
            18.toByte() -> {
                val context: Context = fragment.requireActivity()
                val intent = Intent(context, FansActivity::class.java)
                intent.putExtra("userId", fragment.userId)
                intent.putExtra("position", 2)
                context.startActivity(intent)
            }
            19.toByte() -> {
                val context: Context = fragment.requireActivity()
                context.startActivity(Intent(context, MessageStartActivity::class.java))
            }
            20.toByte() -> {
                // When institution_join equals 1, loadInstitutionCoroutine gets 2 as its second
                // argument; any other value, or null user info, gets 3. The coroutine is cancelled
                // when the fragment's lifecycle is destroyed.
                if (fragment.userInfo?.institution_join == 1) {
                    fragment.lifecycle.coroutineScope.launch {
                        fragment.loadInstitutionCoroutine(null, 2)
                    }
                } else {
                    fragment.lifecycle.coroutineScope.launch {
                        fragment.loadInstitutionCoroutine(null, 3)
                    }
                }
            }
            else -> {
                // The default branch takes every action byte outside 0 to 20, negatives included.
                // A relationship_status of "following" or "friend" passes 4; anything else,
                // including null, passes 5.
                if (TextUtils.equals(fragment.userInfo?.relationship_status, "following") ||
                    TextUtils.equals(fragment.userInfo?.relationship_status, "friend")
                ) {
                    fragment.lifecycle.coroutineScope.launch {
                        fragment.loadInstitutionCoroutine(null, 4)
                    }
                } else {
                    fragment.lifecycle.coroutineScope.launch {
                        fragment.loadInstitutionCoroutine(null, 5)
                    }
                }
            }
        }
    }
}
