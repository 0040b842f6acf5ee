/*
 * Fragment that binds its layout by hand, fades a status-bar scrim as the page scrolls, and starts
 * a bind flow from either the code row or the bind button. initData registers the result launcher
 * that initListener's clicks use. A returned StudentRelation becomes the current relation, and
 * then a MainActivity host switches to the parent role and refreshes its home tab. onResume
 * repeats the transparent system-bar setup and scrim sizing each time the page comes back.
 */
package unnamed

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.core.view.updateLayoutParams
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.renvenia.tac.MainActivity
import com.renvenia.tac.R
import com.renvenia.tac.model.bean.user.StudentRelation
import kotlinx.coroutines.launch

class ParentNotBindChildFragment : BaseVbFragment<ParentBinding>() {
    private lateinit var viewModel: UserViewModel

    /**
     * Both lazy values are computed once, on first read. statusBarHeight casts activity, so that
     * first read must happen while the fragment is attached.
     */
    private val scrollThreshold by lazy {
        DisplayUtils.dpToPx(0f)
    }

    private val statusBarHeight by lazy {
        DisplayUtils.getStatusBarHeight(activity as Activity)
    }

    private lateinit var bindLauncher: ActivityResultLauncher<Unit>

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        // Each required view is checked in turn. flFox and flTip must exist but are not passed
        // into ParentBinding.
        val view = inflater.inflate(R.layout.parent_fragment1_not_bind_child, null, false)
        // 记录当前查找的控件id，缺失时用于报错
        var id = R.id.btnBind
        val btnBind = ViewBindingUtils.findChildViewById(R.id.btnBind, view) as Button?
        if (btnBind != null) {
            id = R.id.edtPhone
            val edtPhone = ViewBindingUtils.findChildViewById(R.id.edtPhone, view) as EditText?
            if (edtPhone != null) {
                id = R.id.flFox
                if ((ViewBindingUtils.findChildViewById(R.id.flFox, view) as LinearLayout?) != null) {
                    id = R.id.flTip
                    if ((ViewBindingUtils.findChildViewById(R.id.flTip, view) as TextView?) != null) {
                        id = R.id.llCodeLayout
                        val llCodeLayout = ViewBindingUtils.findChildViewById(R.id.llCodeLayout, view) as LinearLayout?
                        if (llCodeLayout != null) {
                            id = R.id.nestedScrollView
                            val nestedScrollView =
                                ViewBindingUtils.findChildViewById(R.id.nestedScrollView, view) as NestedScrollView?
                            if (nestedScrollView != null) {
                                id = R.id.status_bar_scrim
                                val statusBarScrim = ViewBindingUtils.findChildViewById(R.id.status_bar_scrim, view)
                                if (statusBarScrim != null) {
                                    id = R.id.top_view_parent
                                    val topViewParent = ViewBindingUtils.findChildViewById(R.id.top_view_parent, view)
                                    if (topViewParent != null) {
                                        id = R.id.tvCode
                                        val tvCode = ViewBindingUtils.findChildViewById(R.id.tvCode, view) as TextView?
                                        if (tvCode != null) {
                                            return ParentBinding(
                                                view as FrameLayout,
                                                btnBind,
                                                edtPhone,
                                                llCodeLayout,
                                                nestedScrollView,
                                                statusBarScrim,
                                                topViewParent,
                                                tvCode
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // This is reached only when a lookup returned null, and id then holds that view's id, so
        // the message names the first missing view.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun initView() {
        val b = binding ?: return
        val scrollListener = ScrollHeaderListener(
            b.statusBarScrim,
            scrollThreshold,
            statusBarHeight
        )
        // The same listener handles later scrolls and is also called once below with the current
        // offset, so the scrim matches a restored scroll position before the user moves.
        b.nestedScrollView.setOnScrollChangeListener(scrollListener)

        val initialScrollY = b.nestedScrollView.scrollY
        b.nestedScrollView.getScrollY()
        scrollListener.onScrollChanged(b.nestedScrollView, initialScrollY)
    }

    override fun initData() {
        viewModel = ViewModelProvider(this)[UserViewModel::class.java]
        // Results that are not a StudentRelation are ignored, and a match is handled in a
        // coroutine tied to the fragment's lifecycle.
        bindLauncher = registerForActivityResult(AppResultContract(2.toByte())) { relation ->
            (relation as? StudentRelation)?.let {
                lifecycleScope.launch {
                    onChildBound(it)
                }
            }
        }

    }

    /**
     * Makes the relation current, then toasts success when status is 1 and the
     * awaiting-confirmation message otherwise. The role switch and tab refresh run only when the
     * host is MainActivity.
     */
    suspend fun onChildBound(relation: StudentRelation) {
        TacAccountManager.instance.selectRelation(relation)
        val message = if (relation.status == 1) {
            getString(R.string.bind_child_success)
        } else {
            getString(R.string.wait_student_cofim)
        }
        ToastUtils.showToast(0, message)
        val activity = requireActivity()
        if (activity is MainActivity) {
            activity.apply {
                applyRole("parent")
                refreshParentHomeTab()
            }
        }
        Logger3.i("ParentNotBindChildFragment", "bind child success: $relation")
    }

    override fun initListener() {
        // Both taps launch the same contract. bindLauncher is lateinit, so initData must have run
        // before any click.
        binding?.llCodeLayout?.setOnClickListener {
            bindLauncher.launch(Unit)
        }
        binding?.btnBind?.setScaleClickListener(0.96f) {
            bindLauncher.launch(Unit)
        }
    }

    override fun onResume() {
        super.onResume()
        val b = binding ?: return
        val container = b.statusBarScrim

        val activity = requireActivity()
        SystemBarUtils.setTransparentStatusBar(activity)
        // Asks for dark status-bar and navigation-bar icons over the transparent bars.
        WindowInsetsControllerCompat(activity.window, activity.window.decorView).isAppearanceLightStatusBars = true

        WindowInsetsControllerCompat(activity.window, activity.window.decorView).isAppearanceLightNavigationBars = true

        SystemBarUtils.hideStatusBarBackground(container)
        // The scrim is as tall as the status bar.
        ViewCompat.setOnApplyWindowInsetsListener(container) { v, insets ->
            v.updateLayoutParams { height = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top }
            insets
        }
        // Forces an inset pass so the listener sizes the scrim now, not on the next layout change.
        // The listener is set again on every resume, replacing the previous one.
        ViewCompat.requestApplyInsets(container)
        SystemBarUtils.applyWindowInsets(b.topViewParent)
        // Sets the scrim's alpha from the current scroll offset, since the page may come back
        // already scrolled.
        SystemBarUtils.setBackgroundAlpha(
            container,
            b.nestedScrollView.scrollY,
            scrollThreshold,
            statusBarHeight
        )
    }
}
