package unnamed;

import java.util.ArrayDeque;

/**
 * A reusable x/y point in chart coordinates. obtain takes one from a small pool and recycle gives
 * it back, so the chart's touch handling does not allocate on every event.
 */
public final class MutablePoint {
    private static final ArrayDeque<MutablePoint> POOL = new ArrayDeque<>();

    public double x;
    public double y;

    private MutablePoint(double x, double y) {
        this.x = x;
        this.y = y;
    }

    public static MutablePoint obtain(double x, double y) {
        MutablePoint point;
        synchronized (POOL) {
            point = POOL.pollFirst();
        }
        if (point == null) {
            return new MutablePoint(x, y);
        }
        point.x = x;
        point.y = y;
        return point;
    }

    public static void recycle(MutablePoint point) {
        if (point == null) {
            return;
        }
        synchronized (POOL) {
            if (POOL.size() < 64) {
                POOL.addFirst(point);
            }
        }
    }

    @Override
    public String toString() {
        return "MutablePoint, x: " + x + ", y: " + y;
    }
}
