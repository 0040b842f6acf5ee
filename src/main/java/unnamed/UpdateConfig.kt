package unnamed

/** Paging settings of a FlowPipeline: how many items one page asks for. */
class UpdateConfig(@JvmField val pageSize: Int)
