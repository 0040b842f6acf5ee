/*
 * The guest-mode study center screen. initData builds a Sunday-to-Saturday week calendar that ends
 * with the current week and starts twelve weeks earlier. It marks selectedDate in that calendar
 * with a day binder. initListener wires every tappable control to a login destination. initView
 * and onResume disable the next-week button, refresh the system bars and avatar, and fetch goal
 * details through the view model. viewModel is lateinit and is assigned only in initData, so
 * initData must run before onResume; otherwise Kotlin throws UninitializedPropertyAccessException
 * at fetchGoalDetail.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.renvenia.tac.R
import com.kizitonwose.calendar.core.WeekDay
import com.kizitonwose.calendar.core.WeekDayPosition
import com.kizitonwose.calendar.view.ViewContainer
import com.kizitonwose.calendar.view.WeekDayBinder
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.format.TextStyle
import java.time.temporal.TemporalAdjusters
import java.util.Locale
import kotlinx.coroutines.launch

/**
 * 温馨提示：当前页面为游客模式，和登录模式类似，但是UI有和许多区别
 */
class StudyCenterFragment2: BaseViewBindingFragment<StudentFragmentStudyCenterNotLoginBinding>(){
    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): StudentFragmentStudyCenterNotLoginBinding {
        return StudentFragmentStudyCenterNotLoginBinding.inflate(inflater)
    }

    lateinit var viewModel: StudyCenterViewModel // 记得用lateinit
    var dataList: List<*>? = null
    /**
     * Defaults to today and is read by the day binder each time a cell is bound; after changing
     * it, loadStudentData redraws the cells so the highlight moves.
     */
    var selectedDate: LocalDate = LocalDate.now()

    override fun initData() {
        val vmProvider = ViewModelProvider(this)[StudyCenterViewModel::class.java]
        viewModel = vmProvider

        lifecycleScope.launch {
        }

        // Each cell gets a bare ViewContainer, and bind re-creates the ItemDayWeekBinding from the
        // holder's view on every call, so no per-cell state is kept between binds.
        binding?.exSevenCalendar?.dayBinder = object : WeekDayBinder<ViewContainer> {

            override fun create(view: View): ViewContainer = object : ViewContainer(view) {}

            override fun bind(holder: ViewContainer, data: WeekDay) {
                val container = ItemDayWeekBinding.bind(holder.view)
                // Locale.ENGLISH keeps the short weekday names such as "Sun" in English whatever
                // the device language is.
                container.tvDayOfWeek.text = data.date.dayOfWeek.getDisplayName(TextStyle.SHORT, Locale.ENGLISH)

                // Ordinal suffixes: 1, 21 and 31 get "st"; 2 and 22 get "nd"; 3 and 23 get "rd".
                // Every other day, including 11, 12 and 13, falls to "th", so 12 shows as "12th".
                when (data.date.dayOfMonth) {
                    1 -> container.tvDayNumber.text = "1st"
                    2 -> container.tvDayNumber.text = "2nd"
                    3 -> container.tvDayNumber.text = "3rd"
                    21 -> container.tvDayNumber.text = "21st"
                    22 -> container.tvDayNumber.text = "22nd"
                    23 -> container.tvDayNumber.text = "23rd"
                    31 -> container.tvDayNumber.text = "31st"
                    else -> {
                        container.tvDayNumber.text = data.date.dayOfMonth.toString() + "th"
                    }
                }

                // Only a cell inside the set-up range (RangeDate) whose date equals selectedDate
                // is marked selected; padding days outside the range are never highlighted, even
                // on a matching date.
                if (data.date == selectedDate && data.position == WeekDayPosition.RangeDate) {
                    container.tvDayNumber.isSelected = true
                    container.tvDayNumber.setTextColor(ThemeManager.getThemeColor(requireContext(), R.color.va_common_c))
                } else {
                    container.tvDayNumber.isSelected = false
                    // Cells are reused as the user scrolls, so the unselected branch clears the
                    // background a previous bind may have left; the selected branch leaves the
                    // background unchanged.
                    container.llRoot.background = null
                    container.tvDayNumber.setTextColor(ThemeManager.getThemeColor(requireContext(), R.color.va_common_c))
                }
            }
        }

        val today = LocalDate.now()
        // The previousOrSame and nextOrSame adjusters return today itself on a Sunday or a
        // Saturday, so the bounds always enclose the week containing today.
        val startOfWeek = today.with(TemporalAdjusters.previousOrSame(DayOfWeek.SUNDAY))
        val endOfWeek = today.with(TemporalAdjusters.nextOrSame(DayOfWeek.SATURDAY))

        // The range covers thirteen weeks, the twelve before this one plus the current week, and
        // no later week; passing SUNDAY as the first day keeps the rows aligned with the bounds
        // above.
        binding?.exSevenCalendar?.setup(startOfWeek.minusWeeks(12), endOfWeek, DayOfWeek.SUNDAY)

        // 等日历布局完成后再滚动到今天
        binding?.exSevenCalendar?.post {
            binding?.exSevenCalendar?.scrollToDate(today)
        }
    }

    /**
     * In guest mode each control below, from the avatar to the settings entry, makes the same
     * navigateForRole call with the same login actions, so a tap leads to sign-in instead of
     * opening the feature.
     */
    override fun initListener() {
        //设置头像
        NetworkUtils.loadRoundImage(this, binding?.ivProfile)

        binding?.let {
            AppCommonUtils.setScaleClickListener(it.ivProfile, 0.86f) {
                UnifiedNavigationRouter.navigateForRole(
                    this,
                    R.id.action_to_fragment_login,
                    R.id.action_to_fragment_login_abroad,
                    R.id.action_to_fragment_login_abroad,
                    R.id.action_to_fragment_login_mc,
                )
            }
        }
        binding?.let {
            // The previous-week control leads to login, while the next-week control is disabled in
            // initView, because the calendar range ends with the current week.
            AppCommonUtils.setScaleClickListener(it.tvLastWeek, 0.94f) {
                UnifiedNavigationRouter.navigateForRole(
                    this,
                    R.id.action_to_fragment_login,
                    R.id.action_to_fragment_login_abroad,
                    R.id.action_to_fragment_login_abroad,
                    R.id.action_to_fragment_login_mc,
                )
            }
        }
        binding?.let {
            AppCommonUtils.setScaleClickListener(it.btnOLevel, 0.94f) {
                UnifiedNavigationRouter.navigateForRole(
                    this,
                    R.id.action_to_fragment_login,
                    R.id.action_to_fragment_login_abroad,
                    R.id.action_to_fragment_login_abroad,
                    R.id.action_to_fragment_login_mc,
                )
            }
        }
        binding?.let {
            AppCommonUtils.setScaleClickListener(it.btnSqa, 0.94f) {
                UnifiedNavigationRouter.navigateForRole(
                    this,
                    R.id.action_to_fragment_login,
                    R.id.action_to_fragment_login_abroad,
                    R.id.action_to_fragment_login_abroad,
                    R.id.action_to_fragment_login_mc,
                )
            }
        }
        binding?.let {
            AppCommonUtils.setScaleClickListener(it.btnIb, 0.94f) {
                UnifiedNavigationRouter.navigateForRole(
                    this,
                    R.id.action_to_fragment_login,
                    R.id.action_to_fragment_login_abroad,
                    R.id.action_to_fragment_login_abroad,
                    R.id.action_to_fragment_login_mc,
                )
            }
        }
        binding?.let {
            AppCommonUtils.setScaleClickListener(it.btnAp, 0.94f) {
                UnifiedNavigationRouter.navigateForRole(
                    this,
                    R.id.action_to_fragment_login,
                    R.id.action_to_fragment_login_abroad,
                    R.id.action_to_fragment_login_abroad,
                    R.id.action_to_fragment_login_mc,
                )
            }
        }
        binding?.let {
            AppCommonUtils.setScaleClickListener(it.btnIgcse, 0.96f) {
                UnifiedNavigationRouter.navigateForRole(
                    this,
                    R.id.action_to_fragment_login,
                    R.id.action_to_fragment_login_abroad,
                    R.id.action_to_fragment_login_abroad,
                    R.id.action_to_fragment_login_mc,
                )
            }
        }

        binding?.let {
            AppCommonUtils.setScaleClickListener(it.btnAS, 0.96f) {
                UnifiedNavigationRouter.navigateForRole(
                    this,
                    R.id.action_to_fragment_login,
                    R.id.action_to_fragment_login_abroad,
                    R.id.action_to_fragment_login_abroad,
                    R.id.action_to_fragment_login_mc,
                )
            }
        }
        binding?.let {
            AppCommonUtils.setScaleClickListener(it.btnALevel, 0.96f) {
                UnifiedNavigationRouter.navigateForRole(
                    this,
                    R.id.action_to_fragment_login,
                    R.id.action_to_fragment_login_abroad,
                    R.id.action_to_fragment_login_abroad,
                    R.id.action_to_fragment_login_mc,
                )
            }
        }

        binding?.let {
            AppCommonUtils.setScaleClickListener(it.llMistakeBook, 0.98f) {
                UnifiedNavigationRouter.navigateForRole(
                    this,
                    R.id.action_to_fragment_login,
                    R.id.action_to_fragment_login_abroad,
                    R.id.action_to_fragment_login_abroad,
                    R.id.action_to_fragment_login_mc,
                )
            }
        }
        binding?.let {
            AppCommonUtils.setScaleClickListener(it.llMySchedule, 0.98f) {
                UnifiedNavigationRouter.navigateForRole(
                    this,
                    R.id.action_to_fragment_login,
                    R.id.action_to_fragment_login_abroad,
                    R.id.action_to_fragment_login_abroad,
                    R.id.action_to_fragment_login_mc,
                )
            }
        }
        binding?.let {
            AppCommonUtils.setScaleClickListener(it.llMyStart, 0.98f) {
                UnifiedNavigationRouter.navigateForRole(
                    this,
                    R.id.action_to_fragment_login,
                    R.id.action_to_fragment_login_abroad,
                    R.id.action_to_fragment_login_abroad,
                    R.id.action_to_fragment_login_mc,
                )
            }
        }
        binding?.let {
            AppCommonUtils.setScaleClickListener(it.flGoToSettings, 0.94f) {
                UnifiedNavigationRouter.navigateForRole(
                    this,
                    R.id.action_to_fragment_login,
                    R.id.action_to_fragment_login_abroad,
                    R.id.action_to_fragment_login_abroad,
                    R.id.action_to_fragment_login_mc,
                )
            }
        }
    }

    /**
     * The only setup here is disabling the next-week control; the listeners and the calendar are
     * set up in initListener and initData.
     */
    override fun initView() {

        disableSubmitButton()

    }
    /**
     * Guest mode has no student data for the week at [weekOffset] (weeks from this one); only the
     * calendar is redrawn so the new selectedDate is highlighted.
     */
    fun loadStudentData(weekOffset: Int) {
        // weekOffset is not read; notifyCalendarChanged rebinds the visible cells, so the binder
        // re-reads selectedDate.
        binding?.exSevenCalendar?.notifyCalendarChanged()
    }

    /**
     * Acts on tvNextWeek: isEnabled false stops it from taking clicks, and the lowered alpha only
     * shows that state.
     */
    fun disableSubmitButton() {
        // 禁用
        binding?.tvNextWeek?.isEnabled = false
        binding?.tvNextWeek?.alpha = 0.3f // 半透明表示禁用状态
    }

    override fun onResume() {
        super.onResume()

        // System bars are applied again on every resume, using the current root view.
        binding?.root?.let { rootView ->
            SystemBarUtils.setupFragmentBars(requireActivity(), rootView)
        }
        binding?.let {
            // The avatar is loaded again on each resume with loadAvatar, on top of the round image
            // loaded once in initListener.
            NetworkUtils.loadAvatar(it.ivProfile, this)
        }

        // 确保数据是最新的
        lifecycleScope.launch {
            viewModel.fetchGoalDetail()
        }
    }
}
