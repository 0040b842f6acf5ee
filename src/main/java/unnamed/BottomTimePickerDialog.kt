package unnamed

import android.content.Context
import android.view.View
import android.widget.TextView
import com.renvenia.tac.R
import com.wiser.pickerview.time.TimePickerView
import java.util.Locale

/**
 * Bottom time dialog of the schedule form (dialog_time_picker_v2). The owner sets the content
 * view and wires the hour and minute wheels; the wheels report here (onTimeSelected) and the
 * confirm button (onClick) hands timeText ("HH:mm") to resultCallback and closes the dialog.
 */
class BottomTimePickerDialog(context: Context, themeResId: Int) : ThemedDialog(context, themeResId),
    TimePickerView.OnTimeSelectedListener, View.OnClickListener {

    @JvmField
    var timePicker: TimePickerView? = null

    @JvmField
    var hour: Int = 0

    @JvmField
    var minute: Int = 0

    @JvmField
    var timeText: String = ""

    @JvmField
    var resultCallback: PickerResultCallback? = null

    /** Puts hour and minute on the wheels and into timeText. */
    fun refreshTime() {
        timeText = String.format(Locale.getDefault(), "%02d:%02d", hour, minute)
        timePicker?.setSelectedHour(hour)
        timePicker?.setSelectedMinute(minute)
    }

    override fun onTimeSelected(hour: Int, minute: Int) {
        this.hour = hour
        this.minute = minute
        timeText = String.format(Locale.getDefault(), "%02d:%02d", hour, minute)
    }

    override fun onClick(v: View) {
        resultCallback?.onResult(timeText)
        dismiss()
    }
}
