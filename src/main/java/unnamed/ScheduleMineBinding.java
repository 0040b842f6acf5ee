/*
 * Holds one inflated schedule screen's views as fields, so callers reach them directly instead of
 * looking each up by id. The constructor only stores the eleven views it is given, and getRoot
 * hands back the RelativeLayout that contains the rest.
 */
package unnamed;

import androidx.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.kizitonwose.calendar.view.CalendarView;
import com.renvenia.base_library.widget.head.TacHeader;
import com.renvenia.base_library.widget.noscroll.NoScrollRecyclerView;

/**
 * Views of activity_schedule_mine, built by ScheduleMineActivity.
 */
public final class ScheduleMineBinding implements ViewBinding {
    /**
     * Kept private: callers reach the root only through getRoot, as the ViewBinding interface
     * requires.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final CalendarView exOneCalendar;

    @NonNull
    public final ImageView ivPost;

    @NonNull
    public final LinearLayout legendLayout;

    @NonNull
    public final LinearLayout llEmpty;

    @NonNull
    public final NoScrollRecyclerView rvSchedule;

    @NonNull
    public final TacHeader tacHeader;

    @NonNull
    public final TextView tvAddSchedule;

    @NonNull
    public final TextView tvLastMonth;

    @NonNull
    public final TextView tvNextMonth;

    @NonNull
    public final TextView tvYearMonth;

    /**
     * The binding runs no checks of its own and keeps whatever it receives. The NonNull marks are
     * not enforced at runtime, so a null passed here only fails later, when that field is used.
     */
    public ScheduleMineBinding(@NonNull RelativeLayout rootView,
            @NonNull CalendarView exOneCalendar, @NonNull ImageView ivPost,
            @NonNull LinearLayout legendLayout, @NonNull LinearLayout llEmpty,
            @NonNull NoScrollRecyclerView rvSchedule, @NonNull TacHeader tacHeader,
            @NonNull TextView tvAddSchedule, @NonNull TextView tvLastMonth,
            @NonNull TextView tvNextMonth, @NonNull TextView tvYearMonth) {
        this.rootView = rootView;
        this.exOneCalendar = exOneCalendar;
        this.ivPost = ivPost;
        this.legendLayout = legendLayout;
        this.llEmpty = llEmpty;
        this.rvSchedule = rvSchedule;
        this.tacHeader = tacHeader;
        this.tvAddSchedule = tvAddSchedule;
        this.tvLastMonth = tvLastMonth;
        this.tvNextMonth = tvNextMonth;
        this.tvYearMonth = tvYearMonth;
    }

    /**
     * Returns the same root instance on every call; it is the view to attach or set as content.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }
}
