package unnamed

import android.app.Activity
import androidx.activity.ComponentActivity
import com.renvenia.base_library.widget.head.TacHeader

/**
 * Joins a screen's TacHeader to the screen: the header's back icon acts as the back key.
 */
object HeaderBinder {

    @JvmStatic
    fun bind(header: TacHeader, activity: Activity) {
        header.views.backIcon.setOnClickListener {
            if (activity is ComponentActivity) {
                activity.onBackPressedDispatcher.onBackPressed()
            } else {
                activity.finish()
            }
        }
    }

    /** Same as bind. */
    @JvmStatic
    fun bindHeader(header: TacHeader, activity: Activity) = bind(header, activity)

    /** Same as bind. */
    @JvmStatic
    fun bindBack(header: TacHeader, activity: Activity) = bind(header, activity)

    /** Same as bind. */
    @JvmStatic
    fun initHeader(header: TacHeader, activity: Activity) = bind(header, activity)
}
