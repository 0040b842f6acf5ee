package unnamed

import android.view.View

/**
 * Click handlers by kind. 13: "view answer" of a short-answer question page runs
 * ViewClickDispatcher kind 13 (records the answer "1" and shows the question again with its
 * analysis). 3: taps on a topic's expand area are taken without action, so they do not reach the
 * row.
 */
class ClickCallback(private val target: Any?, private val kind: Int) : View.OnClickListener {

    constructor(kind: Byte) : this(null, kind.toInt())

    override fun onClick(v: View?) {
        when (kind) {
            13 -> ViewClickDispatcher(target!!, 13).onClick(v)
            else -> {}
        }
    }
}
