package unnamed

import android.view.View

/**
 * What a media preview page needs from its host screen: the selection settings, and the two
 * toolbars a tap on the page hides or shows (toolbarVisible tells which).
 */
interface OnFragmentInteractionListener {
    fun getConfig(): SelectionSpec
    var toolbarVisible: Boolean
    val mTopToolbar: View
    val mBottomToolbar: View
}
