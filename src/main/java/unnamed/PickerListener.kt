package unnamed

/**
 * Receives the date chosen in DatePickerDialog: year, month (1-12), the text "year-month-day"
 * and the day of the month.
 */
interface PickerListener {
    fun onDateSelected(year: Int, month: Int, dateText: String, day: Int)
}
