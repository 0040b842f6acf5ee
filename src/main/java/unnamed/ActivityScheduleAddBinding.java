/*
 * Holds the views of a form with a content field, start and end date and time pickers, seven
 * weekday labels and a submit button. The constructor stores each view in its field of the same
 * name, and getRoot returns the top LinearLayout. Unlike the other bindings here, rootView is
 * public, so the root is reachable through the field as well as through getRoot.
 */
package unnamed;

import androidx.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.renvenia.base_library.widget.head.TacHeader;

/**
 * Views of activity_schedule_add, built by ScheduleAddActivity.
 */
public final class ActivityScheduleAddBinding implements ViewBinding {
    /**
     * Public, so it gives the same object as getRoot.
     */
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final Button btnSubmit;

    @NonNull
    public final EditText etContent;

    /**
     * The four ll fields are rows, each paired by name with a tv field that shows its value. A
     * click target and its display are separate fields, so both must be handled when the value
     * changes.
     */
    @NonNull
    public final LinearLayout llEndDate;

    @NonNull
    public final LinearLayout llEndTime;

    @NonNull
    public final LinearLayout llStartDate;

    @NonNull
    public final LinearLayout llStartTime;

    @NonNull
    public final TacHeader tacHeader;

    @NonNull
    public final TextView tvEndDate;

    @NonNull
    public final TextView tvEndTime;

    /**
     * One of seven weekday TextViews held as separate fields, not as a list. Code that treats the
     * days as a group must list all seven itself.
     */
    @NonNull
    public final TextView tvFriday;

    @NonNull
    public final TextView tvMonday;

    @NonNull
    public final TextView tvSaturday;

    @NonNull
    public final TextView tvStartDate;

    @NonNull
    public final TextView tvStartTime;

    @NonNull
    public final TextView tvSunday;

    @NonNull
    public final TextView tvThursday;

    @NonNull
    public final TextView tvTuesday;

    @NonNull
    public final TextView tvWednesday;

    /**
     * After rootView, the parameters run in alphabetical order of field name. Eleven of them are
     * TextViews, so a positional mix-up such as passing tvMonday where tvFriday belongs compiles
     * and wires the wrong day.
     */
    public ActivityScheduleAddBinding(@NonNull LinearLayout rootView, @NonNull Button btnSubmit,
            @NonNull EditText etContent, @NonNull LinearLayout llEndDate,
            @NonNull LinearLayout llEndTime, @NonNull LinearLayout llStartDate,
            @NonNull LinearLayout llStartTime, @NonNull TacHeader tacHeader,
            @NonNull TextView tvEndDate, @NonNull TextView tvEndTime, @NonNull TextView tvFriday,
            @NonNull TextView tvMonday, @NonNull TextView tvSaturday,
            @NonNull TextView tvStartDate, @NonNull TextView tvStartTime,
            @NonNull TextView tvSunday, @NonNull TextView tvThursday, @NonNull TextView tvTuesday,
            @NonNull TextView tvWednesday) {
        this.rootView = rootView;
        this.btnSubmit = btnSubmit;
        this.etContent = etContent;
        this.llEndDate = llEndDate;
        this.llEndTime = llEndTime;
        this.llStartDate = llStartDate;
        this.llStartTime = llStartTime;
        this.tacHeader = tacHeader;
        this.tvEndDate = tvEndDate;
        this.tvEndTime = tvEndTime;
        this.tvFriday = tvFriday;
        this.tvMonday = tvMonday;
        this.tvSaturday = tvSaturday;
        this.tvStartDate = tvStartDate;
        this.tvStartTime = tvStartTime;
        this.tvSunday = tvSunday;
        this.tvThursday = tvThursday;
        this.tvTuesday = tvTuesday;
        this.tvWednesday = tvWednesday;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
