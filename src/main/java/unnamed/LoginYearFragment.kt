/*
 * Lets the user pick a year on a wheel and submit it. getViewBinding inflates the layout and
 * builds the binding, or throws when a required view is absent. initView creates the view model
 * and sets up the wheel, and initListener attaches the button's click handler. Both of these read
 * binding through a safe call, so they do nothing when no binding exists. submitSelectedYear reads
 * the wheel's year as text and launches SubmitYearBlock with the fragment, the activity and that
 * text.
 */
package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import androidx.lifecycle.ViewModelProvider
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
        // The view is inflated with no parent, so the container's layout params are not applied to
        // the root.
        val view = inflater.inflate(R.layout.fragment_login_year, null, false)
        // Tracks the id of the first required view that is missing
        var id = R.id.btnGo
        val btnGo = ViewLookup.findChildView(R.id.btnGo, view) as Button?
        if (btnGo != null) {
            // id changes only after btnGo is found, so a missing btnGo reports btnGo and a missing
            // wheelView reports wheelView.
            id = R.id.wheelView
            val wheelView = ViewLookup.findChildView(R.id.wheelView, view) as YearWheelView?
            if (wheelView != null) {
                // The root must be a LinearLayout, or this cast throws ClassCastException instead
                // of the missing-view error.
                return FragmentLoginYearBinding(view as LinearLayout, btnGo, wheelView)
            }
        }
        // Reached when either view is missing; id names the first one not found.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    @Override
    override fun initData() {
    }

    @Override
    override fun initListener() {
        binding?.let {
            AppCommonUtils.setScaleClickListener(
                it.btnGo, 0.96f,
                LoginYearAction(this, 0)
            )
        }
    }

    @Override
    override fun initView() {
        // The provider is given this fragment, so the view model is scoped to it and not to the
        // host activity.
        userViewModel = ViewModelProvider(this)[UserViewModel::class.java]
        run {
            binding?.wheelView?.r(2021, 2028);
            binding?.wheelView?.q(2025);
            binding?.wheelView?.setOnWheelChangedListener(CommonListener(11))
        }
    }


    fun submitSelectedYear(activity: RegisterActivity) {
        val selectedYear = binding?.wheelView?.getSelectedYear().toString();
        // The coroutine runs in a scope taken from this fragment's lifecycle.
        CompatUtils.getOrCreateScope(lifecycle).launch(
            block = SubmitYearBlock(this, activity, selectedYear, null)
        )
    }
}
