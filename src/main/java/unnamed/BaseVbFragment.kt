package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

/**
 * Base of the tab and page fragments whose getViewBinding returns a plain ViewBinding. The result
 * is kept in binding as VB while the view exists; the hooks run in onViewCreated in the order
 * initView, initData, initListener.
 */
abstract class BaseVbFragment<VB : ViewBinding> : Fragment() {

    /**
     * Null before onCreateView and after onDestroyView.
     */
    var binding: VB? = null

    /** Lazy: requireContext only works once the fragment is attached. */
    private val loading by lazy { LoadingUtils(requireContext()) }

    /** Shows the loading dialog; calls are counted and each needs a hideLoading. */
    fun showLoading() {
        loading.show2()
    }

    fun hideLoading() {
        loading.apply {
            if (showCount > 0 && --showCount == 0) {
                dismiss2()
            }
        }
    }

    abstract fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding?

    open fun initView() {}

    open fun initData() {}

    open fun initListener() {}

    @Suppress("UNCHECKED_CAST")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val created = getViewBinding(inflater, container)
        binding = created as VB?
        return created?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initData()
        initListener()
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }
}
