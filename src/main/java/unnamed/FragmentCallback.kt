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
                // On the institution's combo list the paper opens for review (ActionDispatcher2 kind 12).
                if (screen.activity is com.renvenia.tac.ui.institution.activity.InstitutionComboListActivity) return run { ActionDispatcher2(screen, 12).invoke(item.id) }
                EquationBitmapRenderer.startComboExam(item.id, screen.requireContext())
            }
            else -> Logger3.warn("FragmentCallback", "no action for kind $kind")
        }
    }
}
