/*
 * Shows a list in a RecyclerView: initView creates the UserViewModel and a StudySystemAdapter and
 * attaches them, initListener puts click handlers on that adapter, and initData launches a task on
 * a coroutine scope taken from this fragment's lifecycle. initListener reads the lateinit
 * mAdapter, so it must run after initView, or that access throws.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.renvenia.tac.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class LoginSystemFragment : BaseViewBindingFragment<LoginSystemBinding>() {

    lateinit var mViewModel: UserViewModel
    lateinit var mAdapter: StudySystemAdapter

    override fun initData() {
        // The task object is cast to a suspend block so that launch accepts it; the cast is
        // unchecked, so its warning is suppressed.
        @Suppress("UNCHECKED_CAST")
        CompatUtils.getOrCreateScope(lifecycle)
            .launch(block = LifecycleTask(this, null, 10) as suspend CoroutineScope.() -> Unit)
    }

    override fun initListener() {
        val adapter = mAdapter
        adapter.clickListener = ActionHandler(this, 23)
        adapter.childClickListener = ClickHandler2(this, 0x15)
    }

    override fun initView() {
        mViewModel = ViewModelProvider(this)[UserViewModel::class.java]
        mAdapter = StudySystemAdapter()
        binding?.recyclerView?.layoutManager = LinearLayoutManager(requireContext())
        binding?.recyclerView?.adapter = mAdapter
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        viewGroup: ViewGroup?
    ): LoginSystemBinding? {
        // Inflated without a parent, so the view is not attached to any container here.
        val view: View = inflater.inflate(R.layout.fragment_login_system, null, false)
        val recyclerView: RecyclerView? = ViewBindingUtils.findChildViewById<RecyclerView>(R.id.recyclerView, view)
        // The binding needs the RecyclerView; if the layout lacks it, the thrown error names the
        // missing resource.
        return recyclerView?.let { LoginSystemBinding(view as LinearLayout, it) }
            ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(
                        view.resources.getResourceName(
                            R.id.recyclerView
                        )
                    )
                )
    }
}
