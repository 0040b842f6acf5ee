package unnamed;

import android.util.SparseArray;
import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * Holds the views of one list item: the item (root) view, a cache of its child views looked up
 * by id (flow layout items), or the one content view a binding needs (grid numbers, image pages).
 * kind tells the item layouts apart.
 */
public final class BindingHolder2 implements ViewBinding, LogAppenderSink {
    public final View itemView;
    public final SparseArray<View> viewCache;
    public final View content;
    public final byte kind;
    /**
     * Log setup only: the log configuration (kind 12) holds its BindingHolder kind 12 (tag in
     * root) here; the configured logger (kind 29) holds that configuration here and its printers
     * in repository (AppApiRepository kind 19, target an array of LogAppenderSink).
     */
    public Object holder;
    public Object repository;

    /** A flow layout item: child views are cached in viewCache as they are found. */
    public BindingHolder2(View itemView) {
        this.itemView = itemView;
        this.viewCache = new SparseArray<>();
        this.content = null;
        this.kind = 0;
    }

    /** An item binding with its root and content view. */
    public BindingHolder2(View root, View content, byte kind) {
        this.itemView = root;
        this.viewCache = new SparseArray<>();
        this.content = content;
        this.kind = kind;
    }

    /** The log configuration (kind 12) with the given settings. */
    public BindingHolder2(BindingHolder configuration) {
        this.itemView = null;
        this.viewCache = null;
        this.content = null;
        this.kind = 12;
        this.holder = configuration;
    }

    /** Kind 29 is the logger that LogSystem keeps; holder and repository are set after. */
    public BindingHolder2(byte kind, boolean flag) {
        this.itemView = null;
        this.viewCache = null;
        this.content = null;
        this.kind = kind;
    }

    @Override
    public View getRoot() {
        return itemView;
    }

    /**
     * Logger (kind 29): hands the line to every printer. A null tag takes the configured tag.
     */
    @Override
    public void println(int level, String tag, String msg) {
        String lineTag = tag;
        if (lineTag == null && holder instanceof BindingHolder2) {
            Object configuration = ((BindingHolder2) holder).holder;
            if (configuration instanceof BindingHolder) {
                lineTag = (String) ((BindingHolder) configuration).root;
            }
        }
        Object printers = repository instanceof AppApiRepository ? ((AppApiRepository) repository).target : null;
        if (!(printers instanceof Object[])) {
            return;
        }
        for (Object printer : (Object[]) printers) {
            if (printer != null) {
                ((LogAppenderSink) printer).println(level, lineTag, msg);
            }
        }
    }
}
