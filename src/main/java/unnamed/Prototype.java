/*
 * Base object whose position starts at -1. copy returns a new DefaultPrototype.
 */
package unnamed;

public abstract class Prototype {
	public int position = -1;

	public Prototype copy() {
		return new DefaultPrototype();
	}
}
