/*
 * Adds no members to BasePlaceholder and serves only as a separate type of it.
 */
package unnamed;

public final class SubjectPlaceholder extends BasePlaceholder {
}
