package unnamed

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import com.renvenia.tac.TacApplication
import com.renvenia.tac.model.bean.post.UserInfoBean
import com.renvenia.tac.model.bean.user.BlackoutData
import com.renvenia.tac.ui.student.ui.activity.handle
import com.renvenia.tac.ui.message.activity.MessageCommentAtActivity
import com.renvenia.tac.ui.student.ui.activity.MonthlyDataActivity
import com.renvenia.tac.ui.user_center.activity.BlackoutListActivity
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onStart

internal suspend fun BlackoutListActivity.loadBlackoutUser(pos: Int) {
    // pos must be a valid index into adapter.items. The same pos is updated when the result
    // arrives.
    val userId = (adapter.items[pos] as BlackoutData).user_id
    // The user's profile (/api/v1/user/contacts/detail); the row takes its current avatar.
    flow { emit(viewModel.repository.call<UserInfoBean>("/api/v1/user/contacts/detail", mapOf("user_id" to userId), HttpMethod.POST)) }
        .onStart { showLoading() }
        .catch { hideLoading(); ToastUtils.show(it.message) }
        .collect {
            hideLoading()
            (adapter.items[pos] as BlackoutData).avatar = it.avatar
            adapter.notifyItemChanged(pos)
        }
}

/**
 * 获取评论，@的人列表
 */
internal suspend fun MessageCommentAtActivity.loadComments(lastMessageId: Int) {
    // 获取数据
    flow { emit(viewModel.fetchCommentAt(lastMessageId)) }
        .onStart { }
        .catch { it.printStackTrace(); ToastUtils.show(it.message) }
        .collect {
            // An empty page shows the empty row instead of the list.
            if (it.list.isEmpty()) adapter.showEmptyState() else adapter.setItems(it.list)
        }
}

/**
 * 加载月度的数据
 */
internal suspend fun MonthlyDataActivity.loadMonthly(index: Int) {
    try {
        // With no account, an empty user id is still sent.
        val userId = TacAccountManager.getCurrentAccount()?.user?.user_id ?: ""
        // first() takes one emission and cancels the flow. On error, dataList keeps its previous
        // value.
        // The month's day flags (index: months from this one) feed the calendar cells.
        dataList = flow { viewModel.getDayFlags(userId, index).handle { emit(it) } }.first()
        calendarView.notifyCalendarChanged()
    } catch (e: Exception) {
        LogTags.w("MonthlyDataActivity", "Failed to load monthly record: ${e.message}")
    }
}

/**
 * 加载学习中心的数据
 */
internal suspend fun StudyCenterFragment2.loadStudyCenter(month: Int) {
    val userId = TacAccountManager.getCurrentAccount()?.user?.user_id
    // With no account, nothing is loaded.
    userId?.let {
        // 获取数据
        // The day flags of the month at [month] (months from this one) mark the week calendar.
        flow { viewModel.getDayFlags(userId, month).handle { emit(it) } }
            .catch { it.message?.let { it1 -> SToast.showShort(it1) } }
            .collect {
                dataList = it
                binding?.exSevenCalendar?.notifyCalendarChanged()
            }
    }
}

/**
 * 将索引写入 DataStore
 */
internal suspend fun saveImageIndex(examId: String, index: Int): Preferences =
    TacApplication.instance.dataStore.edit { it[intPreferencesKey(examId)] = index }
