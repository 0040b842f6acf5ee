/*
 * Screen for entering a new schedule entry. getViewBinding inflates the layout and checks that
 * every required child view exists. initListener attaches a ScheduleClickListener to each date
 * row, time row, weekday chip and the submit button, telling them apart by a byte code. initView
 * reads the user id and fills the shared scheduleInfo frequency map with seven entries set to
 * false. showDatePicker and showTimePicker turn a proposed text into a starting value, falling
 * back to the current date or time, set up a dialog, and pass the caller's function to it inside a
 * PickerResultCallback.
 */
package com.renvenia.tac.ui.student.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.renvenia.base_library.widget.head.TacHeader;
import com.renvenia.tac.R;
import com.renvenia.tac.model.bean.study.ScheduleInfo;
import com.wiser.pickerview.DatePickerView;
import com.wiser.pickerview.time.HourPicker;
import com.wiser.pickerview.time.TimePickerView;

import java.time.LocalDate;
import java.time.LocalTime;
import java.time.Year;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

import androidx.lifecycle.ViewModelProvider;

import unnamed.ActivityScheduleAddBinding;
import unnamed.AppCommonUtils;
import unnamed.BaseActivity;
import unnamed.BottomTimePickerDialog;
import unnamed.CommonUtils;
import unnamed.DateSelectDialog;
import unnamed.ThrowHelper;
import unnamed.HeaderBinder;
import unnamed.PickerResultCallback;
import unnamed.ScheduleClickListener;
import unnamed.StudyCenterViewModel;
import unnamed.DisplayUtils;
import unnamed.SystemBarUtils;
import unnamed.TacAccountManager;
import androidx.viewbinding.ViewBinding;
import unnamed.ViewFinder;

/**
 * Holds the state that the listeners and pickers share: the view model, the user id taken from the
 * launching intent, and one mutable scheduleInfo.
 */
public final class ScheduleAddActivity extends BaseActivity {
    /**
     * Assigned in initViewModel; stays null until that method runs.
     */
    public StudyCenterViewModel viewModel;
    /**
     * Comes from the intent extra "extra_user_id"; getStringExtra gives null when the extra is
     * absent.
     */
    public String userId;
    /**
     * The reference is final but the contents can change; the LinkedHashMap keeps keys in
     * insertion order, so the day keys added in initView iterate in the order they were put.
     */
    public final ScheduleInfo scheduleInfo = new ScheduleInfo("", "", "", "", "",
            new LinkedHashMap(), "");
    public static final int DEFAULT_INDEX = 0;

