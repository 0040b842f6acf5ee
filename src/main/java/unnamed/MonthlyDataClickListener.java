/*
 * Handles the click actions of the monthly data screen, one per mode. Mode 0 loads the student
 * data again, 1 opens a share dialog in image mode, 2 scrolls the calendar one month back, and any
 * other mode scrolls it one month forward. The month moves start from the calendar's first visible
 * month.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.renvenia.tac.model.bean.exam.ShareBean;
import com.renvenia.tac.model.bean.exam.ShareInfo;
import com.renvenia.tac.ui.student.ui.activity.MonthlyDataActivity;
import com.kizitonwose.calendar.core.CalendarMonth;
import com.kizitonwose.calendar.view.CalendarView;

import java.time.YearMonth;

public final class MonthlyDataClickListener implements View.OnClickListener {
    /**
     * Picks the action that onClick runs; it is fixed at construction.
     */
    public final byte mode;
    public final MonthlyDataActivity activity;


    public MonthlyDataClickListener(MonthlyDataActivity monthlyDataActivity, byte b2) {
        this.mode = b2;
        this.activity = monthlyDataActivity;
    }

    @Override
    public final void onClick(View view) {
        MonthlyDataActivity monthlyDataActivity = activity;
        switch (mode) {
            case 0: {
                // Loads the shown month again.
                monthlyDataActivity.loadStudentData(monthlyDataActivity.getMonthOffset());
                return;
            }
            case 1: {
                FragmentManager fragmentManager = monthlyDataActivity.getSupportFragmentManager();
                // getClass() throws NullPointerException on a null manager before the dialog is
                // built.
                fragmentManager.getClass();
                LoadCoroutine loadCoroutine = new LoadCoroutine(monthlyDataActivity, null, (byte) 2);
                // Every ShareBean field is null; what this share sets is the image mode and the
                // bitmap provider.
                ShareInfo shareInfo = new ShareInfo(new ShareBean(null, null, null, null, null, null, null, null), null);
                ShareMode shareMode = ShareMode.IMAGE;
                ShareAlertDialogFragment newInstance = new ShareAlertDialogFragment();
                Bundle bundle = new Bundle();
                // ShareInfo and mode travel in the arguments Bundle, so they survive fragment
                // re-creation. The bitmapProvider field is a plain field and is not restored.
                bundle.putParcelable("arg_share_info", shareInfo);
                bundle.putString("arg_share_mode", "IMAGE");
                newInstance.setArguments(bundle);
                // The dialog's image is the month's page, captured by the load coroutine.
                newInstance.setBitmapProvider(loadCoroutine);
                // Shown in the activity's fragment manager under the tag "ShareDialog".
                newInstance.show(fragmentManager, "ShareDialog");
                return;
            }

            case 2: {
                CalendarMonth calendarMonth = monthlyDataActivity.getCalendarView().findFirstVisibleMonth();
                // If findFirstVisibleMonth() returns null, the click does nothing.
                if (calendarMonth != null) {
                    YearMonth yearMonth = calendarMonth.getYearMonth();
                    CalendarView calendarView = monthlyDataActivity.getCalendarView();
                    // minusMonths rolls the year back when needed, so January goes to December of
                    // the year before.
                    YearMonth plusMonths = yearMonth.minusMonths(1L);
                    plusMonths.getClass();
                    calendarView.scrollToMonth(plusMonths);
                    return;
                }
                return;
            }
            default: {
                CalendarMonth calendarMonth2 = monthlyDataActivity.getCalendarView().findFirstVisibleMonth();
                if (calendarMonth2 != null) {
                    YearMonth yearMonth2 = calendarMonth2.getYearMonth();
                    CalendarView calendarView2 = monthlyDataActivity.getCalendarView();
                    // plusMonths rolls forward the same way, so December goes to January of the
                    // next year.
                    YearMonth plusMonths2 = yearMonth2.plusMonths(1L);
                    plusMonths2.getClass();
                    calendarView2.scrollToMonth(plusMonths2);
                    return;
                }
                return;
            }
        }
    }
}
