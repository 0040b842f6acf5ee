/*
 * Bundles many small callbacks into one function object: each instance pairs a target with a
 * branch byte, and invoke casts both the target and its single argument to the types that branch
 * expects, then runs it. The branches switch pages, report download progress, store animators,
 * launch exams, build calendar months and weeks, upload picked images and rebuild paging load
 * states. Most branches return Unit, but several return a value the caller uses: an ImageView, a
 * Boolean, a CalendarMonth or a list of week days. The caller must pass an argument of the
 * matching type, or the cast throws ClassCastException.
 */
package unnamed

import android.animation.ValueAnimator
import android.content.Intent
import android.net.Uri
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.kizitonwose.calendar.core.CalendarMonth
import com.kizitonwose.calendar.core.OutDateStyle
import com.kizitonwose.calendar.data.getCalendarMonthData

import com.renvenia.tac.R
import com.renvenia.tac.model.bean.user.UserAccount
import com.renvenia.tac.ui.exam.activity.DoExamImplComboActivity
import com.renvenia.tac.ui.exam.activity.DoExamImplInstitutionActivity
import com.renvenia.tac.ui.exam.activity.ExamCreatePaperActivity
import com.renvenia.tac.ui.exam.activity.ExamMyComboTestsActivity
import com.renvenia.tac.ui.institution.activity.InstitutionComboCommitDetailActivity
import com.renvenia.tac.ui.institution.activity.InstitutionComboListActivity
import com.renvenia.tac.ui.student.ui.activity.MistakeBookListV2Activity
import com.renvenia.tac.ui.student.ui.activity.MonthlyDataActivity
import com.renvenia.tac.ui.student.ui.activity.QuestionStartListActivity
import com.renvenia.tac.ui.student.ui.activity.ScheduleMineActivity

import java.text.SimpleDateFormat
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.YearMonth
import java.time.temporal.ChronoUnit
import java.time.temporal.TemporalAdjusters
import java.util.Date
import java.util.Locale
import java.util.concurrent.CompletableFuture

import kotlinx.coroutines.launch

import okio.ForwardingFileSystem
import okio.Path

