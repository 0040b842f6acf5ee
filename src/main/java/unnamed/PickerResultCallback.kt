package unnamed

/**
 * Hands the value chosen in a picker dialog (a date "yyyy-MM-dd" or a time "HH:mm") to onResult.
 */
class PickerResultCallback(private val onResult: (String) -> Any?) {
    fun onResult(value: String) {
        onResult.invoke(value)
    }
}
