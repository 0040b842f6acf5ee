package unnamed

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback

/**
 * Result callback of a screen's activity launcher; kind picks the screen. Kind 27: DiscoverFragment
 * gets back from writing a post; a post that was sent (RESULT_OK) makes the page on show reload,
 * as a second tap on its tab does. Kinds of other screens land in the else branch until their
 * screen adds its own branch.
 */
class ActivityResultHandler(val owner: Any, val kind: Int) : ActivityResultCallback<Any> {

    constructor(owner: Any, kind: Byte) : this(owner, kind.toInt())

    override fun onActivityResult(result: Any) {
        when (kind) {
            27 -> {
                val fragment = owner as DiscoverFragment
                if ((result as? ActivityResult)?.resultCode != Activity.RESULT_OK) return
                val binding = fragment.binding ?: return
                ClickDispatcher(9.toByte(), binding.viewPager2.currentItem, fragment).onClick(binding.root)
            }
            else -> Unit
        }
    }
}
