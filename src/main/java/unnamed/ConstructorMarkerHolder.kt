package unnamed

import kotlin.jvm.internal.DefaultConstructorMarker

// Stateless; instances are created only through the marker constructor.
class ConstructorMarkerHolder(marker: DefaultConstructorMarker?)
