package unnamed;

/** Debug-flags strategy that AppUtils2Internals.newStrategyForType picks by type; it adds nothing to DebugFlags. */
public class AlternateDebugFlags extends DebugFlags {
}
