package unnamed;

/**
 * Makes class references for Java classes. Full Kotlin reflection is not used, so every reference
 * is a KClassImpl.
 */
public final class ClassKeyProvider {
    public static final ClassKeyProvider INSTANCE = new ClassKeyProvider();

    private ClassKeyProvider() {
    }

    public static KClassImpl of(Class jClass) {
        return new KClassImpl(jClass);
    }

    public static KClassImpl getOrCreate(Class jClass) {
        return of(jClass);
    }

    public static KClassImpl getKotlinClass(Class jClass) {
        return of(jClass);
    }

    public static KClassImpl kotlinClassOf(Class jClass) {
        return of(jClass);
    }

    public static KClassImpl kotlinClass(Class jClass) {
        return of(jClass);
    }
}
