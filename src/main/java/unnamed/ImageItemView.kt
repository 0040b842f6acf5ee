package unnamed

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * A view holding one image of a list; a tap on it loads the image's url into its image view
 * with a white placeholder (ClickActionListener kind 14).
 */
class ImageItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs)
