package unnamed

/**
 * An owner of ClickRouter2 kind 10: a tap on an option row hands it the option's text.
 */
fun interface OptionPicker {
    fun onOptionSelected(option: String)
}
