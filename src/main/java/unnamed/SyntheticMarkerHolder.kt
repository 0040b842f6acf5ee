/*
 * Declares an empty class whose constructor takes a marker and ignores it.
 */
package unnamed

import kotlin.jvm.internal.DefaultConstructorMarker

class SyntheticMarkerHolder(marker: DefaultConstructorMarker?)
