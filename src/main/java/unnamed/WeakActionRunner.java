/*
 * An EmojiCompat initialisation callback that refreshes a view once emoji support is ready. It
 * holds the view only through a WeakReference, so a pending callback does not keep it alive. An
 * EditText gets its text reprocessed on success only. A SwitchCompat gets its on and off texts
 * reapplied whether initialisation succeeded or failed, and is skipped if it was already
 * collected.
 */
package unnamed;

import android.widget.EditText;

import androidx.appcompat.widget.SwitchCompat;
import androidx.emoji2.text.EmojiCompat;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

public final class WeakActionRunner extends EmojiCompat.InitCallback {
    public final WeakReference targetRef;
    /**
     * Set by the constructor: 0 for an EditText, 1 for a SwitchCompat.
     */
    public final byte mode;

    public WeakActionRunner(EditText editText) {
        mode = 0;
        targetRef = new WeakReference<>(editText);
    }

    @Override
    public void onFailed(Throwable throwable) {
        switch (this.mode) {
            case 1:
                SwitchCompat switchCompat = (SwitchCompat) this.targetRef.get();
                if (switchCompat != null) {
                    // Setting the texts again runs them through emoji processing and re-lays out.
                    switchCompat.setTextOn(switchCompat.getTextOn());
                    switchCompat.setTextOff(switchCompat.getTextOff());
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override
    public final void onInitialized() {
        byte b = this.mode;
        Reference reference = this.targetRef;
        switch (b) {
            case 0:
                // The referent may already be null here; it is handed to reprocessText without a
                // check.
                EmojiEditTextWatcher.reprocessText((EditText) reference.get(), 1);
                return;
            default:
                SwitchCompat switchCompat = (SwitchCompat) reference.get();
                if (switchCompat != null) {
                    // Setting the texts again runs them through emoji processing and re-lays out.
                    switchCompat.setTextOn(switchCompat.getTextOn());
                    switchCompat.setTextOff(switchCompat.getTextOff());
                    return;
                }
                return;
        }
    }

    public WeakActionRunner(SwitchCompat switchCompat) {
        mode = 1;
        targetRef = new WeakReference<>(switchCompat);
    }
}
