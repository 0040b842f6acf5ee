/*
 * Declares a class whose only constructor ignores its marker argument.
 */
package unnamed

import kotlin.jvm.internal.DefaultConstructorMarker

@Suppress("UNUSED_PARAMETER")
class EmptyCompanion(marker: DefaultConstructorMarker?)
