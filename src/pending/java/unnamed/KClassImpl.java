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

/**
 * Class reference over a Java Class. It gives Kotlin-style names and instance checks without full
 * Kotlin reflection.
 */
public final class KClassImpl implements KotlinClassRef, ClassProvider {

    public static final KClassCompanion companion = new KClassCompanion(null);

    // function interface class -> its arity (position in the list below)
    public static final Map primitiveIndexMap;
    public final Class jClass;

    static {
        // Order matters: a class's index in this list becomes its arity, so Function0 maps to 0
        // and FunctionType22 maps to 22.
        final List primitiveWrappers = CollectionUtils.asList(
            new Class<?>[]{
                Function0.class, Function1.class, Function2.class, Function3.class,
                FunctionType4.class, FunctionType5.class, FunctionType6.class, FunctionType7.class,
                FunctionType8.class, FunctionType9.class, FunctionType10.class, FunctionType11.class,
                FunctionType12.class, FunctionType13.class, FunctionType14.class, FunctionType15.class,
                FunctionType16.class, FunctionType17.class, FunctionType18.class, FunctionType19.class,
                FunctionType20.class, FunctionType21.class, FunctionType22.class
            }
        );
        final ArrayList result = new ArrayList(CollectionUtils2.sizeOrDefault(primitiveWrappers));
        int index = 0;
        for (final Iterator iterator = primitiveWrappers.iterator(); iterator.hasNext(); ++index) {
            final Object previousElement = iterator.next();
            // Guards against int overflow of index. This cannot trigger for a list of 23 entries.
            if (index < 0) {
                CollectionUtils.indexOverflow();
                throw null;
            }
            result.add(TuplesKt.to((Class) previousElement, Integer.valueOf(index)));
        }
        primitiveIndexMap = kotlin.collections.a.e(result);
    }

    /**
     * A null jClass fails here with NullPointerException.
     */
    public KClassImpl(final Class jClass) {
        jClass.getClass();
        this.jClass = jClass;
    }

    @Override
    public final Class getJavaClass() {
        return this.jClass;
    }

    /**
     * Returns null for anonymous and local classes. A primitive array gives the Kotlin name of its
     * component with Array appended. Object arrays, and primitives with no Kotlin name, give
     * kotlin.Array.
     */
    public final String qualifiedName() {
        KClassImpl.companion.getClass();
        final Class jClass = this.jClass;
        if (!jClass.isAnonymousClass() && !jClass.isLocalClass()) {
            final boolean array = jClass.isArray();
            String canonicalName = null;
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
                // Classes with no Kotlin name mapping fall back to the Java canonical name.
                return kotlinName == null ? jClass.getCanonicalName() : kotlinName;
            }
        }
        return null;
    }

    /**
     * Anonymous classes give null. Local classes have the enclosing method or constructor name
     * followed by '$' handled against their simple name.
     */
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
                return StringsKt.O(simpleName, (enclosingMethod.getName() + '$'));
            }
            else {
                final Constructor enclosingConstructor = jClass.getEnclosingConstructor();
                if (enclosingConstructor != null) {
                    return StringsKt.O(simpleName, (enclosingConstructor.getName() + '$'));
                }
                else {
                    final int dollar = StringsKt.C(simpleName, '$', 0, 6);
                    // A dollar value of -1 keeps the whole simple name; otherwise only the text
                    // after that position is returned.
                    return dollar == -1 ? simpleName : simpleName.substring(dollar + 1, simpleName.length());
                }
            }
        }
        else {
            if (jClass.isArray()) {
                final Class componentType = jClass.getComponentType();
                if (componentType.isPrimitive()) {
                    final String kotlinName = KClassCompanion.kotlinSimpleName(componentType.getName());
                    if (kotlinName != null) {
                        return kotlinName.concat("Array");
                    }
                }
                // Object arrays, and primitive arrays with no Kotlin name, are all named just
                // Array.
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
        Integer typeHint = (Integer) primitiveIndexMap.get(jClass);
        if (typeHint != null) {
            // Function interfaces are checked by arity, not by Java isInstance.
            return ArityChecks.isFunctionOfArity(typeHint.intValue(), value);
        }
        // Primitive classes are swapped for their object type, because Class.isInstance on a
        // primitive class is always false.
        return (jClass.isPrimitive() ? Checks.javaObjectType(ClassKeyProvider.kotlinClass(jClass)) : jClass).isInstance(value);
    }

    @Override
    public final boolean equals(final Object obj) {
        // Both sides go through Checks.javaObjectType, and hashCode uses the same value, so the
        // two stay consistent.
        return obj instanceof KClassImpl && Checks.javaObjectType(this).equals(Checks.javaObjectType((KotlinClassRef) obj));
    }

    @Override
    public final int hashCode() {
        return Checks.javaObjectType(this).hashCode();
    }

    @Override
    public final String toString() {
        return this.jClass.toString() + " (Kotlin reflection is not available)";
    }
}
