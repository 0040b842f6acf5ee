package unnamed

import android.view.View

/**
 * Taps on the guest check-in rank. Kind 0 (the personal header) leads to login, since a guest
 * has no summary; kind 1 closes the "rank up" panel.
 */
class CheckInRankClickListener(val fragment: CheckInRankFragment2, val kind: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (kind) {
            0 -> AppCallbacks.startLoginActivity(-1, fragment.requireContext())
            else -> fragment.binding?.showSuccess?.visibility = View.GONE
        }
    }
}
