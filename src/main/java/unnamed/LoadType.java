/*
 * Three load kinds; ordinals follow declaration order, starting with REFRESH.
 */
package unnamed;

public enum LoadType {
    REFRESH,
    PREPEND,
    APPEND
}
