package unnamed

import java.lang.reflect.GenericArrayType
import java.lang.reflect.Type

/**
 * An array type with a generic component (T[] or List<String>[]), comparable with other
 * GenericArrayType implementations.
 */
class GenericArrayTypeImpl(componentType: Type) : GenericArrayType {
    private val componentType: Type = NetworkUtils.canonicalize(componentType)

    override fun getGenericComponentType(): Type = componentType

    override fun equals(other: Any?): Boolean =
        other is GenericArrayType && NetworkUtils.typesEqual(this, other)

    override fun hashCode(): Int = componentType.hashCode()

    override fun toString(): String = NetworkUtils.typeName(componentType) + "[]"
}
