package unnamed

/**
 * Another name SubjectFragment uses for androidx's ViewBinding (see ViewBinding2).
 */
typealias BaseBinding = androidx.viewbinding.ViewBinding
