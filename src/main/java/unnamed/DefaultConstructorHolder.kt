package unnamed

import kotlin.jvm.internal.DefaultConstructorMarker

/**
 * 只有一个接收 [DefaultConstructorMarker] 的构造器的空类
 */
class DefaultConstructorHolder(@Suppress("UNUSED_PARAMETER") marker: DefaultConstructorMarker?)
