package unnamed

import com.renvenia.tac.model.bean.exam.ComboTestListItem

/**
 * Combo taps of a screen's list; kind names the screen. 17: a combo of
 * ParentCheckChildExamFragment opens its detail page.
 */
class FragmentItemAction(
    @JvmField val fragment: Any,
    @JvmField val kind: Int
) : (ComboTestListItem) -> Unit {

    override fun invoke(item: ComboTestListItem) {
        when (kind) {
            17 -> {
                val context = (fragment as ParentCheckChildExamFragment).context ?: return
                ComboHelper.startComboDetailActivity(context, item.id.toString())
            }
            else -> Logger3.warn("FragmentItemAction", "no action for kind $kind")
        }
    }
}
