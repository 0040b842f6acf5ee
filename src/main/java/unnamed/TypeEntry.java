package unnamed;

/**
 * One HeaderList entry for findAll: data of sourceClass can be turned into targetClass.
 */
public final class TypeEntry {
    public final Class sourceClass;
    public final Class targetClass;

    public TypeEntry(Class sourceClass, Class targetClass) {
        this.sourceClass = sourceClass;
        this.targetClass = targetClass;
    }
}
