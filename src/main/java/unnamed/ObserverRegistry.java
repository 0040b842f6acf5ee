/*
 * Indexes lifecycle observer methods by event and calls them by reflection. The constructor
 * inverts the given method-to-event map into one list per event. dispatch takes such a list and
 * calls each method on the target with no argument, the host, or the host and the event, depending
 * on the method's kind. It stops at the first failure.
 */
package unnamed;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Groups observer methods by the event they handle and invokes them for an event.
 */
public final class ObserverRegistry {
    /**
     * The constructor reads this map once, so later changes to it do not reach listenersByType.
     */
    public final HashMap<ObserverInfo, Lifecycle.Event> typesByListener;
    public final HashMap<Lifecycle.Event, List<ObserverInfo>> listenersByType;

    public ObserverRegistry(
            HashMap<ObserverInfo, Lifecycle.Event> typesByListener) {
        this.typesByListener = typesByListener;
        this.listenersByType = new HashMap<>();
        for (Map.Entry<ObserverInfo, Lifecycle.Event> entry :
                typesByListener.entrySet()) {
            Lifecycle.Event type = entry.getValue();
            // Lists are created only for events that have methods, so other events have no key;
            // dispatch treats the resulting null as nothing to call.
            List<ObserverInfo> listeners = listenersByType.get(type);
            if (listeners == null) {
                listeners = new ArrayList<>();
                listenersByType.put(type, listeners);
            }
            listeners.add(entry.getKey());
        }
    }

    /** Invokes the given observer methods in reverse order; the kind selects the arguments passed. */
    public static void dispatch(
            List<ObserverInfo> eventReceivers,
            LifecycleOwner host,
            Lifecycle.Event event,
            Object target) {
        if (eventReceivers == null) {
            return;
        }
        for (int i = eventReceivers.size() - 1; i >= 0; i--) {
            final ObserverInfo receiver = eventReceivers.get(i);
            Method method = receiver.method;
            try {
                // Kinds other than 0, 1 and 2 are skipped without a call or an error.
                switch (receiver.kind) {
                    case 0:
                        method.invoke(target, (Object[]) null);
                        break;
                    case 1:
                        method.invoke(target, host);
                        break;
                    case 2:
                        method.invoke(target, host, event);
                        break;
                }
            } catch (InvocationTargetException e) {
                // A throwing observer method ends dispatch, so entries at lower indexes that have
                // not yet run are not called.
                ResultHelper.logWarning("Failed to call observer method", e.getCause());
                return;
            } catch (IllegalAccessException e) {
                // An access failure is logged and also ends the loop.
                ResultHelper.logError(e);
                return;
            }
        }
    }
}
