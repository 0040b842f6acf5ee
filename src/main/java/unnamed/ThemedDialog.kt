package unnamed

import android.content.Context
import androidx.appcompat.app.AppCompatDialog

/**
 * A dialog with the given theme (the app passes its dialog styles).
 */
open class ThemedDialog(context: Context, themeResId: Int) : AppCompatDialog(context, themeResId)
