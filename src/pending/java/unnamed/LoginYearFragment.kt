package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import com.renvenia.tac.R
import com.renvenia.tac.ui.login.RegisterActivity
import com.wiser.pickerview.YearWheelView
import kotlinx.coroutines.launch

class LoginYearFragment : BaseViewBindingFragment<FragmentLoginYearBinding>() {
    var userViewModel: UserViewModel? = null



    @Override
    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentLoginYearBinding? {
        // Inflated without a parent, so the root gets no layout params from a container.
        val view = inflater.inflate(R.layout.fragment_login_year, null, false)
        // Tracks the id of the first required view that is missing
        var id = R.id.btnGo
        val btnGo = ViewLookup.findChildView(R.id.btnGo, view) as Button?
        if (btnGo != null) {
            id = R.id.wheelView
            val wheelView = ViewLookup.findChildView(R.id.wheelView, view) as YearWheelView?
            if (wheelView != null) {
                return FragmentLoginYearBinding(view as LinearLayout, btnGo, wheelView)
            }
        }
        // Reached when either view is missing; id names the first one not found. null is returned
        // only if fail returns.
        ThrowHelper.fail("Missing required view with ID: " + view.resources.getResourceName(id))
        return null
    }

    @Override
    override fun initData() {
    }

    @Override
    override fun initListener() {
        // With no binding, btnGo gets no click listener.
        binding?.let {
            AppCommonUtils.setScaleClickListener(
                it.btnGo, 0.96f,
                LoginYearAction(this, 0)
            )
        }
    }

    @Override
    override fun initView() {
        val store = viewModelStore
        val factory = ViewModelDefaults.defaultFactory(this)
        val extras = ViewModelDefaults.defaultExtras(this)
        val provider = ViewModelResolver(store, factory, extras)
        val modelClass = UserViewModel::class
        val qualifiedName = modelClass.qualifiedName
        // qualifiedName is null for local and anonymous classes, and those fall through to the
        // failure below.
        if (qualifiedName != null) {
            // The key is the prefix plus the class name, so every lookup of UserViewModel in this
            // store uses the same key.
            userViewModel = provider.resolve(
                modelClass,
                "androidx.lifecycle.ViewModelProvider.DefaultKey:" + qualifiedName
            ) as UserViewModel

            // The wheel is set up only after the view model resolves; a null binding skips this
            // setup without error.
            binding?.wheelView?.r(2021, 2028);
            binding?.wheelView?.q(2025);
            binding?.wheelView?.setOnWheelChangedListener(CommonListener(11))
            return
        }
        ArgumentChecks.fail("Local and anonymous classes can not be ViewModels")
    }


    fun submitSelectedYear(activity: RegisterActivity) {
        // If binding or wheelView is null, toString yields the text "null", and that is what gets
        // submitted.
        val selectedYear = binding?.wheelView?.getSelectedYear().toString();
        CompatUtils.getOrCreateScope(getLifecycle()).launch(
            block = SubmitYearBlock(this, activity, selectedYear, null)
        )
    }
}
