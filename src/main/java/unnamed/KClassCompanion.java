package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * Name tables of KClassImpl: the Kotlin names of Java classes that Kotlin calls differently.
 */
public final class KClassCompanion {
    private static final Map<String, String> QUALIFIED_NAMES = new HashMap<>();
    private static final Map<String, String> SIMPLE_NAMES = new HashMap<>();

    static {
        String[][] pairs = {
            {"boolean", "kotlin.Boolean"}, {"char", "kotlin.Char"}, {"byte", "kotlin.Byte"},
            {"short", "kotlin.Short"}, {"int", "kotlin.Int"}, {"float", "kotlin.Float"},
            {"long", "kotlin.Long"}, {"double", "kotlin.Double"},
            {"java.lang.Boolean", "kotlin.Boolean"}, {"java.lang.Character", "kotlin.Char"},
            {"java.lang.Byte", "kotlin.Byte"}, {"java.lang.Short", "kotlin.Short"},
            {"java.lang.Integer", "kotlin.Int"}, {"java.lang.Float", "kotlin.Float"},
            {"java.lang.Long", "kotlin.Long"}, {"java.lang.Double", "kotlin.Double"},
            {"java.lang.Object", "kotlin.Any"}, {"java.lang.String", "kotlin.String"},
            {"java.lang.CharSequence", "kotlin.CharSequence"}, {"java.lang.Throwable", "kotlin.Throwable"},
            {"java.lang.Cloneable", "kotlin.Cloneable"}, {"java.lang.Number", "kotlin.Number"},
            {"java.lang.Comparable", "kotlin.Comparable"}, {"java.lang.Enum", "kotlin.Enum"},
            {"java.lang.annotation.Annotation", "kotlin.Annotation"},
            {"java.lang.Iterable", "kotlin.collections.Iterable"}, {"java.util.Iterator", "kotlin.collections.Iterator"},
            {"java.util.Collection", "kotlin.collections.Collection"}, {"java.util.List", "kotlin.collections.List"},
            {"java.util.Set", "kotlin.collections.Set"}, {"java.util.ListIterator", "kotlin.collections.ListIterator"},
            {"java.util.Map", "kotlin.collections.Map"}, {"java.util.Map$Entry", "kotlin.collections.Map.Entry"},
        };
        for (String[] pair : pairs) {
            QUALIFIED_NAMES.put(pair[0], pair[1]);
            SIMPLE_NAMES.put(pair[0], pair[1].substring(pair[1].lastIndexOf('.') + 1));
        }
    }

    /**
     * The marker argument only tells this constructor apart; it is not kept.
     */
    public KClassCompanion(Object marker) {
    }

    /**
     * The Kotlin qualified name of the Java class name, or null when Kotlin uses the Java name.
     */
    public static String kotlinQualifiedName(String javaName) {
        return QUALIFIED_NAMES.get(javaName);
    }

    /**
     * The Kotlin simple name of the Java class name, or null when Kotlin uses the Java name.
     */
    public static String kotlinSimpleName(String javaName) {
        return SIMPLE_NAMES.get(javaName);
    }

    /**
     * The class itself, or its boxed class when it is a primitive (int gives Integer).
     */
    public static Class javaObjectType(KotlinClassRef ref) {
        Class jClass = ref.getJavaClass();
        if (!jClass.isPrimitive()) {
            return jClass;
        }
        switch (jClass.getName()) {
            case "double": return Double.class;
            case "int": return Integer.class;
            case "byte": return Byte.class;
            case "char": return Character.class;
            case "long": return Long.class;
            case "void": return Void.class;
            case "boolean": return Boolean.class;
            case "float": return Float.class;
            case "short": return Short.class;
            default: return jClass;
        }
    }
}
