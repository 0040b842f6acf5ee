/*
 * Single-method lookup that returns the ItemFilter at a given position.
 */
package unnamed;

public interface ItemProvider {
	ItemFilter getItem(int position);
}
