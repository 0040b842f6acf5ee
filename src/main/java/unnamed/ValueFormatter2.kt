package unnamed

/**
 * Turns a chart axis value into its label (MultiDispatchCallback kinds 0 and 3 label the x axis by
 * date). formatValue is the name the axis renderer calls.
 */
interface ValueFormatter2 {
    fun formatLabel(value: Float): String

    fun formatValue(value: Float): String = formatLabel(value)
}
