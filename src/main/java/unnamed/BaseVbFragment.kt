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
