package unnamed

import android.view.View
import android.view.ViewGroup

/**
 * Finds a view by id below a root view, as generated view bindings do: the root's descendants are
 * searched depth first and the root itself is not matched. Null when no descendant has the id.
 * The other lookup helpers (GeneralUtils, ViewBindingUtils, ViewLookup) use this search.
 */
object ViewFinder {

    @JvmStatic
    fun findChildViewById(id: Int, rootView: View?): View? {
        if (rootView !is ViewGroup) return null
        val count = rootView.childCount
        for (i in 0 until count) {
            val child = rootView.getChildAt(i)
            if (child.id == id) return child
        }
        for (i in 0 until count) {
            val found = findChildViewById(id, rootView.getChildAt(i))
            if (found != null) return found
        }
        return null
    }

    @JvmStatic
    fun findChild(id: Int, rootView: View?): View? = findChildViewById(id, rootView)

    @JvmStatic
    fun findChildView(id: Int, rootView: View?): View? = findChildViewById(id, rootView)

    @JvmStatic
    fun findById(id: Int, rootView: View?): View? = findChildViewById(id, rootView)

    @JvmStatic
    fun find(id: Int, rootView: View?): View? = findChildViewById(id, rootView)

    @JvmStatic
    fun findChildById(id: Int, rootView: View?): View? = findChildViewById(id, rootView)

    @JvmStatic
    fun findDescendantView(id: Int, rootView: View?): View? = findChildViewById(id, rootView)
}
