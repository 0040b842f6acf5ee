package unnamed

import com.renvenia.tac.model.bean.exam.ComboTestListItem

/**
 * Row taps of a screen's list; kind names the screen. 16: a paper row of SubjectListFragment3
 * (fragment is the screen): the combo test of that paper opens.
 */
class FragmentCallback(
    @JvmField val fragment: Any,
    @JvmField val kind: Int
) : AdapterListener {

    override fun onItemClick(position: Int) {
        when (kind) {
            16 -> {
                val screen = fragment as SubjectListFragment3
                val item = screen.adapter?.items?.getOrNull(position) as? ComboTestListItem ?: return
                EquationBitmapRenderer.startComboExam(item.id, screen.requireContext())
            }
            else -> Logger3.warn("FragmentCallback", "no action for kind $kind")
        }
    }
}
