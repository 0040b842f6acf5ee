package unnamed

/**
 * The page state a paged list keeps next to its Mutex (MutexGuardedStore), built from the list's
 * paging config. Only the construction is called in the tree.
 */
class FlowSource(@JvmField val config: PagingConfig)
