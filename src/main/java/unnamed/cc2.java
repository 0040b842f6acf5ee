package unnamed;

/**
 * One timestamped version of a value: a copies another version's value into this one, b makes a
 * fresh copy.
 */
public abstract class cc2 {
    public long timeStamp;

    public cc2(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public abstract void a(cc2 node);

    public abstract cc2 b();
}
