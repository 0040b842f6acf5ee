/*
 * Screen where the student picks a sex. A tap on either option goes to SexClickAction, which gets
 * this fragment and the option's index. initData creates a UserViewModel scoped to this fragment
 * but keeps it only in a local, and onCreate only logs.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider

class StudentSexFragment : BaseViewBindingFragment<LoginSelectSexBinding>() {
    companion object {
        private const val TAG = "ChooseSchoolFragment"
    }


    override fun getViewBinding(
        inflater: LayoutInflater,container: ViewGroup?
    ) = LoginSelectSexBinding.inflate(inflater)


    override fun initData() {
        val authViewModel = ViewModelProvider(this)[UserViewModel::class.java]
    }

    override fun initListener() {
        // The click listeners are set only if binding is non-null at this point. If it is null,
        // neither option responds to taps.
        binding?.let {
            // Both options use a 0.94 press scale. The male option passes 0 and the female option
            // passes 1 to SexClickAction.
            AppCommonUtils.setScaleClickListener(it.llMale, 0.94f, SexClickAction(this, 0))
        }
        binding?.let {
            AppCommonUtils.setScaleClickListener(it.llFemale, 0.94f, SexClickAction(this, 1))
        }
    }

    override fun initView() {


    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        Logger3.i(TAG,"onCreate. ")


    }

}