// Runs one of several callbacks on [target], selected by [branch].
class ActionDispatcher2(@JvmField val target: Any, @JvmField val branch: Byte) : (Any?) -> Any? {
  /**
   * Branches 0 to 25 are matched explicitly, and any other byte falls through to the week-building
   * else branch.
   */
  override fun invoke(p1: Any?): Any? = when (branch.toInt()) {
0 -> {
    (target as DoExamBaseActivity).run {
    val position = p1 as Int
    // Moves the pager to the given page index.
    binding.viewPager.currentItem = position
    Unit
  }
}
1 -> {
    (target as ExamCreatePaperActivity).run {
    val progress = p1 as Int
    // The progress dialog is only touched while the activity is still alive, so a late progress
    // report after it closes is dropped.
    if (!isFinishing && !isDestroyed) {
      tagHolder?.updateProgress(progress, getString(R.string.exam_download_progress, progress))
    }
    Unit
  }
}
// Yields null instead of throwing when the index is outside the list.
2 -> (target as List<ImageView>).getOrNull(p1 as Int)
3 -> {
    (target as ExamMyComboTestsActivity).run {
    animator = p1 as ValueAnimator
    Unit
  }
}
4 -> {
    (target as ExamPaperLauncher).run {
    val it = p1 as Int
    // The current dialog may be absent or null, in which case the safe call skips the update.
    val progress = currentDialog as ExamDownloadProgressDialogFragment?
    progress?.updateProgress(it, (activity as androidx.fragment.app.FragmentActivity).getString(R.string.exam_download_progress, it))
    Unit
  }
}
5 -> {
    // Each path listed by the delegate passes through the forwarding system's result hook.
    (target as ForwardingFileSystem).onPathResult(p1 as Path, "listRecursively")
}
6 -> {
    // The job's completion completes the future: normally with Unit, else with the cause.
    @Suppress("UNCHECKED_CAST")
    val future = target as CompletableFuture<Any?>
    val cause = p1 as Throwable?
    if (cause == null) future.complete(Unit) else future.completeExceptionally(cause)
}
7 -> {
    (target as ExamPastsFragment).run {
    EquationBitmapRenderer.startComboExam(p1 as Int, requireContext())
    Unit
  }
}
8 -> {
    (target as ExamSubV2Fragment).run {
    EquationBitmapRenderer.startComboExam(p1 as Int, requireContext())
    Unit
  }
}
// Yields this ImageView for index 0 and null for every other index.
9 -> {
    (target as ImageView).run {
    if (p1 as Int == 0) this else null
  }
}
10 -> {
    (target as InstitutionComboCommitDetailActivity).run {
    val id = p1 as Int
    // Opens the combo exam screen for the given paper id.
    startActivity(Intent(this, DoExamImplComboActivity::class.java).putExtra("extra_paper_id", id))
    Unit
  }
}
11 -> {
    (target as InstitutionComboListActivity).run {
    indicatorAnimator = p1 as ValueAnimator
    Unit
  }
}
12 -> {
    (target as SubjectListFragment3).run {
    val courseId = p1 as Int
    val context = requireContext()
    // Unlike branch 10, this also passes the fragment's systemCode along with the paper id.
    context.startActivity(Intent(context, DoExamImplInstitutionActivity::class.java).putExtra("extra_paper_id", courseId).putExtra("systemCode", systemCode))
    Unit
  }
}
13 -> {
    (target as InstitutionLoginFragment).run {
    val uri = p1 as Uri
    Logger3.i("ParentBindFragment", "set background image uri: $uri")
    // With no binding, return@run ends the branch with Unit, so neither the image load nor the
    // upload happens.
    val binding = binding ?: return@run
    // A new millisecond value is passed as the load signature on every call, so repeated loads of
    // the same uri carry different options.
    val signature = System.currentTimeMillis().toString()
    ImageLoaders.getImageLoader(null).load(binding.ivImage, uri, ImageLoadOptions(null, null, null, signature, false, false, false, false, true, 200, 0, 0, false, null, null))
    submitting = true
    val keys = mutableListOf<String>()
    val uris = mutableListOf<Uri>()
    val accountInfo: UserAccount? = TacAccountManager.cachedAccount
    val year = SimpleDateFormat("yyyy", Locale.getDefault()).format(Date())
    val month = SimpleDateFormat("MM", Locale.getDefault()).format(Date())
    val day = SimpleDateFormat("dd", Locale.getDefault()).format(Date())
    val userId = accountInfo?.user?.user_id
    // If there is no cached account, userId is null and the template writes the text "null" as the
    // first segment.
    val path = "${userId}/${year}/${month}/${day}"
    uris.add(uri)
    val timestamp = System.currentTimeMillis()
    // The key takes the form userId/year/month/day/millis_$0.jpg, where the escaped dollar puts a
    // literal "$0" in the name.
    keys.add("${path}/${timestamp}_\$0.jpg")
    ossClientManager.uploadMultiple(keys, uris, ParentBindUploadCallback(this))
  }
}
14 -> {
    (target as PositionLookup).lookup(p1 as Int)
}
15 -> {
    (target as MistakeBookListV2Activity).run {
    animator = p1 as ValueAnimator
    Unit
  }
}
16 -> {
    (target as MonthDataFactory).run {
    val month = p1 as Int
    val targetMonth = startMonth.plusMonths(month.toLong())
    val firstDayOfMonth = targetMonth.atDay(1)
    // Worked example: with Monday first (value 1) and a month starting on Wednesday (value 3), (3
    // - 1 + 7) % 7 = 2 leading cells. A 31-day month then gives totalDays 33, weeksInMonth (33 +
    // 6) / 7 = 5, and 35 - 33 = 2 trailing cells.
    val firstEmptyDayCount = (firstDayOfMonth.dayOfWeek.value - firstDayOfWeek.value + 7) % 7
    val firstDayIndex = firstEmptyDayCount
    val daysInMonth = targetMonth.lengthOfMonth()
    val totalDays = firstDayIndex + daysInMonth
    val weeksInMonth = (totalDays + 6) / 7 // 向上取整
    val firstDayIndexOfMonth = weeksInMonth * 7 - totalDays
    // 不按行结束时补足到 6 行
    val extraRowDays = if (fillStyle != OutDateStyle.EndOfRow) (6 - (totalDays + firstDayIndexOfMonth) / 7) * 7 else 0
    // Continuing the example, (6 - 35 / 7) * 7 = 7 extra cells, giving 6 rows.
    // MonthData's constructor is internal to the calendar library; its public builder makes the
    // same month from these inputs: firstEmptyDayCount in-days and firstDayIndexOfMonth +
    // extraRowDays out-days.
    getCalendarMonthData(startMonth, month, firstDayOfWeek, fillStyle).calendarMonth
  }
}
17 -> {
    (target as MonthlyDataActivity).run {
    val visibleMonth = p1 as CalendarMonth
    Logger3.i("MonthlyDataActivity", " Scrolled to month: ${visibleMonth.yearMonth}")
    // The result is negative for months before the current one; a month two back gives -2.
    monthOffset = ChronoUnit.MONTHS.between(
      YearMonth.now(), visibleMonth.yearMonth
    ).toInt()
    updateTitle(visibleMonth.yearMonth)
    // The offset is copied into a local before launching, so the load uses the value from this
    // scroll event.
    val offset = monthOffset
    LifecycleScopes.coroutineScope(lifecycle).launch {
      loadStudentData(offset)
    }
    Unit
  }
}
18 -> {
    (target as LoadType).run {
    val states = p1 as CombinedLoadStates?
    val source = states?.source ?: LoadStateSource.DEFAULT
    val mediator = states?.mediator
    // Only ordinals 0 to 2 are mapped, and any other ordinal throws.
    val newStates = when (ordinal) {
      0 -> LoadStateSource.copyWith(source, 6)
      1 -> LoadStateSource.copyWith(source, 5)
      2 -> LoadStateSource.copyWith(source, 3)
      else -> throw NoWhenBranchMatchedException()
    }
    Checks2.combineStates(states, newStates, mediator)
  }
}
19 -> {
    (target as StudyCenterFragment2).run {
    val range = p1 as WeekRange
    Logger3.i("StudentFragment1StudyCenter", "weekScrollListener: $range")
    selectedDate = range.days.first().date
    disableSubmitButton()
    val dayOfWeek: LocalDate = selectedDate.with(TemporalAdjusters.previousOrSame(DayOfWeek.SUNDAY))
    // 获取本周的周日
    val currentWeekSunday = LocalDate.now().with(TemporalAdjusters.previousOrSame(DayOfWeek.SUNDAY))
    // 计算两个周日之间的周数差
    val weeksBetween = ChronoUnit.WEEKS.between(currentWeekSunday, dayOfWeek)
    Logger3.i("StudentFragment1StudyCenter", "与本周相差 $weeksBetween 周")
    LifecycleScopes.coroutineScope(lifecycle).launch {
      loadStudentData(weeksBetween.toInt())
    }
    Unit
  }
}
20 -> {
    (target as ParentCheckChildExamFragment).run {
    EquationBitmapRenderer.startComboExam(p1 as Int, requireContext())
    Unit
  }
}
21 -> {
    (target as RecyclerView).run {
    val position = p1 as Int
    // This is null when no view holder is currently bound at that position, and the branch then
    // returns null.
    val viewHolder = findViewHolderForAdapterPosition(position)
    viewHolder?.itemView?.findViewById<ImageView>(R.id.imageView)
  }
}
22 -> {
    (target as QuestionStartListActivity).run {
    animator = p1 as ValueAnimator
    Unit
  }
}
23 -> {
    (target as ScheduleMineActivity).run {
    val visibleMonth = p1 as CalendarMonth
    Logger3.i("MyScheduleActivity", " Scrolled to month: ${visibleMonth.yearMonth}")
    val currentDate = YearMonth.now()
    val startDate = visibleMonth.yearMonth.atDay(1)
    val endDate = currentDate.atDay(1)
    // 计算两个日期之间的月数差
    currentIndex = ChronoUnit.MONTHS.between(
      endDate, startDate
    ).toInt()
    updateTitle()
    loadInitialData()
    Unit
  }
}
24 -> {
    (target as LocalDate).run {
    // Yields true for cache entries whose cacheDay differs from this date.
    val entry = p1 as Map.Entry<*, *>
    (entry.value as DayCacheEntry).cacheDay != this
  }
}
25 -> {
    (target as UserCenterFragment).run {
    val uri = p1 as Uri
    Logger3.i("UserCenterFragment", "set background image uri: $uri")
    val keys = mutableListOf<String>()
    val uris = mutableListOf<Uri>()
    val accountInfo: UserAccount? = TacAccountManager.currentAccount
    val year = SimpleDateFormat("yyyy", Locale.getDefault()).format(Date())
    val month = SimpleDateFormat("MM", Locale.getDefault()).format(Date())
    val day = SimpleDateFormat("dd", Locale.getDefault()).format(Date())
    val userId = accountInfo?.user?.user_id
    val path = "${userId}/${year}/${month}/${day}"
    uris.add(uri)
    val timestamp = System.currentTimeMillis()
    keys.add("${path}/${timestamp}_\$0.jpg")
    // Uses the same key scheme as branch 13, but reads currentAccount, and the upload is skipped
    // when ossClientManager is null.
    ossClientManager?.uploadMultiple(keys, uris, UploadCallback(this))
    Unit
  }
}
    else -> {
    (target as WeekCalendarAdapter).run {
    val weekOffset = p1 as Int
    val baseWeekStart = dateRange.startDateAdjusted
    // The week start is the adjusted range start moved forward by weekOffset weeks; for example,
    // offset 3 is three weeks after it.
    val currentWeekStart = baseWeekStart.plusWeeks(weekOffset.toLong())
    // Both bounds must be set before this branch runs, because !! throws on null.
    val actualStartDate = startDate!!
    val actualEndDate = endDate!!
    val weekDays = WeekData(
    firstDayInWeek = currentWeekStart,
    desiredStartDate = actualStartDate,
    desiredEndDate = actualEndDate,
    ).weekDays
    weekDays
  }
}
  }
}
