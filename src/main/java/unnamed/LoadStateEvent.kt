package unnamed

/** A page update that carries only new load states (paging's PageEvent.LoadStateUpdate). */
class LoadStateEvent(@JvmField val source: Any?, @JvmField val mediator: Any?) : PageUpdate
