package unnamed;

/**
 * Scroll feedback below API 35, where the platform offers none: both notices are ignored.
 */
public final class StubScrollHelper implements ScrollListener {
    @Override
    public void onScrollLimit(int i, int i2, int i3, boolean z) {
    }

    @Override
    public void onScrollProgress(int i, int i2, int i3, int i4) {
    }
}
