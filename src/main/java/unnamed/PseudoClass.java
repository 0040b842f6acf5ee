package unnamed;

/**
 * A pseudo-class of a CSS selector (":first-child" and the like); CssSelector prints each one
 * through its toString after a colon.
 */
public interface PseudoClass {
}
