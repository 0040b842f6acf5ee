/*
 * Wraps a platform View.AccessibilityDelegate and forwards accessibility callbacks to it,
 * unwrapping compat node info to the platform object on the way. performAccessibilityAction tries
 * three sources in order: custom actions stored in the host's tag, the wrapped delegate, and a
 * clickable-span action whose span id comes in the arguments. Each later source runs only if the
 * earlier ones did not handle the action. The constructor also creates an
 * AccessibilityDelegateBridge holding this instance.
 */
package unnamed;

import android.os.Bundle;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.accessibility.AccessibilityNodeProvider;

import com.renvenia.tac.R;

import java.lang.ref.WeakReference;
import java.util.List;

public class AccessibilityDelegateCompat {

    public final View.AccessibilityDelegate delegate;
    public final AccessibilityDelegateBridge bridge;

    /**
     * Shared plain platform delegate used by the no-argument constructor, giving the platform's
     * default behaviour.
     */
    public final static View.AccessibilityDelegate DEFAULT_DELEGATE = new View.AccessibilityDelegate();

    public AccessibilityDelegateCompat() {
        this(DEFAULT_DELEGATE);
    }

    public AccessibilityDelegateCompat(View.AccessibilityDelegate delegate) {
        this.delegate = delegate;
        this.bridge = new AccessibilityDelegateBridge(this);
    }

    /**
     * Returns null when the platform delegate supplies no provider; otherwise the provider is
     * wrapped with tag 2.
     */
    public TaggedWrapper getAccessibilityNodeProvider(final View host) {
        final AccessibilityNodeProvider provider = delegate.getAccessibilityNodeProvider(host);
        return provider != null ? new TaggedWrapper(provider, (byte) 2) : null;
    }

    public boolean performAccessibilityAction(
            final View host, int action, final Bundle args) {
        // Custom actions live in a host view tag; when none are set, the list is null and the
        // search is skipped.
        final List<AccessibilityActionCompat> actions =
                (List<AccessibilityActionCompat>)
                        host.getTag(R.id.tag_accessibility_actions);
        boolean handled = false;
        if (actions != null) {
            for (int i = 0; i < actions.size(); i++) {
                final AccessibilityActionCompat actionCompat = actions.get(i);
                // The first action with a matching id decides: the loop stops there, and a null
                // command or a false result leaves handled false so the fallbacks still run.
                if (actionCompat.getId() == action) {
                    final Class viewClass = actionCompat.mViewCommandArgumentClass;
                    boolean successful = false;
                    if (actionCompat.mCommand != null) {
                        if (viewClass != null) {
                            // Any exception from building the argument object is swallowed, so the
                            // command still runs.
                            try {
                                // The arguments object is created but never passed to the command.
                                viewClass.getDeclaredConstructor().newInstance();
                            } catch (Exception e) {
                            }
                        }
                        successful = actionCompat.mCommand.perform(host);
                    }
                    handled = successful;
                    break;
                }
            }
        }
        // The wrapped delegate is consulted only when no custom action handled the request.
        if (!handled) {
            handled = delegate.performAccessibilityAction(host, action, args);
        }
        if (!handled) {
            if (action == R.id.accessibility_action_clickable_span && args != null) {
                handled = false;
                // A missing id defaults to -1, which normally has no entry in the span array, so
                // the lookup yields null and the action stays unhandled.
                final int id = args.getInt("ACCESSIBILITY_CLICKABLE_SPAN_ID", -1);
                final SparseArray<WeakReference<ClickableSpan>> spans =
                        (SparseArray<WeakReference<ClickableSpan>>)
                                host.getTag(R.id.tag_accessibility_clickable_spans);
                if (spans != null) {
                    // Spans are held weakly; a span that has been garbage-collected yields null
                    // and the action is not handled.
                    final WeakReference<ClickableSpan> reference = spans.get(id);
                    if (reference != null) {
                        ClickableSpan span = reference.get();
                        if (span != null) {
                            // The span is clicked only if it still appears among the
                            // ClickableSpans of the host's current node text, so a span left over
                            // from earlier text is ignored.
                            final AccessibilityNodeInfo info = host.createAccessibilityNodeInfo();
                            final CharSequence text = info.getText();
                            final Spanned spanned = text instanceof Spanned ? (Spanned) text : null;
                            final ClickableSpan[] mSpans = spanned != null ? spanned.getSpans(0, text.length(), ClickableSpan.class) : null;
                            for (int i = 0; mSpans != null && i < mSpans.length; i++) {
                                if (span.equals(mSpans[i])) {
                                    span.onClick(host);
                                    handled = true;
                                    break;
                                }
                            }
                        }
                    }
                }
            }
        }
        return handled;
    }


    /**
     * The compat wrapper is unwrapped to its platform AccessibilityNodeInfo through mInfo.
     */
    public void onInitializeAccessibilityNodeInfo(final View host, final AccessibilityNodeInfoCompat info) {
        delegate.onInitializeAccessibilityNodeInfo(host, info.mInfo);
    }

    /**
     * This and the remaining methods forward their arguments to the wrapped delegate unchanged.
     */
    public void onInitializeAccessibilityEvent(final View host, final AccessibilityEvent event) {
        delegate.onInitializeAccessibilityEvent(host, event);
    }

    public boolean dispatchPopulateAccessibilityEvent(final View host, final AccessibilityEvent event) {
        return delegate.dispatchPopulateAccessibilityEvent(host, event);
    }

    public boolean onRequestSendAccessibilityEvent(
            final ViewGroup host, final View child, final AccessibilityEvent event) {
        return delegate.onRequestSendAccessibilityEvent(host, child, event);
    }

    public void onPopulateAccessibilityEvent(final View host, final AccessibilityEvent event) {
        delegate.onPopulateAccessibilityEvent(host, event);
    }

    public void sendAccessibilityEvent(final View host, final int eventType) {
        delegate.sendAccessibilityEvent(host, eventType);
    }

    public void sendAccessibilityEventUnchecked(final View host, final AccessibilityEvent event) {
        delegate.sendAccessibilityEventUnchecked(host, event);
    }

}
