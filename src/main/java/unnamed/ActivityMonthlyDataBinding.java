/*
 * Holds the views of a screen built around a calendar, a bar chart and several text fields, so the
 * screen code reaches each view by a field instead of looking it up. The constructor copies each
 * argument into the final field of the same name and does nothing else, so each field keeps the
 * view it was given for the object's whole life. getRoot hands back the top LinearLayout.
 */
package unnamed;

import androidx.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.kizitonwose.calendar.view.CalendarView;
import com.renvenia.base_library.widget.head.TacHeader;
import com.renvenia.base_library.widget.loadinglayout.LoadingLayout;
import com.renvenia.tac.widget.barchart.StudyBarChart;

/**
 * Views of activity_monthly_data, built by MonthlyDataActivity; legendLayout wraps the included week-day legend.
 */
public final class ActivityMonthlyDataBinding implements ViewBinding {
    /**
     * Top of the view tree. It is private, so callers reach it only through getRoot.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CalendarView exOneCalendar;

    /**
     * A binding object rather than a view, so the legend's own views sit one field deeper, for
     * example legendLayout followed by one of its fields.
     */
    @NonNull
    public final LegendLayoutBinding legendLayout;

    @NonNull
    public final LoadingLayout loadingLayout;

    @NonNull
    public final ScrollView slAnswer;

    @NonNull
    public final StudyBarChart studyBarChart;

    @NonNull
    public final TacHeader tacHeader;

    @NonNull
    public final TextView tvCompleted;

    @NonNull
    public final TextView tvCorrectRate;

    @NonNull
    public final TextView tvDateRange;

    @NonNull
    public final TextView tvLastMonth;

    @NonNull
    public final TextView tvNextMonth;

    @NonNull
    public final TextView tvStudyDays;

    @NonNull
    public final TextView tvYearMonth;

    public ActivityMonthlyDataBinding(@NonNull LinearLayout rootView,
            @NonNull CalendarView exOneCalendar, @NonNull LegendLayoutBinding legendLayout,
            @NonNull LoadingLayout loadingLayout, @NonNull ScrollView slAnswer,
            @NonNull StudyBarChart studyBarChart, @NonNull TacHeader tacHeader,
            @NonNull TextView tvCompleted, @NonNull TextView tvCorrectRate,
            @NonNull TextView tvDateRange, @NonNull TextView tvLastMonth,
            @NonNull TextView tvNextMonth, @NonNull TextView tvStudyDays,
            @NonNull TextView tvYearMonth) {
        this.rootView = rootView;
        this.exOneCalendar = exOneCalendar;
        this.legendLayout = legendLayout;
        this.loadingLayout = loadingLayout;
        this.slAnswer = slAnswer;
        this.studyBarChart = studyBarChart;
        this.tacHeader = tacHeader;
        this.tvCompleted = tvCompleted;
        this.tvCorrectRate = tvCorrectRate;
        this.tvDateRange = tvDateRange;
        this.tvLastMonth = tvLastMonth;
        this.tvNextMonth = tvNextMonth;
        this.tvStudyDays = tvStudyDays;
        this.tvYearMonth = tvYearMonth;
    }

    /**
     * Meets the ViewBinding contract and returns the same root object on every call.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
