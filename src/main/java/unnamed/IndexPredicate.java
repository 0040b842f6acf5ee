/*
 * Tests an int index and returns true when it matches.
 */
package unnamed;

public interface IndexPredicate {
    boolean matches(int index);
}
