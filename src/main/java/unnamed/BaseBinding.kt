package unnamed

import androidx.viewbinding.ViewBinding

/**
 * Another name SubjectFragment uses for androidx's ViewBinding (see ViewBinding).
 */
typealias BaseBinding = androidx.viewbinding.ViewBinding
