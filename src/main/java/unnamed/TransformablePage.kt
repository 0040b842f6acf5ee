package unnamed

/**
 * A page of loaded data that also keeps the offset of the original page it came from.
 */
class TransformablePage<T : Any> constructor(
    originalPageOffset: Int,

    /**
     * List of data in this page.
     */
    @JvmField
    val data: List<T>
) {
    /**
     * Holds exactly one offset, the one passed in, so it always equals hintOriginalPageOffset.
     */
    @JvmField
    val pageOffsets = intArrayOf(originalPageOffset)

    /**
     * Index indicating this page's location relative to other pages.
     */
    @JvmField
    val hintOriginalPageOffset: Int = originalPageOffset

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false

        other as TransformablePage<*>

        // Arrays compare by identity with ==, so offsets are compared element by element instead.
        if (!pageOffsets.contentEquals(other.pageOffsets)) return false
        if (data != other.data) return false
        if (hintOriginalPageOffset != other.hintOriginalPageOffset) return false

        return true
    }

    /**
     * Uses the same fields as equals, in the same order, so equal pages always hash alike.
     */
    override fun hashCode(): Int {
        var result = pageOffsets.contentHashCode()
        result = 31 * result + data.hashCode()
        result = 31 * result + hintOriginalPageOffset
        // the always-null original indices add nothing but this last step
        return 31 * result
    }

    override fun toString(): String {
        return "TransformablePage(" +
                "originalPageOffsets=${pageOffsets.contentToString()}, " +
                "data=$data, " +
                "hintOriginalPageOffset=$hintOriginalPageOffset, " +
                "hintOriginalIndices=null)"
    }
}
