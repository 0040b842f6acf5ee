package unnamed

import androidx.viewbinding.ViewBinding

/**
 * Another name the message screens use for androidx's ViewBinding (see ViewBinding).
 */
typealias AppViewBinding = androidx.viewbinding.ViewBinding
