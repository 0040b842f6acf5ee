/*
 * Mutable float coordinate pair; both constructors leave x and y at 0.
 */
package unnamed;

public final class Point2F {
    public float x;
    public float y;

    public Point2F() {
    }

    public Point2F(int unused) {
    }
}
