/*
 * Handles back-gesture events for the dispatcher in owner. kind chooses the event: 0 for a gesture
 * start, any other value for progress. Both cases search the dispatcher's callbacks from the end
 * backwards for the first enabled one, so the enabled callback added last receives the event. A
 * start records what it found in owner.activeCallback, and progress events reuse it. Progress
 * searches again only when that field is null.
 */
package unnamed;

import androidx.activity.BackEventCompat;
import androidx.activity.OnBackPressedCallback;

import java.util.ListIterator;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class BackCallbackHandler extends kotlin.jvm.internal.Lambda implements Function1 {

    /**
     * 0 selects start handling; every other value selects progress handling.
     */
    public final byte kind;
    public final OnBackPressedDispatcher owner;

    public BackCallbackHandler(OnBackPressedDispatcher onBackPressedDispatcher, byte b) {
        super(1);
        this.kind = b;
        this.owner = onBackPressedDispatcher;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0: {
                BackEventCompat backEvent = (BackEventCompat) obj;
                // Throws NullPointerException for a null event before any dispatcher state
                // changes.
                backEvent.getClass();

                ListDeque callbacks = this.owner.callbacks;

                int size = callbacks.size();
                // Starting the iterator at size makes hasPrevious walk from the last element. An
                // empty list gives no callback.
                ListIterator iterator = callbacks.listIterator(size);
                Object found = null;
                // Last enabled callback wins
                while (iterator.hasPrevious()) {
                    Object obj2 = iterator.previous();
                    if (((OnBackPressedCallback) obj2).isEnabled()) {
                        found = obj2;
                        break;
                    }
                }
                OnBackPressedCallback onBackPressedCallback = (OnBackPressedCallback) found;
                // If a callback is already active, the dispatcher's onBackCancelled() runs before it is
                // overwritten.
                if (this.owner.activeCallback != null) {
                    OnBackPressedDispatcher dispatcher = this.owner;
                    dispatcher.onBackCancelled();
                }
                // activeCallback is overwritten even with null when no callback is enabled, which makes later
                // progress events search again.
                this.owner.activeCallback = onBackPressedCallback;
                if (onBackPressedCallback != null) {
                    onBackPressedCallback.handleOnBackStarted(backEvent);
                }
                return Unit.INSTANCE;
            }
            default: {
                BackEventCompat backEvent = (BackEventCompat) obj;
                backEvent.getClass();
                OnBackPressedCallback onBackPressedCallback2 = this.owner.activeCallback;
                // A start that found no enabled callback leaves activeCallback null, so each
                // progress event falls through to this search.
                if (onBackPressedCallback2 == null) {
                    ListDeque callbacks2 = this.owner.callbacks;

                    int size2 = callbacks2.size();
                    ListIterator iterator2 = callbacks2.listIterator(size2);
                    Object found2 = null;
                    while (iterator2.hasPrevious()) {
                        Object obj3 = iterator2.previous();
                        if (((OnBackPressedCallback) obj3).isEnabled()) {
                            found2 = obj3;
                            break;
                        }
                    }
                    // The callback found here is not written back to activeCallback, so the next
                    // progress event searches again.
                    onBackPressedCallback2 = (OnBackPressedCallback) found2;
                }
                // With no enabled callback at all, the progress event is dropped and Unit is still
                // returned.
                if (onBackPressedCallback2 != null) {
                    onBackPressedCallback2.handleOnBackProgressed(backEvent);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
