/*
 * Mutable holder for one int array, which starts as null.
 */
package unnamed;

public final class IntArrayHolder {
	public int[] indices;
}
