/*
 * Tab title with colors and images for the normal and selected states.
 */
package unnamed

public data class TabEntity @JvmOverloads constructor(
   var title: String? = null,
   var normalColor: Int = 0,
   var selectedColor: Int = 0,
   var normalImage: Int = 0,
   var selectedImage: Int = 0,
)
