package unnamed

import androidx.viewbinding.ViewBinding

/**
 * A lazy-loading fragment whose loadData is optional: it runs once on the first onResume, and does
 * nothing unless the screen overrides it.
 */
abstract class BaseBindingFragment<B : ViewBinding> : LazyLoadFragment<B>() {

    override fun loadData() {}
}
