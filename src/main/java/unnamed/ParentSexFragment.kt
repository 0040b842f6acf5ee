/*
 * Login fragment for choosing a sex. It inflates its view binding and gets a UserViewModel scoped
 * to itself in initData. initListener hooks the two option views up to SexClickAction.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider

class ParentSexFragment : BaseVbFragment<LoginSelectSexBinding>() {

    lateinit var userViewModel: UserViewModel

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): LoginSelectSexBinding? {
        return LoginSelectSexBinding.inflate(inflater)
    }
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LogUtil.i("ChooseSchoolFragment", "onCreate. ")
    }
    
    override fun initData() {
        // ViewModelProvider(this) ties the ViewModel to this fragment, so it survives
        // configuration changes but is not shared with the activity.
        userViewModel = ViewModelProvider(this)[UserViewModel::class.java]
    }
    
    override fun initView() {
    }
    
    override fun initListener() {
        // Both options scale to 0.94 on press. SexClickAction gets 0 for llMale and 1 for
        // llFemale. With a null binding, no listener is attached.
        binding?.llMale?.let {
            AppCommonUtils.setScaleClickListener(it, 0.94f, SexClickAction(this, 0))
        }
        binding?.llFemale?.let {
            AppCommonUtils.setScaleClickListener(it, 0.94f, SexClickAction(this, 1))
        }
    }
}
