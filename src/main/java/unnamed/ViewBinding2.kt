package unnamed

import androidx.viewbinding.ViewBinding

/**
 * The view-binding type of the app's own binding classes. It is androidx's ViewBinding under the
 * name the bindings in this package implement, so every binding is also a ViewBinding.
 */
interface ViewBinding2 : ViewBinding
