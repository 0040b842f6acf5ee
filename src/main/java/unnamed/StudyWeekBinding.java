package unnamed;

import androidx.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * Views of a calendar day cell. Kind 1 is calendar_day_study_week (StudyWeekViewHolder), where
 * exSevenDayText shows the week-day name; kind 2 is calendar_day_monthly (MonthlyCalendarHolder), which
 * passes the root in that slot.
 */
public final class StudyWeekBinding implements ViewBinding {
    public final byte kind;

    @NonNull
    private final RelativeLayout rootView;

    /** Null in the month cell (kind 2). */
    public final TextView exSevenDayText;

    @NonNull
    public final ImageView ivOval;

    @NonNull
    public final ImageView ivOvalLeft;

    @NonNull
    public final ImageView ivOvalMiddle;

    @NonNull
    public final ImageView ivOvalRight;

    @NonNull
    public final ImageView ivTick;

    @NonNull
    public final ImageView ivToday;

    public StudyWeekBinding(@NonNull RelativeLayout rootView, @NonNull TextView exSevenDayText,
            @NonNull ImageView ivOval, @NonNull ImageView ivOvalLeft, @NonNull ImageView ivOvalMiddle,
            @NonNull ImageView ivOvalRight, @NonNull ImageView ivTick, @NonNull ImageView ivToday,
            byte kind) {
        this.kind = kind;
        this.rootView = rootView;
        this.exSevenDayText = exSevenDayText;
        this.ivOval = ivOval;
        this.ivOvalLeft = ivOvalLeft;
        this.ivOvalMiddle = ivOvalMiddle;
        this.ivOvalRight = ivOvalRight;
        this.ivTick = ivTick;
        this.ivToday = ivToday;
    }

    /** The month cell has no day-name text; its root stands in the second slot. */
    public StudyWeekBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout layout,
            @NonNull ImageView ivOval, @NonNull ImageView ivOvalLeft, @NonNull ImageView ivOvalMiddle,
            @NonNull ImageView ivOvalRight, @NonNull ImageView ivTick, @NonNull ImageView ivToday,
            byte kind) {
        this.kind = kind;
        this.rootView = rootView;
        this.exSevenDayText = null;
        this.ivOval = ivOval;
        this.ivOvalLeft = ivOvalLeft;
        this.ivOvalMiddle = ivOvalMiddle;
        this.ivOvalRight = ivOvalRight;
        this.ivTick = ivTick;
        this.ivToday = ivToday;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }
}
