package unnamed;

import com.renvenia.base_library.widget.textview.TypeWriterTextView;

/**
 * Runnable shared by several owners; kind says what target is and what one run does. Kind 17 is
 * one step of a TypeWriterTextView: it shows one more character and, while text remains, queues
 * the next step after the view's delay. Kinds without a branch here do nothing.
 */
public final class UpdateRunnable implements Runnable {
    public final Object target;
    public final byte kind;

    public UpdateRunnable(Object target, byte kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 1: {
                // A DataHolder's post: the pending value is taken under the lock and set here on
                // the main thread.
                DataHolder holder = (DataHolder) target;
                Object newValue;
                synchronized (holder.dataLock) {
                    newValue = holder.pendingData;
                    holder.pendingData = DataHolder.NOT_SET;
                }
                holder.setValue(newValue);
                return;
            }
            case 17: {
                TypeWriterTextView view = (TypeWriterTextView) target;
                CharSequence text = view.text;
                if (view.charIndex < text.length()) {
                    view.charIndex++;
                    view.setText(text.subSequence(0, view.charIndex));
                    if (view.charIndex < text.length()) {
                        view.handler.postDelayed(this, view.delay);
                    }
                }
                return;
            }
            default:
                return;
        }
    }
}
