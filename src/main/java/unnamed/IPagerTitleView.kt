package unnamed

/** A navigator tab title under the name some screens use for it. */
typealias IPagerTitleView = TextStyleCallback
