package unnamed

/** The result registry an activity owns; results are dispatched through [ResultRegistry]. */
open class ComponentResultRegistry : ResultRegistry()
