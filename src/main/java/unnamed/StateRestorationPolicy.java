/*
 * Three ordered constants, from ALLOW through PREVENT_WHEN_EMPTY to PREVENT.
 */
package unnamed;

public enum StateRestorationPolicy {
    ALLOW,
    PREVENT_WHEN_EMPTY,
    PREVENT
}
