/*
 * Interface with a single no-argument method, release().
 */
package unnamed;

public interface Releasable {
    void release();
}
