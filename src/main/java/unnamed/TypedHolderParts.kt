package unnamed

import android.content.Context

/*
 * Minimal stand-ins for library internals that TypedHolder's kinds 1, 5, 20, 22 and its
 * OnCompleteListener take as their first and second values. Their library of origin is not
 * identified and no caller in the app builds these kinds; each holds only the members TypedHolder
 * reads.
 */

/** Kind 1's first value, copied from the one passed in. */
open class yb() {
    constructor(source: yb) : this()
}

/** Kind 1's second value. */
class xz(@JvmField val kind: Byte)

/** Kind 22's value; TypedHolder.n tells whether a holder carries one. */
open class o13

/** Kind 5's second value; b runs its step. */
abstract class pk1 {
    abstract fun run()

    companion object {
        @JvmStatic
        fun b(value: pk1) = value.run()
    }
}

/** Kind 5's first value. */
open class ta

/** Kind 20's context holder (a). */
class w0(@JvmField val a: Any?)

/** Kind 20's provider of the x53 value. */
interface j23 {
    fun a(): Any?
}

/** Kind 20's third argument, made again by kind byte in TypedHolder.a. */
class mt2(@JvmField val kind: Byte)

/** The value kind 20 provides. */
open class x53

/** What kind 20 makes from the context, the x53 value and an mt2. */
class k23(@JvmField val context: Context, @JvmField val value: x53, @JvmField val factory: mt2)

/** The owner of the pending sources (e) that TypedHolder.onComplete removes under lock f. */
class e23 {
    @JvmField
    val e: MutableSet<rk2> = HashSet()
    @JvmField
    val f: Any = Any()
}

/** A source e23 tracks until its task completes. */
open class rk2
