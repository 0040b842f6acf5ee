/*
 * Fills the check-in rank screen from each collected MonthlySummaryData. It may show a rank-up
 * message, then loads the avatar and nickname of either the selected student for a parent account
 * or the signed-in user. It then writes accuracy, ranks, study days and answer count, showing --
 * for zero values. The previous country rank is stored in SpUtils under keyPrefix plus rank_up and
 * is read and rewritten on each emit.
 */
package unnamed

import android.view.View
import com.renvenia.tac.R
import com.renvenia.tac.model.bean.study.MonthlySummaryData
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.FlowCollector

class SummaryStatsCollector(val rankUpEnabled: Boolean, val keyPrefix: String, val view: CheckInRankFragment) : FlowCollector<MonthlySummaryData> {
    override suspend fun emit(value: MonthlySummaryData) {
        val placeHolder = R.mipmap.icon_placeholder_small
        val currentRank = value.country_rank
        // 上升名次文案
        if (rankUpEnabled && currentRank > 0 && keyPrefix.isNotEmpty()) {
            // runBlocking holds the collecting thread until the stored rank from the previous emit
            // has been read.
            val lastRankUpCount = runBlocking { SpUtils.getInt(keyPrefix + "rank_up") }
            // A smaller number is a better rank. For example, stored 50 and current 30 gives
            // rankUp 20, while a stored value of 0 or less shows nothing.
            if (lastRankUpCount > 0 && lastRankUpCount > currentRank) {
                val rankUp = lastRankUpCount - currentRank
                view.binding?.showSuccess?.visibility = View.VISIBLE
                view.binding?.fox?.let { foxImage ->
                    ImageLoaders.imageLoader(null).load(
                        foxImage,
                        R.mipmap.icon_fox_rank_success,
                        ImageOptions(null, null, null, null, false, false, false, false, true, 200, 0, 0, false, null, null)
                    )
                }
                view.binding?.tvRankUp?.text = view.getString(R.string.rank_up_format, rankUp)
            }
            // The current rank is saved whether or not it improved, so the next emit compares
            // against it.
            runBlocking { SpUtils.put(keyPrefix + "rank_up", currentRank) }
        }
        // 头像
        val avatarView = view.binding?.ivAvatar
        if (avatarView != null) {
            if (TacAccountManager.isParent()) {
                val relation = TacAccountManager.getSelectedStudentRelation()
                ImageLoaders.imageLoader(null).load(
                    avatarView,
                    relation?.avatar,
                    ImageOptions(placeHolder, null, null, null, false, false, false, false, true, 200, 0, 0, false, null, null)
                )
                // The m_child string is followed by the student's nickname, or by nothing if there
                // is no relation or nickname.
                view.binding?.tvNickName?.text = view.getString(R.string.m_child) + TacAccountManager.getSelectedStudentRelation()?.nickname.orEmpty()
            } else {
                ImageLoaders.imageLoader(null).load(
                    avatarView,
                    TacAccountManager.account?.user?.avatar,
                    ImageOptions(placeHolder, null, null, null, false, false, false, false, true, 200, 0, 0, false, null, null)
                )
                view.binding?.tvNickName?.text = TacAccountManager.account?.user?.nickname
            }
        }
        // 正确率
        view.binding?.tvCorrectRate?.text = runCatching {
            val correctCount: Int = value.correct_count
            val totalCount: Int = value.answer_count
            // For example, 45 correct out of 60 answers gives 75.0%. No answers, or any exception
            // during the calculation, gives --.
            if (totalCount != 0 && correctCount >= 0 && totalCount > 0) {
                val accuracy = (correctCount.toDouble() / totalCount.toDouble() * 100.0)
                String.format("%.1f%%", accuracy)
            } else {
                "--"
            }
        }.getOrDefault("--")

        // 国家排名
        if (value.country_rank != 0) {
            // A zero country rank shows --, and the three counters below follow the same rule.
            view.binding?.tvRank?.text = "${value.country_rank}"
        } else {
            view.binding?.tvRank?.text = "--"
        }

        // 机构排名
        if (value.school_rank != 0) {
            view.binding?.tvRankSchool?.text = "${value.school_rank}"
        } else {
            view.binding?.tvRankSchool?.text = "--"
        }

        // 学习天数
        if (value.study_days != 0) {
            view.binding?.tvCheck?.text = "${value.study_days}"
        } else {
            view.binding?.tvCheck?.text = "--"
        }

        // 答题数量
        if (value.answer_count != 0) {
            view.binding?.tvAll?.text = "${value.answer_count}"
        } else {
            view.binding?.tvAll?.text = "--"
        }
    }
}
