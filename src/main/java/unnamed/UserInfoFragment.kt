package unnamed

import androidx.fragment.app.Fragment
import com.renvenia.tac.model.bean.post.UserInfoBean

/**
 * A user's profile page: CoroutineLauncher loads the profile of userId through userViewModel.
 */
abstract class UserInfoFragment : Fragment() {
    abstract val userViewModel: StudyCenterViewModel
    abstract val userId: String

    /** Shows the profile CoroutineLauncher loaded (FlowResultCollector kind 4). */
    abstract fun showUserInfo(info: UserInfoBean)
}
