package unnamed

/**
 * 附带代次的视口提示。
 */
data class GenerationalViewportHint(val generationId: Int, val hint: ViewportHint)
