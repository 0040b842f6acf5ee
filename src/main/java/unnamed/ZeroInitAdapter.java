/*
 * Both constructors pass 0 to DefaultLayout; the second ignores its int.
 */
package unnamed;

public class ZeroInitAdapter extends DefaultLayout {
    public ZeroInitAdapter() {
        super(0);
    }

    public ZeroInitAdapter(int i) {
        super(0);
    }
}
