/*
 * Routes clicks from many list rows, dialogs and views through one View.OnClickListener. The
 * action byte picks a branch in onClick, and that branch casts the three untyped slots target,
 * item and extra to the types it expects. Most branches find the adapter and read the holder's
 * bindingAdapterPosition. They then either hand the row data to a callback the adapter exposes, or
 * launch a follow, like or schedule task on the host's lifecycle scope. Each instance is built
 * with a fixed action, so its slots must match that branch or the casts throw at click time.
 */
package unnamed

import android.content.Intent
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.VibrationEffect
import android.os.Vibrator
import android.text.TextUtils
import android.view.View
import android.widget.ImageView

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView

import com.renvenia.tac.R
import com.renvenia.tac.model.bean.exam.ComboTopicBean
import com.renvenia.tac.model.bean.fans.FansBean
import com.renvenia.tac.model.bean.institution.InstitutionAdminBean
import com.renvenia.tac.model.bean.medal.MedalItem
import com.renvenia.tac.model.bean.message.MessageCommentAtItem
import com.renvenia.tac.model.bean.post.PostComment
import com.renvenia.tac.model.bean.rank.RankPostData
import com.renvenia.tac.model.bean.rank.TopStudentData
import com.renvenia.tac.model.bean.settings.MyStudentData
import com.renvenia.tac.model.bean.user.Country
import com.renvenia.tac.model.bean.user.MyChildBean
import com.renvenia.tac.model.bean.user.MyParentBean
import com.renvenia.tac.model.bean.user.StudySystem
import com.renvenia.tac.ui.login.SelectCountryActivity
import com.renvenia.tac.ui.message.activity.MessageCommentAtActivity
import com.renvenia.tac.ui.post.activity.PostDetailActivity
import com.renvenia.tac.ui.student.ui.activity.ScheduleMineActivity
import com.renvenia.tac.ui.user_center.activity.AddFriendActivity
import com.renvenia.tac.ui.user_center.activity.MyStudentActivity
import com.renvenia.tac.ui.user_center.activity.VisitorActivity
import com.renvenia.tac.widget.rich.TacRichContainer
import com.hyphenate.easeui.feature.chat.forward.adapter.ChatUIKitContactForwardAdapter
import com.hyphenate.easeui.feature.chat.forward.viewholder.ChatUIKitContactForwardViewHolder
import com.hyphenate.easeui.model.ChatUIKitUser
import com.kizitonwose.calendar.core.DayPosition

import kotlinx.coroutines.launch

/**
 * Shared View.OnClickListener; [action] selects which of several click handlers runs.
 */
