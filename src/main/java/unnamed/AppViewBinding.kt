package unnamed

/**
 * Another name the message screens use for androidx's ViewBinding (see ViewBinding2).
 */
typealias AppViewBinding = androidx.viewbinding.ViewBinding
