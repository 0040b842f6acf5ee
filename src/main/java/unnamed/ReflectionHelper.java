package unnamed;

import java.lang.reflect.Modifier;

/**
 * Checks made before an instance is created without calling a constructor.
 */
public final class ReflectionHelper {
    private ReflectionHelper() {
    }

    /**
     * Returns null when the class can be instantiated, else a message saying why it cannot.
     */
    public static String checkInstantiable(Class cls) {
        int modifiers = cls.getModifiers();
        if (Modifier.isInterface(modifiers)) {
            return "Interfaces can't be instantiated! Register an InstanceCreator or a TypeAdapter for this type. Interface name: " + cls.getName();
        }
        if (Modifier.isAbstract(modifiers)) {
            return "Abstract classes can't be instantiated! Register an InstanceCreator or a TypeAdapter for this type. Class name: " + cls.getName();
        }
        return null;
    }
}
