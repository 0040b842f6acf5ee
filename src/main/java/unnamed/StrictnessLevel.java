/*
 * Enum of three strictness levels. Their ordinals follow the declaration order, with LENIENT
 * first.
 */
package unnamed;

public enum StrictnessLevel {
    LENIENT,
    LEGACY_STRICT,
    STRICT
}
