/*
 * Holds the views of one selected-topic row, a LinearLayout root and a TextView for the topic
 * name, for view-binding use.
 */
package unnamed;

import androidx.viewbinding.ViewBinding;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class ExamComboTopicBinding implements ViewBinding {
    public final byte kind;
    public final LinearLayout rootLayout;
    public final TextView topicName;

    public ExamComboTopicBinding(LinearLayout linearLayout, TextView textView, byte b) {
        this.kind = b;
        this.rootLayout = linearLayout;
        this.topicName = textView;
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        // Every kind value returns the same root layout, so kind has no effect on getRoot.
        switch (this.kind) {
            case 0:
                return this.rootLayout;
            case 1:
                return this.rootLayout;
            default:
                return this.rootLayout;
        }
    }
}
