/*
 * Pairs an option's container view with its index string and selection flag.
 */
package unnamed

import android.view.View

data class OptionRow(
    val index: String,
    val container: View,
    var isSelected: Boolean = false
) {
    constructor(container: View, index: String) : this(index, container, false)
}
