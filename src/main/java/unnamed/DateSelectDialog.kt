package unnamed

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import com.renvenia.tac.R
import com.wiser.pickerview.DatePickerView
import java.time.LocalDate

/**
 * Bottom date dialog of the schedule form (dialog_date_picker_v2): year, month and day wheels
 * with their unit labels. The confirm button hands the date as "yyyy-MM-dd" to resultCallback
 * and closes the dialog. dateChanged is set once a wheel moved.
 */
class DateSelectDialog(context: Context) : ThemedDialog(context, R.style.BaseDialogTheme) {

    @JvmField
    var datePicker: DatePickerView? = null

    @JvmField
    var dateChanged: Boolean = false

    @JvmField
    var resultCallback: PickerResultCallback? = null

    private var date: LocalDate = LocalDate.now()

    init {
        window?.setWindowAnimations(R.style.BottomDialogStyle)
        setContentView(R.layout.dialog_date_picker_v2)
        window?.let {
            val params = it.attributes
            params.width = DisplayUtils.getMinScreenSize(context)
            it.attributes = params
            it.setGravity(Gravity.BOTTOM)
        }
        val picker = findViewById<DatePickerView>(R.id.datePicker)
        datePicker = picker
        if (picker != null) {
            // The wheels and their unit labels appear in the order they are added.
            picker.addView(picker.a)
            picker.d = unitLabel(picker, R.string.date_picker_unit_year)
            picker.addView(picker.b)
            picker.e = unitLabel(picker, R.string.date_picker_unit_month)
            picker.addView(picker.c)
            picker.f = unitLabel(picker, R.string.date_picker_unit_day)
            picker.setNormalItemTextColor(context.getColor(R.color.color_00376b))
            picker.setOnDateSelectedListener { year, month, day ->
                dateChanged = true
                date = LocalDate.of(year, month, day)
            }
        }
        findViewById<TextView>(R.id.ivConfirm)?.setOnClickListener {
            resultCallback?.onResult(date.toString())
            dismiss()
        }
    }

    private fun unitLabel(picker: DatePickerView, textRes: Int): TextView {
        val label = AppCompatTextView(picker.context)
        val params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        params.gravity = Gravity.CENTER_VERTICAL
        label.layoutParams = params
        label.setPadding(10, 0, 30, 0)
        label.setText(textRes)
        label.textSize = 20.0f
        picker.addView(label)
        return label
    }

    /** Shows localDate on the wheels; it is the result until a wheel moves. */
    fun setDate(localDate: LocalDate) {
        date = localDate
        datePicker?.setSelectedYear(localDate.year)
        datePicker?.setSelectedMonth(localDate.monthValue)
        datePicker?.setSelectedDay(localDate.dayOfMonth)
    }
}
