package unnamed

import androidx.activity.OnBackPressedCallback

// The back dispatcher's callback list (OnBackPressedDispatcher.callbacks): callbacks are added
// at the end and dispatch walks it from the end, so the newest enabled callback wins.
class ListDeque : java.util.ArrayList<OnBackPressedCallback>() {
    fun addLast(element: OnBackPressedCallback) {
        add(element)
    }

    fun length(): Int = size
}
