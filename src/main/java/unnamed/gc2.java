/*
 * A cc2 node that carries a double: a copies another gc2's value into this one, and b returns a
 * copy stamped Long.MAX_VALUE.
 */
package unnamed;

public final class gc2 extends cc2 {
    public double c;

    public gc2(long timeStamp, double value) {
        super(timeStamp);
        this.c = value;
    }

    @Override
    public final void a(cc2 node) {
        gc2 other = (gc2) node;
        this.c = other.c;
    }

    @Override
    public final cc2 b() {
        return new gc2(Long.MAX_VALUE, this.c);
    }
}
