/*
 * Supplies an object on each get; DoubleCheckProvider wraps one to cache its first result, and
 * ApiClient builds one per kind.
 */
package unnamed;

public interface Factory {
    Object get();
}
