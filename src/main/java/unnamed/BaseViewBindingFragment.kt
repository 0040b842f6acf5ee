/*
 * Base fragment that inflates a subclass's view binding, then calls initView, initData and
 * initListener in that order once the view exists. On view destruction it resets the loading
 * counter, dismisses the dialog and drops the binding. hideLoading2 dismisses only when
 * LoadingUtils.showCount falls from 1 to 0.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

abstract class BaseViewBindingFragment<B: ViewBinding>  : Fragment() {
    // Public: the fragments' helper classes (callbacks, collectors) read it too.
    var binding: B? = null
    /**
     * Created on first use; requireContext throws if the fragment is not attached at that moment.
     */
    private val loadingState by lazy {
        LoadingUtils(requireContext())
    }

    abstract fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): B?

    open fun initListener() {

    }

    open fun initData() {

    }

    open fun initView() {

    }
    fun showLoading() {
        loadingState.show2()
    }
    /** Same as hideLoading2. */
    fun hideLoading() = hideLoading2()

    fun hideLoading2() {
        loadingState.apply {
            // A count already at zero is left alone, so extra hide calls never go negative. For
            // example, a count of 2 drops to 1 and the dialog stays; 1 drops to 0 and it closes.
            if (showCount > 0 && --showCount == 0) {
                dismiss2()
            }
        }
    }

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = getViewBinding(inflater,container)
        // Throws if getViewBinding returns null.
        return binding!!.root
    }

    override fun onDestroyView() {
        loadingState.apply { 
            // Zeroed so a recreated view starts with no pending loads.
            showCount = 0
            dismiss2()
        }
        binding = null
        super.onDestroyView()
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initData()
        initListener()
    }
}
