/*
 * Click handler that, when enabled, flips the owner's checked flag, refreshes its view and then
 * invokes onCheckedChange cast to AdManagerListener. When disabled, it only null-checks the owner.
 */
package unnamed;

import android.view.View;

public final class ToggleClickListener implements View.OnClickListener {
    public final ToggleState owner;
    public final boolean enabled;

    public ToggleClickListener(ToggleState owner, boolean enabled) {
        this.owner = owner;
        this.enabled = enabled;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        boolean enabled = this.enabled;
        ToggleState owner = this.owner;
        if (!enabled) {
            owner.getClass();
            return;
        }
        owner.checked = !owner.checked;
        owner.updateView();
        ((AdManagerListener) owner.onCheckedChange).invoke();
    }
}
