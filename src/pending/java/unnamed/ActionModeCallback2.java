package unnamed;

/**
 * Hooks for a support action mode starting, finishing, or being requested.
 */
public interface ActionModeCallback2 {
   void onSupportActionModeStarted(d2 mode);

   void onSupportActionModeFinished(d2 mode);

   d2 onWindowStartingSupportActionMode(c2 callback);
}
