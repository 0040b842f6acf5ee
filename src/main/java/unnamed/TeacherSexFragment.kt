package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onStart

/**
 * The teacher's sex step of registration (RegisterStep.TEACHER_SEX): the chosen gender goes with the
 * teacher verification call, and InstitutionVerifyCollector stores the result and shows the
 * success dialog.
 */
class TeacherSexFragment : BaseVbFragment<LoginSelectSexBinding>() {

    lateinit var mLoginViewModel: UserViewModel

    /** Runs before the verification call (e.g. to show progress); none by default. */
    var getAccountInfoCaller: (() -> Unit)? = null

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): LoginSelectSexBinding =
        LoginSelectSexBinding.inflate(inflater)

    override fun initData() {
        mLoginViewModel = ViewModelProvider(this)[UserViewModel::class.java]
    }

    override fun initListener() {
        binding?.llMale?.let { AppCommonUtils.setScaleClickListener(it, 0.94f, SexClickAction(this, 0)) }
        binding?.llFemale?.let { AppCommonUtils.setScaleClickListener(it, 0.94f, SexClickAction(this, 1)) }
    }

    suspend fun registerTeacher(gender: Int) {
        flow { emit(mLoginViewModel.registerTeacher(gender)) }
            .onStart { showLoading() }
            .catch {
                hideLoading()
                ToastUtils.show(0, it.message)
            }
            .collect(InstitutionVerifyCollector(gender, this))
    }
}
