package unnamed

/** The tab strip navigator under the name some screens use for it. */
typealias CommonNavigator = MagicIndicatorNavigator
