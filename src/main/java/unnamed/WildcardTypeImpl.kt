/*
 * Models a reflection wildcard type and stores its bounds in the normalised form NetworkUtils
 * gives them. The constructor picks a lower-bounded or an upper-bounded form. Every getter,
 * equals, hashCode and toString reads only the two stored bounds.
 */
package unnamed

import java.lang.reflect.Type
import java.lang.reflect.WildcardType

/**
 * A wildcard with one upper bound and at most one lower bound ("?", "? extends T", "? super T").
 */
class WildcardTypeImpl(upperBounds: Array<Type>, lowerBounds: Array<Type>) : WildcardType {
    private val upperBound: Type
    private val lowerBound: Type?

    init {
        require(lowerBounds.size <= 1)
        require(upperBounds.size == 1)
        // A lower bound forces the upper bound to be Object. For example, "? super String" passed
        // with an upper bound of Number fails the require.
        if (lowerBounds.size == 1) {
            NetworkUtils.checkNotPrimitive(lowerBounds[0])
            require(upperBounds[0] === Any::class.java)
            lowerBound = NetworkUtils.canonicalize(lowerBounds[0])
            upperBound = Any::class.java
        } else {
            NetworkUtils.checkNotPrimitive(upperBounds[0])
            lowerBound = null
            upperBound = NetworkUtils.canonicalize(upperBounds[0])
        }
    }

    override fun getUpperBounds(): Array<Type> = arrayOf(upperBound)

    override fun getLowerBounds(): Array<Type> = if (lowerBound != null) arrayOf(lowerBound) else NetworkUtils.EMPTY_TYPE_ARRAY

    override fun equals(other: Any?): Boolean =
        other is WildcardType && NetworkUtils.typesEqual(this, other)

    /**
     * With no lower bound the left term is 1, so "? extends Number" hashes to 1 xor (31 + Number's
     * hash).
     */
    override fun hashCode(): Int = (lowerBound?.hashCode()?.plus(31) ?: 1) xor (31 + upperBound.hashCode())

    override fun toString(): String = when {
        lowerBound != null -> "? super " + NetworkUtils.typeName(lowerBound)
        upperBound === Any::class.java -> "?"
        else -> "? extends " + NetworkUtils.typeName(upperBound)
    }
}
