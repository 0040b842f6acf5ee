/*
 * A subtype of ViewBinder that declares no members of its own.
 */
package unnamed;

public interface ApiSerializable extends ViewBinder {
}