class ClickActionListener(
    val target: Any?,
    val item: Any?,
    val extra: Any?,
    val action: Byte
) : View.OnClickListener {

    /**
     * The slots mean different things per branch. A plain `as` cast that does not match throws
     * ClassCastException on the tap, while `as X?` and `as?` casts let null or another adapter
     * type pass and skip the work.
     */
    override fun onClick(view: View) {
        when (action) {
            // Branch 0 passes the whole click to the forward adapter's static handler, with the
            // user, view holder, adapter and tapped view.
            0.toByte() -> ChatUIKitContactForwardAdapter.e(
                target as ChatUIKitUser,
                item as ChatUIKitContactForwardViewHolder,
                extra as ChatUIKitContactForwardAdapter,
                view
            )
            1.toByte() -> {
                val topic = target as ComboTopicBean
                val adapter = item as RecyclerView.Adapter<*>?
                val holder = extra as MultiTypeViewHolder
                // The flag flips before the row is notified, so the rebind draws the new state.
                // With a null adapter the flag still changes but nothing redraws, and
                // onSelectionChanged fires only for an ExamComboTopicAdapter.
                topic.selected = !topic.selected
                adapter?.notifyItemChanged(holder.bindingAdapterPosition)
                (adapter as? ExamComboTopicAdapter)?.onSelectionChanged?.invoke()
            }
            2.toByte() -> {
                val adapter = target as CountryAdapter
                val holder = item as CountryAdapter.Holder
                val country = extra as Country
                // A set listener only gates this block and is not called; the phone code goes
                // straight back to the calling screen.
                adapter.onItemClickListener?.let { listener ->
                    holder.bindingAdapterPosition
                    val code = country.country
                    val dialCode = country.phone_code
                    Logger3.i("SelectCountryActivity", "code: $dialCode")
                    val resultIntent = Intent().apply { putExtra("code", dialCode) }
                    (view.context as SelectCountryActivity).apply {
                        // -1 is Activity.RESULT_OK. The tapped view's context must be the
                        // SelectCountryActivity, or the cast throws before the result is set.
                        setResult(-1, resultIntent)
                        finish()
                    }
                }
            }
            3.toByte() -> {
                val holder = target as RankAndFansViewHolder
                val adapter = item as FansAdapter
                val fan = extra as FansBean
                val pos = holder.bindingAdapterPosition
                // -1 is RecyclerView.NO_POSITION, reported while the row is being removed or
                // before layout, so a tap then reaches no callback.
                if (pos != -1) {
                    adapter.onItemClick?.invoke(pos, fan)
                }
            }
            // Medal rows pass the first medal of the list, the whole list and the row position to
            // the factory. A row without a position, another adapter type or a null factory does
            // nothing.
            4.toByte() -> {
                val adapter = target as RecyclerView.Adapter<*>
                val holder = item as MultiTypeViewHolder
                val list = extra as List<*>
                (adapter as? MedalAdapter)?.takeIf { holder.bindingAdapterPosition != -1 }
                    ?.let { listener ->
                        listener.medalHolderFactory?.openMedalDetail(
                            list[0] as MedalItem,
                            list as List<MedalItem>,
                            holder.bindingAdapterPosition
                        )
                    }
            }
            5.toByte() -> {
                val adapter = target as RecyclerView.Adapter<*>
                val holder = item as SimpleItemViewHolder
                val comment = extra as MessageCommentAtItem
                (adapter as? CommentAtAdapter2)?.clickListener?.let { listener ->
                    holder.bindingAdapterPosition
                    // The activity that starts the post screen comes from the click listener, not
                    // from the view's context.
                    val activity = listener.activity
                    val pid = comment.post_id
                    // The post screen needs only the comment's post id; it loads the post itself.
                    activity.startActivity(Intent(activity, PostDetailActivity::class.java).putExtra("postId", pid))
                }
            }
            6.toByte() -> {
                val adapter = target as RecyclerView.Adapter<*>
                val holder = item as MultiTypeViewHolder
                val admin = extra as InstitutionAdminBean
                (adapter as? InstitutionAdminAdapter)?.takeIf { holder.bindingAdapterPosition != -1 }
                    ?.let { listener -> listener.onItemClickListener.onItemClick(holder.bindingAdapterPosition) }
            }
            7.toByte() -> {
                val adapter = target as RecyclerView.Adapter<*>
                val holder = item as MultiTypeViewHolder
                // Child rows and parent rows (this branch and the next) pass the bean first and
                // then the position, and skip rows at NO_POSITION.
                val child = extra as MyChildBean
                (adapter as? MyChildAdapter)?.takeIf { holder.bindingAdapterPosition != -1 }
                    ?.let { listener -> listener.onItemClick?.invoke(child, holder.bindingAdapterPosition) }
            }
            8.toByte() -> {
                val adapter = target as RecyclerView.Adapter<*>
                val holder = item as MultiTypeViewHolder
                val parent = extra as MyParentBean
                (adapter as? MyParentAdapter)?.takeIf { holder.bindingAdapterPosition != -1 }
                    ?.let { listener -> listener.onItemClick?.invoke(parent, holder.bindingAdapterPosition) }
            }
            9.toByte() -> {
                val adapter = target as RecyclerView.Adapter<*>
                val holder = item as StudentViewHolder
                val student = extra as MyStudentData
                (adapter as? MyStudentAdapter)?.let {
                    // The position is read at tap time and carried into the task, along with the
                    // student, a null slot and the follow flag.
                    val pos = holder.bindingAdapterPosition
                    // The rows live in MyStudentActivity's list, so the view's context is the
                    // activity the follow runs on.
                    val host = view.context as MyStudentActivity
                    // The flag is 0 when the status is "following" or "friend" and 1 for anything
                    // else, including null. TextUtils.equals returns false for null against a
                    // non-null string.
                    val isFollowOrFriend = TextUtils.equals(student.relationship_status, "following") ||
                            TextUtils.equals(student.relationship_status, "friend")
                    LifecycleScopes.coroutineScope(host.lifecycle).launch(
                        block = StudentFollowTask(
                            host, student, pos, null, if (!isFollowOrFriend) 1 else 0
                        )
                    )
                }
            }
            10.toByte() -> {
                val adapter = target as RecyclerView.Adapter<*>
                val holder = item as CommentViewHolder
                val comment = extra as PostComment
                (adapter as? CommentAdapter)?.let {
                    val pos = holder.bindingAdapterPosition
                    // The comment list lives in PostDetailFragment's view; the like runs on its
                    // lifecycle.
                    val scope = FragmentManager.findFragment<Fragment>(view)
                    LifecycleScopes.coroutineScope(scope.lifecycle).launch(
                        block = CommentLikeTask(comment.user_like_status, scope, comment.id, pos, null)
                    )
                }
            }
            11.toByte() -> {
                val adapter = target as RecyclerView.Adapter<*>
                val comment = item as PostComment
                val holder = extra as CommentViewHolder
                (adapter as? SubCommentAdapter)?.let { listener ->
                    Logger3.i("SubCommentViewHolder", "onLikeClick: $comment")
                    val m = listener.actionHandler
                    // Without an action handler the click only writes the log line.
                    if (m != null) {
                        val commentId = comment.id
                        val userId = listener.userId
                        val pos = holder.bindingAdapterPosition
                        val host = m.host
                        // The like runs on the lifecycle of the handler's host, not of the view's
                        // context.
                        LifecycleScopes.coroutineScope(host.lifecycle).launch(
                            block = SubCommentLikeTask(comment, host, commentId, userId, pos, null)
                        )
                    }
                }
            }
            12.toByte() -> {
                val adapter = target as RecyclerView.Adapter<*>
                val holder = item as RankPostViewHolder
                val rankPost = extra as RankPostData
                (adapter as? RankPostAdapter)?.listener?.let { listener ->
                    val pos = holder.bindingAdapterPosition
                    // Same rule as the student list: "following" or "friend" unfollows, otherwise
                    // follows.
                    val page = listener.host as PostRankFragment
                    // The follow runs through run() without a coroutine here. The callback gets
                    // the new status and reports it for the position captured at the tap.
                    RankFollowTask(page, page.postViewModel, rankPost.user_id, rankPost.relationship_status) { status ->
                        page.onFollowChanged(pos, status)
                    }.run()
                }
            }
            13.toByte() -> {
                val adapter = target as RecyclerView.Adapter<*>
                val holder = item as RecyclerView.ViewHolder
                // The position and the row's data go straight to the adapter's listener, if the
                // adapter is a TopStudentAdapter and has one.
                val topStudent = extra as TopStudentData
                (adapter as? TopStudentAdapter)?.listener?.onItemClick(holder.bindingAdapterPosition, topStudent)
            }
            14.toByte() -> {
                // The host is the view that holds the image (ImageItemView, RichBulletListView).
                val manager = target as View
                val url = item as String?
                val imageView = extra as ImageView
                val context = manager.context
                // A null url loads nothing; otherwise the image loads into the given view, with
                // the white color as the fourth argument.
                url?.let { ImageLoader.load(context, it, imageView, R.color.white) }
            }
            15.toByte() -> {
                val activity = target as ScheduleMineActivity
                val dialog = item as BottomMenuDialog
                val title = extra as String
                // The schedule task is launched first and the menu closes at once, without waiting
                // for the task.
                LifecycleScopes.coroutineScope(activity.lifecycle).launch(
                    block = ScheduleTask(activity, title, null, 1)
                )
                dialog.dismiss()
            }
            16.toByte() -> {
                val adapter = target as DayViewContainer
                val activity = item as ScheduleMineActivity
                val activity2 = extra as ScheduleMineActivity
                val dateInfo = adapter.day
                // Only days of the shown month react; in-dates and out-dates from the neighbouring
                // months are ignored.
                if (dateInfo.position == DayPosition.MonthDate) {
                    // The old date is kept so both cells redraw. For example, with the 3rd
                    // selected, a tap on the 10th redraws the 10th, loads its schedules, then
                    // redraws the 3rd so its highlight clears. On the first pick the old date is
                    // null and only the new cell redraws.
                    val oldDate = activity.selectedDate
                    activity.selectedDate = dateInfo.date
                    activity.getCalendarView().notifyDateChanged(adapter.day.date)
                    activity2.loadSchedulesForDate(activity.selectedDate)
                    oldDate?.let { date ->
                        activity.getCalendarView().notifyDateChanged(date)
                    }
                }
            }
            17.toByte() -> {
                val adapter = target as RecyclerView.Adapter<*>
                val holder = item as MultiTypeViewHolder2
                val fan = extra as FansBean
                (adapter as? SearchResultAdapter)?.let {
                    val pos = holder.bindingAdapterPosition
                    // The search rows live in AddFriendActivity's list.
                    val host = view.context as AddFriendActivity
                    val isFollowOrFriend = TextUtils.equals(fan.relationship_status, "following") ||
                            TextUtils.equals(fan.relationship_status, "friend")
                    LifecycleScopes.coroutineScope(host.lifecycle).launch(
                        block = AddFriendFollowTask(
                            host, fan, pos, null, if (isFollowOrFriend) 0 else 1
                        )
                    )
                }
            }
            18.toByte() -> {
                val system = target as StudySystem
                val adapter = item as RecyclerView.Adapter<*>?
                val holder = extra as StudySystemViewHolder
                val systemAdapter = adapter as? StudySystemAdapter
                systemAdapter?.clickListener?.let { listener ->
                    // The list lives in LoginSystemFragment, found from the tapped view.
                    val fragment = FragmentManager.findFragment<LoginSystemFragment>(view)
                    val application = AppGlobals.getApplication()
                    // API 31 and above get the default vibrator from the VibratorManager; older
                    // versions read the vibrator system service. A null result skips the buzz.
                    val vibrator = if (Build.VERSION.SDK_INT >= 31) {
                        ApiHelper.getVibratorManager(application)?.defaultVibrator
                    } else {
                        application.getSystemService("vibrator") as? Vibrator
                    }
                    // A 50 ms one-shot at the default amplitude, since -1 is
                    // VibrationEffect.DEFAULT_AMPLITUDE.
                    vibrator?.vibrate(VibrationEffect.createOneShot(50L, -1))
                    // Clearing clickListener on the fragment's mAdapter makes later taps fail the
                    // check above when that is this list's adapter. Only one system is then sent
                    // during the wait.
                    fragment.mAdapter.clickListener = null
                    // DispatchRunnable2 kind 5 runs on the main thread one second later, after the
                    // 50 ms vibration has finished.
                    Handler(Looper.getMainLooper()).postDelayed(
                        DispatchRunnable2(fragment, system, 5),
                        1000L
                    )
                }
                // The row is marked selected even when no click listener is set.
                holder.itemView.isSelected = true
            }
            19.toByte() -> {
                val container = target as TacRichContainer
                val url = item as String
                val imageView = extra as ImageView
                // Unlike branch 14, url is cast as non-null, so a null slot throws here instead of
                // skipping the load.
                ImageLoader.load(container.context, url, imageView, -1)
            }
            20.toByte() -> {
                val activity = target as FragmentActivity
                val dialog = item as AnimatorHolder
                val callback = extra as Function0<*>
                (dialog.value as View?)?.visibility = 8
                // The viewer is found by its class's simple name as tag. dismissAllowingStateLoss
                // does not throw when state is already saved.
                val existingFragment = activity.supportFragmentManager
                    .findFragmentByTag(ImViewerDialogFragment::class.java.simpleName)
                if (existingFragment != null &&
                    existingFragment is DialogFragment
                ) {
                    existingFragment.dismissAllowingStateLoss()
                }
                // The callback is posted to the decor view so it runs on a later main-thread pass,
                // after the dismissal has been requested.
                activity.window.decorView.post {
                    callback.invoke()
                }
            }
            else -> {
                // Any action not matched above, including values past 20, lands in this visitor
                // branch, which uses the same flag rule as the student list.
                val adapter = target as RecyclerView.Adapter<*>
                val holder = item as ProfileItemViewHolder
                val visitor = extra as FansBean
                (adapter as? VisitorAdapter)?.let {
                    val pos = holder.bindingAdapterPosition
                    // The rows live in VisitorActivity's list.
                    val host = view.context as VisitorActivity
                    val isFollowOrFriend = TextUtils.equals(visitor.relationship_status, "following") ||
                            TextUtils.equals(visitor.relationship_status, "friend")
                    LifecycleScopes.coroutineScope(host.lifecycle).launch(
                        block = VisitorFollowTask(
                            host, visitor, pos, null, if (isFollowOrFriend) 0 else 1
                        )
                    )
                }
            }
        }
    }
}
