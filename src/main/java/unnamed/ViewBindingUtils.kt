package unnamed

import android.view.View

/**
 * View lookup by id below a root view; see ViewFinder. The typed form casts the found view.
 */
object ViewBindingUtils {

    @JvmStatic
    fun findChildViewById(id: Int, rootView: View?): View? = ViewFinder.findChildViewById(id, rootView)

    @JvmStatic
    @JvmName("findTypedChildViewById")
    @Suppress("UNCHECKED_CAST")
    fun <T : View> findChildViewById(id: Int, rootView: View?): T? = ViewFinder.findChildViewById(id, rootView) as T?

    @JvmStatic
    fun findDescendantView(id: Int, rootView: View?): View? = ViewFinder.findChildViewById(id, rootView)
}
