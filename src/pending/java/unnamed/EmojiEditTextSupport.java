package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.method.KeyListener;
import android.text.method.NumberKeyListener;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;

import java.util.concurrent.locks.ReadWriteLock;

public final class EmojiEditTextSupport {
    public final EditText editText;
    public final TaggedWrapper helper;

    public EmojiEditTextSupport(EditText editText) {
        this.editText = editText;
        this.helper = new TaggedWrapper(this.editText);
    }

    /**
     * A NumberKeyListener or an already wrapped listener is returned as is, and null stays null.
     * Anything else is wrapped once, so repeated calls do not stack wrappers.
     */
    public final KeyListener filterKeyListener(KeyListener listener) {
        if (listener instanceof NumberKeyListener) {
            return listener;
        } else {
            return (KeyListener)(listener instanceof EmojiAwareKeyListener ? listener : (listener == null ? null : (listener instanceof NumberKeyListener ? listener : new EmojiAwareKeyListener(listener))));
        }
    }

    public final void loadAttributes(AttributeSet attrs, int defStyleAttr) {
        Context context = this.editText.getContext();
        // When index 14 is absent, emoji support defaults to enabled.
        TypedArray array = context.obtainStyledAttributes(attrs, StyleableAttrIds.textViewAttrs, defStyleAttr, 0);

        boolean enabled;
        read: {
            try {
                if (array.hasValue(14)) {
                    enabled = array.getBoolean(14, true);
                    break read;
                }
            } finally {
                // finally recycles the array on both the early break and the fall-through, always
                // before setEmojiEnabled runs.
                array.recycle();
            }

            enabled = true;
        }

        this.setEmojiEnabled(enabled);
    }

    /**
     * A null connection gives null. An already wrapped connection is returned unchanged, so it is
     * never wrapped twice.
     */
    public final EmojiAwareInputConnection onCreateInputConnection(InputConnection connection, EditorInfo editorInfo) {
        InputConnection result;
        if (connection == null) {
            result = null;
        } else {
            TaggedWrapper1 wrapper = (TaggedWrapper1) this.helper.payload;
            result = !(connection instanceof EmojiAwareInputConnection) ? new EmojiAwareInputConnection(editorInfo, connection, (EditText) wrapper.editText) : connection;
        }
        return (EmojiAwareInputConnection) result;
    }

    /**
     * Does nothing when the state is unchanged. Enabling reprocesses the current text with the
     * registry state. Disabling leaves the existing text as it is.
     */
    public final void setEmojiEnabled(boolean enabled) {
        EmojiAwareTextWatcher watcher = (EmojiAwareTextWatcher)((TaggedWrapper1)this.helper.payload).textWatcher;
        if (watcher.enabled != enabled) {
            if (watcher.delegateWatcher != null) {
                EmojiRegistry registry = EmojiRegistry.getInstance();
                WeakActionRunner callback = watcher.delegateWatcher;
                registry.getClass();
                ImageViewerUtils.requireNonNull(callback, "initCallback cannot be null");
                ReadWriteLock lock = registry.lock;
                // initCallbacks is changed only while holding the registry write lock.
                lock.writeLock().lock();

                try {
                    registry.initCallbacks.remove(callback);
                } finally {
                    lock.writeLock().unlock();
                }
            }

            watcher.enabled = enabled;
            if (enabled) {
                EmojiAwareTextWatcher.refreshEmojis(watcher.editText, EmojiRegistry.getInstance().getState());
            }
        }

    }
}
