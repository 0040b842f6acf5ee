/*
 * Notified when support action modes start or finish, and asked to create one for a callback.
 */
package unnamed;

import androidx.appcompat.view.ActionMode;

public interface ActionModeCallback2 {
   void onSupportActionModeStarted(ActionMode mode);

   void onSupportActionModeFinished(ActionMode mode);

   ActionMode onWindowStartingSupportActionMode(ActionMode.Callback callback);
}
