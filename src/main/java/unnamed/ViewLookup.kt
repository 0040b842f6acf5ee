package unnamed

import android.view.View

/**
 * View lookup by id below a root view; see ViewFinder.
 */
object ViewLookup {

    @JvmStatic
    fun findChildViewById(id: Int, rootView: View?): View? = ViewFinder.findChildViewById(id, rootView)

    @JvmStatic
    fun findView(id: Int, rootView: View?): View? = ViewFinder.findChildViewById(id, rootView)

    @JvmStatic
    fun findById(id: Int, rootView: View?): View? = ViewFinder.findChildViewById(id, rootView)

    @JvmStatic
    fun findChild(id: Int, rootView: View?): View? = ViewFinder.findChildViewById(id, rootView)

    @JvmStatic
    fun findChildView(id: Int, rootView: View?): View? = ViewFinder.findChildViewById(id, rootView)
}
