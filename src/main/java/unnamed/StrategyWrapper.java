package unnamed;

import java.io.File;

/**
 * Backup strategy of the file printer that hands every question to delegate (another backup
 * strategy).
 */
public final class StrategyWrapper implements LabelProvider {
    public final byte kind;
    public final boolean flag;
    public LabelProvider delegate;

    public StrategyWrapper(byte kind, boolean flag) {
        this.kind = kind;
        this.flag = flag;
    }

    @Override
    public boolean accept(File file) {
        return delegate.accept(file);
    }

    @Override
    public int getItemCount() {
        return delegate.getItemCount();
    }

    @Override
    public String formatLabel(int i, String str) {
        return delegate.formatLabel(i, str);
    }
}
