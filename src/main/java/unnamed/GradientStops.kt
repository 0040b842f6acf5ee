package unnamed

/**
 * The colour stops of a gradient colour resource (androidx.core's GradientColorInflaterCompat
 * ColorStops, which is package-private there): colours with their offsets from 0 to 1. The two-
 * and three-colour forms spread the colours evenly.
 */
class GradientStops {
    @JvmField
    val colors: IntArray

    @JvmField
    val offsets: FloatArray

    constructor(colorsList: List<Int>, offsetsList: List<Float>) {
        colors = IntArray(colorsList.size) { colorsList[it] }
        offsets = FloatArray(offsetsList.size) { offsetsList[it] }
    }

    constructor(startColor: Int, endColor: Int) {
        colors = intArrayOf(startColor, endColor)
        offsets = floatArrayOf(0.0f, 1.0f)
    }

    constructor(startColor: Int, centerColor: Int, endColor: Int) {
        colors = intArrayOf(startColor, centerColor, endColor)
        offsets = floatArrayOf(0.0f, 0.5f, 1.0f)
    }
}
