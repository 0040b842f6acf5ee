package unnamed;

import androidx.viewbinding.ViewBinding;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

/**
 * Binding of layout_calendar_legend, the row of seven week-day labels included above the month
 * calendars. ScheduleMineActivity tags it with kind 3; MonthlyDataActivity leaves kind 0.
 */
public final class LegendLayoutBinding implements ViewBinding {
    public final int kind;

    @NonNull
    private final LinearLayout rootView;

    public LegendLayoutBinding(@NonNull LinearLayout rootView) {
        this(rootView, 0);
    }

    public LegendLayoutBinding(@NonNull LinearLayout rootView, int kind) {
        this.kind = kind;
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
