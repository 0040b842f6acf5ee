/*
 * Represents a generic type such as Map<String, Integer> as a ParameterizedType whose owner, raw
 * class and arguments are held in Gson's canonical form. The constructor validates and
 * canonicalizes all three parts; the getters return them, and hashCode and toString are built from
 * the same parts.
 */
package unnamed;

import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.Objects;
import com.google.gson.internal.$Gson$Preconditions;
import com.google.gson.internal.$Gson$Types;

/**
 * Keeps a private copy of its arguments. Equality with any ParameterizedType is decided by $Gson$Types.equals.
 */
public final class ParameterizedTypeImpl implements ParameterizedType {
    public final Type ownerType;
    public final Type rawType;
    public final Type[] typeArguments;

    public ParameterizedTypeImpl(Type type, Class<?> cls, Type... typeArr) {
        Objects.requireNonNull(cls);
        // An inner (non-static nested) class must be given its enclosing type as owner, e.g.
        // Outer.Inner with a null owner throws IllegalArgumentException; top-level and static
        // nested classes may pass null.
        if (type == null && !Modifier.isStatic(cls.getModifiers()) && cls.getDeclaringClass() != null) {
            throw new IllegalArgumentException("Must specify owner type for " + cls);
        }
        this.ownerType = type == null ? null : $Gson$Types.canonicalize(type);
        this.rawType = $Gson$Types.canonicalize(cls);
        // Canonical forms are written into this clone, so the caller's varargs array is never
        // changed.
        this.typeArguments = (Type[]) typeArr.clone();
        int length = this.typeArguments.length;
        for (int i = 0; i < length; i++) {
            // Every argument must be non-null and be a non-primitive type before being replaced by its canonical
            // form.
            Objects.requireNonNull(this.typeArguments[i]);
            // E.g. int.class as an argument fails this check with IllegalArgumentException, while
            // Integer.class passes.
            $Gson$Preconditions.checkArgument(!(this.typeArguments[i] instanceof Class) || !((Class) this.typeArguments[i]).isPrimitive());
            Type[] typeArr2 = this.typeArguments;
            typeArr2[i] = $Gson$Types.canonicalize(typeArr2[i]);
        }
    }

    @Override
    public final Type[] getActualTypeArguments() {
        return (Type[]) this.typeArguments.clone();
    }

    @Override
    public final Type getOwnerType() {
        return this.ownerType;
    }

    @Override
    public final Type getRawType() {
        return this.rawType;
    }

    @Override
    public final int hashCode() {
        // A null owner adds 0, so a top-level List<String> hashes as Arrays.hashCode(args) ^
        // List.class.hashCode().
        int hashCode = Arrays.hashCode(this.typeArguments) ^ this.rawType.hashCode();
        Type ownerType = this.ownerType;
        return (ownerType != null ? ownerType.hashCode() : 0) ^ hashCode;
    }

    @Override
    public final String toString() {
        Type[] typeArr = this.typeArguments;
        int length = typeArr.length;
        Type type = this.rawType;
        // With no arguments only the raw type is printed; otherwise e.g.
        // java.util.Map<java.lang.String, java.lang.Integer>. The owner is never printed.
        if (length == 0) {
            return $Gson$Types.typeToString(type);
        }
        // Thirty characters per type only presizes the builder; longer names just make it grow.
        StringBuilder sb = new StringBuilder((length + 1) * 30);
        sb.append($Gson$Types.typeToString(type));
        sb.append("<");
        sb.append($Gson$Types.typeToString(typeArr[0]));
        for (int i = 1; i < length; i++) {
            sb.append(", ");
            sb.append($Gson$Types.typeToString(typeArr[i]));
        }
        sb.append(">");
        return sb.toString();
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof ParameterizedType) {
            return $Gson$Types.equals(this, (ParameterizedType) obj);
        }
        return false;
    }
}
