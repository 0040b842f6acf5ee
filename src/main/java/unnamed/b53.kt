package unnamed

/**
 * Minimal stand-in for the state of BottomSheetBehavior's private insets listener: whether
 * gesture insets are handled (a) and the sheet's private inset fields and flags (b).
 */
class b53(@JvmField val a: Boolean, @JvmField val b: Sheet) {

    /**
     * BottomSheetBehavior's private fields: insetTop (w), insetBottom (v), gestureInsetBottom (m),
     * paddingBottom/Left/Right system window insets (o, p, q), marginLeft/Right/Top (s, t, u);
     * P updates the peek height.
     */
    abstract class Sheet {
        @JvmField var w: Int = 0
        @JvmField var v: Int = 0
        @JvmField var m: Int = 0
        @JvmField var o: Boolean = false
        @JvmField var p: Boolean = false
        @JvmField var q: Boolean = false
        @JvmField var s: Boolean = false
        @JvmField var t: Boolean = false
        @JvmField var u: Boolean = false

        abstract fun P()
    }
}
