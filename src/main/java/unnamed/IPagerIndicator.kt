package unnamed

/** The navigator's indicator under the name some screens use for it. */
typealias IPagerIndicator = IndicatorAdapter
