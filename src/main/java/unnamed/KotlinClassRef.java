package unnamed;

/**
 * A Kotlin-style class reference that knows its Java class.
 */
public interface KotlinClassRef {
    Class getJavaClass();
}