    @Override
    public final ViewBinding getViewBinding(LayoutInflater layoutInflater) {
        View view = layoutInflater.inflate(R.layout.activity_schedule_add, null, false);
        int id;
        missingId:
        {
            id = R.id.btnSubmit;
            Button btnSubmit = (Button) ViewFinder.findChildView(R.id.btnSubmit, view);
            if (btnSubmit == null) {
                break missingId;
            }
            id = R.id.et_content;
            EditText etContent = (EditText) ViewFinder.findChildView(R.id.et_content, view);
            if (etContent == null) {
                break missingId;
            }
            id = R.id.llEndDate;
            LinearLayout llEndDate = (LinearLayout) ViewFinder.findChildView(R.id.llEndDate, view);
            if (llEndDate == null) {
                break missingId;
            }
            id = R.id.llEndTime;
            LinearLayout llEndTime = (LinearLayout) ViewFinder.findChildView(R.id.llEndTime, view);
            if (llEndTime == null) {
                break missingId;
            }
            id = R.id.llStartDate;
            LinearLayout llStartDate = (LinearLayout) ViewFinder.findChildView(R.id.llStartDate, view);
            if (llStartDate == null) {
                break missingId;
            }
            id = R.id.llStartTime;
            LinearLayout llStartTime = (LinearLayout) ViewFinder.findChildView(R.id.llStartTime, view);
            if (llStartTime == null) {
                break missingId;
            }
            id = R.id.tacHeader;
            TacHeader tacHeader = (TacHeader) ViewFinder.findChildView(R.id.tacHeader, view);
            if (tacHeader == null) {
                break missingId;
            }
            id = R.id.tvEndDate;
            TextView tvEndDate = (TextView) ViewFinder.findChildView(R.id.tvEndDate, view);
            if (tvEndDate == null) {
                break missingId;
            }
            id = R.id.tvEndTime;
            TextView tvEndTime = (TextView) ViewFinder.findChildView(R.id.tvEndTime, view);
            if (tvEndTime == null) {
                break missingId;
            }
            id = R.id.tvFriday;
            TextView tvFriday = (TextView) ViewFinder.findChildView(R.id.tvFriday, view);
            if (tvFriday == null) {
                break missingId;
            }
            id = R.id.tvMonday;
            TextView tvMonday = (TextView) ViewFinder.findChildView(R.id.tvMonday, view);
            if (tvMonday == null) {
                break missingId;
            }
            id = R.id.tvSaturday;
            TextView tvSaturday = (TextView) ViewFinder.findChildView(R.id.tvSaturday, view);
            if (tvSaturday == null) {
                break missingId;
            }
            id = R.id.tvStartDate;
            TextView tvStartDate = (TextView) ViewFinder.findChildView(R.id.tvStartDate, view);
            if (tvStartDate == null) {
                break missingId;
            }
            id = R.id.tvStartTime;
            TextView tvStartTime = (TextView) ViewFinder.findChildView(R.id.tvStartTime, view);
            if (tvStartTime == null) {
                break missingId;
            }
            id = R.id.tvSunday;
            TextView tvSunday = (TextView) ViewFinder.findChildView(R.id.tvSunday, view);
            if (tvSunday == null) {
                break missingId;
            }
            id = R.id.tvThursday;
            TextView tvThursday = (TextView) ViewFinder.findChildView(R.id.tvThursday, view);
            if (tvThursday == null) {
                break missingId;
            }
            id = R.id.tvTuesday;
            TextView tvTuesday = (TextView) ViewFinder.findChildView(R.id.tvTuesday, view);
            if (tvTuesday == null) {
                break missingId;
            }
            id = R.id.tvWednesday;
            TextView tvWednesday = (TextView) ViewFinder.findChildView(R.id.tvWednesday, view);
            if (tvWednesday == null) {
                break missingId;
            }
            // Reached only when all eighteen children were found; the root is cast to
            // LinearLayout, so a layout with a different root type throws ClassCastException here.
            return new ActivityScheduleAddBinding((LinearLayout) view, btnSubmit, etContent,
                    llEndDate, llEndTime, llStartDate, llStartTime,
                    tacHeader, tvEndDate, tvEndTime, tvFriday, tvMonday,
                    tvSaturday, tvStartDate, tvStartTime, tvSunday, tvThursday,
                    tvTuesday, tvWednesday);
        }
        // Reached only through a break; the message gets the resource name of the id being looked
        // up when it failed, so it names the first missing view rather than all of them.
        ThrowHelper.throwNullPointer("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        return null;
    }

    @Override
    public final void initListener() {
        // Each listener receives this activity and a byte code that selects its action. The codes
        // are not in screen order: start date 0, end date 5, start time 6, end time 7, Monday to
        // Thursday 8 to 11, Friday to Sunday 1 to 3, submit 4.
        HeaderBinder.bind(((ActivityScheduleAddBinding) getBinding()).tacHeader, this);
        ((ActivityScheduleAddBinding) getBinding()).llStartDate.setOnClickListener(new ScheduleClickListener(this, (byte) 0));
        ((ActivityScheduleAddBinding) getBinding()).llEndDate.setOnClickListener(new ScheduleClickListener(this, (byte) 5));
        ((ActivityScheduleAddBinding) getBinding()).llStartTime.setOnClickListener(new ScheduleClickListener(this, (byte) 6));
        ((ActivityScheduleAddBinding) getBinding()).llEndTime.setOnClickListener(new ScheduleClickListener(this, (byte)7));
        // The day chips use a 0.9 scale factor on touch and the submit button uses 0.98; both go
        // through setScaleClickListener instead of setOnClickListener.
        AppCommonUtils.setScaleClickListener(((ActivityScheduleAddBinding) getBinding()).tvMonday, 0.9f, new ScheduleClickListener(this, (byte)8));
        AppCommonUtils.setScaleClickListener(((ActivityScheduleAddBinding) getBinding()).tvTuesday, 0.9f, new ScheduleClickListener(this, (byte)9));
        AppCommonUtils.setScaleClickListener(((ActivityScheduleAddBinding) getBinding()).tvWednesday, 0.9f, new ScheduleClickListener(this, (byte)10));
        AppCommonUtils.setScaleClickListener(((ActivityScheduleAddBinding) getBinding()).tvThursday, 0.9f, new ScheduleClickListener(this, (byte)11));
        AppCommonUtils.setScaleClickListener(((ActivityScheduleAddBinding) getBinding()).tvFriday, 0.9f, new ScheduleClickListener(this, (byte)1));
        AppCommonUtils.setScaleClickListener(((ActivityScheduleAddBinding) getBinding()).tvSaturday, 0.9f, new ScheduleClickListener(this, (byte)2));
        AppCommonUtils.setScaleClickListener(((ActivityScheduleAddBinding) getBinding()).tvSunday, 0.9f, new ScheduleClickListener(this, (byte)3));
        AppCommonUtils.setScaleClickListener(((ActivityScheduleAddBinding) getBinding()).btnSubmit, 0.98f, new ScheduleClickListener(this, (byte)4));
    }

    @Override
    public final void initView() {
        // Read on every call, so a later initView call replaces any earlier value, including with
        // null.
        userId = getIntent().getStringExtra("extra_user_id");
        // Seeds keys "1" to "7" with false, in that order; put on an existing key replaces its
        // value, so calling this again resets every day rather than adding duplicates.
        scheduleInfo.getFrequencyLocal().put("1", false);
        scheduleInfo.getFrequencyLocal().put("2", false);
        scheduleInfo.getFrequencyLocal().put("3", false);
        scheduleInfo.getFrequencyLocal().put("4", false);
        scheduleInfo.getFrequencyLocal().put("5", false);
        scheduleInfo.getFrequencyLocal().put("6", false);
        scheduleInfo.getFrequencyLocal().put("7", false);
    }

    @Override
    public final void initViewModel(Bundle bundle) {
        // The view model is stored under the default key built from its class name
        viewModel = new ViewModelProvider(this).get(StudyCenterViewModel.class);
    }

    @Override
    public final void initStatusBar() {
        // Styles the system bars against the binding's root view using the same color resource the
        // time picker uses for its highlight.
        SystemBarUtils.setSystemBarsStyle(this, ((ActivityScheduleAddBinding) getBinding()).rootView, R.color.color_00376b);
    }

    /**
     * A null or blank proposal skips parsing. Text that fails ISO parsing is split on "-", and
     * exactly three parts are read as year, month and day, so a text with single-digit month or
     * day is still accepted. Any other part count leaves the date null and today is used.
     * Non-numeric parts make parseInt throw, and LocalDate.of throws for an impossible day;
     * neither is caught here.
     */
    public final void showDatePicker(int titleRes, String proposed, Function1 onDateSelected) {
        // Read once per call, so the selectable range spans from one year back to five years ahead
        // of the year the dialog opens in.
        int currentYear = Year.now().getValue();
        LocalDate localDate = null;
        if (proposed != null && !StringsKt.isBlank(proposed)) {
            try {
                localDate = LocalDate.parse(proposed, DateTimeFormatter.ISO_LOCAL_DATE);
            } catch (DateTimeParseException e) {
                // Fall back to a plain year-month-day split when the text is not ISO formatted
                List<String> parts = StringsKt.split(proposed, new String[]{"-"}, false, 0);
                if (parts.size() == 3) {
                    localDate = LocalDate.of(Integer.parseInt(parts.get(0)), Integer.parseInt(parts.get(1)), Integer.parseInt(parts.get(2)));
                }
            }
        }
        // Also covers a null proposal or one that fails the StringsKt.isBlank check.
        if(localDate == null ) {
            // Reached for a null, blank or unparseable proposal, and for a split that did not give
            // exactly three parts.
            localDate = LocalDate.now();
        }
        DateSelectDialog dialog = new DateSelectDialog(this);
        dialog.dateChanged = false;
        TextView tvTitle = dialog.findViewById(R.id.tvTitle);
        if(tvTitle != null) {
            tvTitle.setText(titleRes);
        }
        dialog.dateChanged = false;
        DatePickerView datePicker = dialog.datePicker;
        if (datePicker != null) {
            datePicker.a.r(currentYear - 1, currentYear + 5);
        }
        dialog.dateChanged = false;
        // Called after the year range is passed to the picker, so the starting date is set against
        // that range.
        dialog.setDate(localDate);
        // The caller's function is handed to the dialog wrapped in a PickerResultCallback; this
        // method returns right after show and does not wait for a choice.
        dialog.resultCallback = new PickerResultCallback(onDateSelected);
        dialog.show();
    }

    /**
     * Only a proposal that splits on ":" into exactly two parts is parsed, as hour and minute. For
     * example "9:30" gives 9 and 30, while "09:30:00" gives three parts and falls back to the
     * current time. The values are not range checked here, and non-numeric parts make parseInt
     * throw without being caught.
     */
    public final void showTimePicker(int titleRes, String proposed, Function1 onTimeSelected) {
        Pair<Integer, Integer> currentTime;
        if (proposed != null && !StringsKt.isBlank(proposed)) {
            List<String> parts = StringsKt.split(proposed, new String[]{":"}, false, 0);
            if (parts.size() != 2) {
                LocalTime now = LocalTime.now();
                currentTime = TuplesKt.to(now.getHour(), now.getMinute());
            } else {
                currentTime =  TuplesKt.to(Integer.parseInt((String) parts.get(0)), Integer.parseInt((String) parts.get(1)));
            }
        } else {
            LocalTime now = LocalTime.now();
            currentTime = TuplesKt.to(now.getHour(), now.getMinute());
        }
        // The Pair holds boxed values, which are unboxed through Number to get plain ints.
        int currentHour = ((Number) currentTime.getFirst()).intValue();
        int currentMinute = ((Number) currentTime.getSecond()).intValue();
        // The window animation is set before the content view, and the width and gravity after, so
        // the dialog appears at the bottom at the smaller screen dimension.
        BottomTimePickerDialog dialog = new BottomTimePickerDialog(this, R.style.BaseDialogTheme);
        dialog.timeText = "";
        Window window = dialog.getWindow();
        if(window != null) {
            window.setWindowAnimations(R.style.BottomDialogStyle);
        }
        dialog.setContentView(R.layout.dialog_time_picker_v2);
        Window localWindow = dialog.getWindow();
        if (localWindow != null) {
            WindowManager.LayoutParams localParams = localWindow.getAttributes();
            localParams.width = DisplayUtils.getMinScreenSize(this);
            localWindow.setAttributes(localParams);
            localWindow.setGravity(Gravity.BOTTOM);
        }
        // The view found in the content is also stored on the dialog, and every later access to it
        // is guarded against null.
        TimePickerView timePicker = (TimePickerView) dialog.findViewById(R.id.timePicker);
        dialog.timePicker = timePicker;
        if(timePicker != null) {
            HourPicker hourPicker = timePicker.a;
            // Lay out hour wheel, hour unit, minute wheel and minute unit side by side
            if (hourPicker != null && timePicker.b != null) {
                timePicker.addView(hourPicker);
                timePicker.c = new AppCompatTextView(timePicker.getContext());
                LinearLayout.LayoutParams hourUnitParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                hourUnitParams.gravity = Gravity.CENTER_VERTICAL;
                timePicker.c.setLayoutParams(hourUnitParams);
                // setPadding takes pixels: 10 on the left and 30 on the right, spacing the unit
                // label from the wheel that follows it.
                timePicker.c.setPadding(10, 0, 30, 0);
                timePicker.c.setText(timePicker.getContext().getString(R.string.time_picker_unit_hour));
                // setTextSize with a bare float is read in scaled pixels.
                timePicker.c.setTextSize(20.0f);
                timePicker.c.setTextColor(Color.BLACK);
                timePicker.addView(timePicker.c);
                // The order of addView calls fixes the left-to-right order inside the picker.
                timePicker.addView(timePicker.b);
                timePicker.d = new AppCompatTextView(timePicker.getContext());
                LinearLayout.LayoutParams minuteUnitParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                minuteUnitParams.gravity = Gravity.CENTER_VERTICAL;
                timePicker.d.setLayoutParams(minuteUnitParams);
                timePicker.d.setPadding(10, 0, 30, 0);
                timePicker.d.setText(timePicker.getContext().getString(R.string.time_picker_unit_minute));
                timePicker.d.setTextSize(20.0f);
                timePicker.d.setTextColor(Color.BLACK);
                timePicker.addView(timePicker.d);
                timePicker.setSoundEffect(true);
                timePicker.setSoundEffectResource(R.raw.picker_tick);
            }
        }
        // Uses the dialog's context to read the same color resource used for the status bar.
        int color = dialog.getContext().getColor(R.color.color_00376b);
        if(timePicker != null) {
            timePicker.setNormalItemTextColor(color);
        }
        // The cast to int drops any fraction before the value is widened back to float, so width
        // always holds a whole number.
        float width = (int) CommonUtils.applyDimensionOffset(8.0f, 0.5f, 1);
        if(timePicker != null) {
            timePicker.g = color;
            timePicker.h = width;
            timePicker.f = true;
            timePicker.setSelectedItemTextColor(Color.WHITE);
            timePicker.setLabelTextColor(Color.WHITE);
            timePicker.setWillNotDraw(false);
            timePicker.invalidate();
        }
        // The dialog is first filled with the current time and refreshed. The same fields are then
        // overwritten with the parsed or fallback time and refreshed again, so the final state
        // shows the proposal when it parsed.
        LocalTime now = LocalTime.now();
        dialog.hour = now.getHour();
        dialog.minute = now.getMinute();
        // Zero-pads both fields to two digits, so hour 9 and minute 5 become "09:05"; the copy has
        // the same two elements as the source array.
        String value = String.format(Locale.getDefault(), "%02d:%02d", Arrays.copyOf(new Object[]{Integer.valueOf(dialog.hour), Integer.valueOf(dialog.minute)}, 2));
        dialog.timeText = value;
        dialog.refreshTime();
        if(timePicker != null) {
            // The dialog itself handles both wheel selection and the confirm click, so those
            // events reach it rather than this activity.
            timePicker.setOnTimeSelectedListener(dialog);
        }
        TextView ivConfirm = dialog.findViewById(R.id.ivConfirm);
        if(ivConfirm != null) {
            ivConfirm.setOnClickListener(dialog);
        }
        TextView tvTitle = dialog.findViewById(R.id.tvTitle);
        if(tvTitle != null) {
            tvTitle.setText(titleRes);
        }
        // These values win over the current time set earlier; a proposal such as "25:70" is still
        // padded and shown as "25:70", because nothing here clamps it.
        dialog.hour = currentHour;
        dialog.minute = currentMinute;
        String mint = String.format(Locale.getDefault(), "%02d:%02d", Arrays.copyOf( new Object[]{Integer.valueOf(currentHour), Integer.valueOf(currentMinute)}, 2));
        dialog.timeText = mint;
        dialog.refreshTime();
        // As with the date picker, the caller's function is wrapped and handed over, and the
        // method returns as soon as the dialog is shown.
        dialog.resultCallback = new PickerResultCallback(onTimeSelected);
        dialog.show();
    }
}
