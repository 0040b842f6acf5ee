package unnamed;

import android.view.View;
import android.widget.LinearLayout;

/**
 * Views of a two-view list item with a LinearLayout root, held by role: c is the root, b the
 * leading view (avatar or check icon) and d the text. kind tells the layouts apart: 19 is
 * item_blackout (MultiTypeAdapter), 20 is item_exam_combo_topic (ExamComboTopicAdapter); both are
 * bound by MultiTypeViewHolder types 0 and 1.
 */
public final class CacheRecord implements ViewBinding2 {
    public final byte kind;
    public final Object b;
    public final Object c;
    public final Object d;

    public CacheRecord(LinearLayout root, View leading, View text, byte kind) {
        this.kind = kind;
        this.c = root;
        this.b = leading;
        this.d = text;
    }

    @Override
    public View getRoot() {
        return (LinearLayout) this.c;
    }
}
