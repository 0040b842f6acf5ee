package unnamed;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/**
 * Holds an observable ChannelEvent state; it starts inactive with the DEFAULT kind, and
 * ReceiverAction (kinds 6 and above) resets it to that. Only the members called so far.
 */
public class ChannelHolder2 {
    public final MutableStateFlow<ChannelEvent> state = StateFlowKt.MutableStateFlow(new ChannelEvent(false, EventDefaults.DEFAULT));
}
