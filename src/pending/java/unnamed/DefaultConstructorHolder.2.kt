package unnamed

import kotlin.jvm.internal.DefaultConstructorMarker

/**
 * The marker may be null, and nothing from it is kept.
 */
class DefaultConstructorHolder(@Suppress("UNUSED_PARAMETER") marker: DefaultConstructorMarker?)
