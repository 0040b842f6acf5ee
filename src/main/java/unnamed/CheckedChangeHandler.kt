package unnamed

import android.widget.CompoundButton
import com.renvenia.tac.ui.institution.activity.InstitutionComboCommitDetailActivity
import com.renvenia.tac.ui.user_center.activity.DeleteUserActivity

/**
 * A checkbox change; kind 2: DeleteUserActivity's confirmation box enables the delete button only
 * while it is checked; kind 3: InstitutionComboCommitDetailActivity's "All" box selects the students
 * who have not submitted, and the remind button counts them and is enabled while it is checked.
 */
class CheckedChangeHandler(private val target: Any, private val kind: Byte) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        when (kind.toInt()) {
            2 -> (target as DeleteUserActivity).binding.btnLogout.isEnabled = isChecked
            3 -> (target as InstitutionComboCommitDetailActivity).refreshReminderButton()
            else -> Logger3.warn("CheckedChangeHandler", "no action for kind $kind")
        }
    }
}
