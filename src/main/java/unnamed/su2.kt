package unnamed

/**
 * Another name some screens use for androidx's ViewBinding (see ViewBinding2).
 */
typealias su2 = androidx.viewbinding.ViewBinding
