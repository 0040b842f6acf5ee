package unnamed

/**
 * Minimal stand-in for the constraint solver's SolverVariable as TypedHolder kind 7 prints it: its
 * nine goal strengths (h). The served constraintlayout-core keeps that array package-private.
 */
open class rc2 {
    @JvmField
    val h = FloatArray(9)
}
