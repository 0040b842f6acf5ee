package unnamed;

/**
 * The kind a ChannelEvent carries; DEFAULT is the plain one that ReceiverAction kinds 6 and above
 * post when they reset a holder's state.
 */
public enum EventDefaults {
    DEFAULT
}
