package unnamed

import com.wiser.pickerview.WheelPicker

/**
 * Wheel-change listener of the registration's year wheel (kind 11): the wheel keeps its own
 * selection, which the step reads on submit, so a change is only logged.
 */
class CommonListener(private val kind: Int) : WheelPicker.OnWheelChangeListener<Int> {

    override fun onWheelSelected(item: Int, position: Int) {
        Logger3.info("CommonListener", "kind $kind selected $item at $position")
    }
}
