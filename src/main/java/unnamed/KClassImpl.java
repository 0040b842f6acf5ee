/*
 * Lightweight class reference that wraps a Java Class where Kotlin reflection is absent. It
 * derives Kotlin-style qualified and simple names, mapping primitive arrays and known names
 * through KClassCompanion and falling back to Java names. isInstance2 checks values against the
 * class, treating the FunctionN interfaces by arity and primitive classes through their object
 * type. Equality and hashing both use the object type from KClassCompanion.javaObjectType, so they
 * stay consistent with each other.
 */
package unnamed;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import kotlin.TuplesKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.functions.Function5;
import kotlin.jvm.functions.Function6;
import kotlin.jvm.functions.Function7;
import kotlin.jvm.functions.Function8;
import kotlin.jvm.functions.Function9;
import kotlin.jvm.functions.Function10;
import kotlin.jvm.functions.Function11;
import kotlin.jvm.functions.Function12;
import kotlin.jvm.functions.Function13;
import kotlin.jvm.functions.Function14;
import kotlin.jvm.functions.Function15;
import kotlin.jvm.functions.Function16;
import kotlin.jvm.functions.Function17;
import kotlin.jvm.functions.Function18;
import kotlin.jvm.functions.Function19;
import kotlin.jvm.functions.Function20;
import kotlin.jvm.functions.Function21;
import kotlin.jvm.functions.Function22;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.TypeIntrinsics;

public final class KClassImpl implements KotlinClassRef, ClassProvider {

    public static final KClassCompanion companion = new KClassCompanion(null);

    // function interface class -> its arity (position in the list below)
    public static final Map primitiveIndexMap;
    public final Class jClass;

    static {
        final List primitiveWrappers = CollectionsKt.listOf(
            new Class<?>[]{
                Function0.class, Function1.class, Function2.class, Function3.class,
                Function4.class, Function5.class, Function6.class, Function7.class,
                Function8.class, Function9.class, Function10.class, Function11.class,
                Function12.class, Function13.class, Function14.class, Function15.class,
                Function16.class, Function17.class, Function18.class, Function19.class,
                Function20.class, Function21.class, Function22.class
            }
        );
        final ArrayList result = new ArrayList(CollectionsKt.collectionSizeOrDefault(primitiveWrappers, 10));
        int index = 0;
        for (final Iterator iterator = primitiveWrappers.iterator(); iterator.hasNext(); ++index) {
            final Object previousElement = iterator.next();
            // Guards against the counter wrapping past Integer.MAX_VALUE; it throws before a
            // negative index could be stored.
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            // Each pair maps an interface class to its index, so Function3.class maps to 3.
            result.add(TuplesKt.to((Class) previousElement, Integer.valueOf(index)));
        }
        primitiveIndexMap = MapsKt.toMap(result);
    }

    public KClassImpl(final Class jClass) {
        jClass.getClass();
        this.jClass = jClass;
    }

    @Override
    public final Class getJavaClass() {
        return this.jClass;
    }

    public final String qualifiedName() {
        KClassImpl.companion.getClass();
        final Class jClass = this.jClass;
        // Anonymous and local classes have no qualified name and fall through to null.
        if (!jClass.isAnonymousClass() && !jClass.isLocalClass()) {
            final boolean array = jClass.isArray();
            String canonicalName = null;
            // An array with a non-primitive component, or with a primitive component the companion
            // cannot name, is reported as kotlin.Array. A named primitive component gets Array
            // appended, so a mapped name X becomes XArray.
            if (array) {
                final Class componentType = jClass.getComponentType();
                if (componentType.isPrimitive()) {
                    final String kotlinName = KClassCompanion.kotlinQualifiedName(componentType.getName());
                    if (kotlinName != null) {
                        canonicalName = kotlinName.concat("Array");
                    }
                }
                return canonicalName == null ? "kotlin.Array" : canonicalName;
            }
            else {
                final String name = jClass.getName();
                final String kotlinName = KClassCompanion.kotlinQualifiedName(name);
                // Names the companion does not map fall back to the Java canonical name.
                return kotlinName == null ? jClass.getCanonicalName() : kotlinName;
            }
        }
        return null;
    }

    public final String getQualifiedName() {
        return qualifiedName();
    }

    public final String simpleName() {
        KClassImpl.companion.getClass();
        final Class jClass = this.jClass;
        if (jClass.isAnonymousClass()) {
            return null;
        }
        else if (jClass.isLocalClass()) {
            final String simpleName = jClass.getSimpleName();
            final Method enclosingMethod = jClass.getEnclosingMethod();
            if (enclosingMethod != null) {
                return StringsKt.substringAfter(simpleName, (enclosingMethod.getName() + '$'), simpleName);
            }
            else {
                final Constructor enclosingConstructor = jClass.getEnclosingConstructor();
                if (enclosingConstructor != null) {
                    return StringsKt.substringAfter(simpleName, (enclosingConstructor.getName() + '$'), simpleName);
                }
                else {
                    // With no enclosing method or constructor, the text after the first dollar
                    // sign is used, and a name without one is returned unchanged.
                    final int dollar = StringsKt.indexOf(simpleName, '$', 0, false);
                    return dollar == -1 ? simpleName : simpleName.substring(dollar + 1, simpleName.length());
                }
            }
        }
        else {
            // Arrays mirror qualifiedName without the package: a mapped primitive component gets
            // Array appended, and anything else is just Array.
            if (jClass.isArray()) {
                final Class componentType = jClass.getComponentType();
                if (componentType.isPrimitive()) {
                    final String kotlinName = KClassCompanion.kotlinSimpleName(componentType.getName());
                    if (kotlinName != null) {
                        return kotlinName.concat("Array");
                    }
                }
                return "Array";
            }
            else {
                final String name = jClass.getName();
                final String kotlinName = KClassCompanion.kotlinSimpleName(name);
                return kotlinName == null ? jClass.getSimpleName() : kotlinName;
            }
        }
    }

    public final boolean isInstance2(final Object value) {
        KClassImpl.companion.getClass();
        Class jClass = this.jClass;
        // FunctionN interfaces are matched by arity through TypeIntrinsics, so a value passes for
        // Function2 only if it is a function of arity 2, not merely any object implementing the
        // interface.
        Integer typeHint = (Integer) primitiveIndexMap.get(jClass);
        if (typeHint != null) {
            return TypeIntrinsics.isFunctionOfArity(value, typeHint.intValue());
        }
        // Class.isInstance is always false for a primitive class, so the primitive is first turned
        // into its object type through KClassCompanion before the check.
        return (jClass.isPrimitive() ? KClassCompanion.javaObjectType(ClassKeyProvider.kotlinClass(jClass)) : jClass).isInstance(value);
    }

    @Override
    public final boolean equals(final Object obj) {
        // Instances compare by the object type KClassCompanion derives, not by jClass itself;
        // hashCode uses the same value, so equal instances hash alike.
        return obj instanceof KClassImpl && KClassCompanion.javaObjectType(this).equals(KClassCompanion.javaObjectType((KotlinClassRef) obj));
    }

    @Override
    public final int hashCode() {
        return KClassCompanion.javaObjectType(this).hashCode();
    }

    @Override
    public final String toString() {
        return this.jClass.toString() + " (Kotlin reflection is not available)";
    }
}
