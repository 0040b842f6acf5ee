package unnamed

import androidx.viewbinding.ViewBinding
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import com.renvenia.tac.R

/**
 * Views of fragment_login_identity: one button per role.
 */
class LoginIdentityBinding(
    private val rootView: LinearLayout,
    @JvmField val btnStudent: Button,
    @JvmField val btnParent: Button,
    @JvmField val btnTeacher: Button,
    @JvmField val btnInstitution: Button,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): LoginIdentityBinding {
            val root = inflater.inflate(R.layout.fragment_login_identity, null, false) as LinearLayout
            return LoginIdentityBinding(
                root,
                root.findViewById<Button>(R.id.btnStudent)!!,
                root.findViewById<Button>(R.id.btnParent)!!,
                root.findViewById<Button>(R.id.btnTeacher)!!,
                root.findViewById<Button>(R.id.btnInstitution)!!,
            )
        }
    }
}

/**
 * The first registration step (RegisterStep.IDENTITY): the user picks student, parent, teacher or
 * institution; RoleSelectionRunnable stores the role on RegisterActivity and shows the role's next
 * step.
 */
class ChooseRoleFragment : BaseViewBindingFragment<LoginIdentityBinding>() {

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): LoginIdentityBinding =
        LoginIdentityBinding.inflate(inflater)

    override fun initListener() {
        val b = binding ?: return
        // RoleSelectionRunnable types: 0 teacher, 1 parent, 2 student, any other institution.
        AppCommonUtils.setScaleClickListener(b.btnTeacher, 0.96f) { RoleSelectionRunnable(this, 0).run() }
        AppCommonUtils.setScaleClickListener(b.btnParent, 0.96f) { RoleSelectionRunnable(this, 1).run() }
        AppCommonUtils.setScaleClickListener(b.btnStudent, 0.96f) { RoleSelectionRunnable(this, 2).run() }
        AppCommonUtils.setScaleClickListener(b.btnInstitution, 0.96f) { RoleSelectionRunnable(this, 3).run() }
    }
}

/** The identity step under the name RegisterActivity uses. */
typealias LoginIdentityFragment = ChooseRoleFragment
