/*
 * Mutable record of one fragment operation: a container id, a Fragment, four animation resource
 * ids, a replaced flag and two lifecycle caps. Both argument constructors start both caps at
 * RESUMED, and the three-argument one sets replaced to true while the two-argument one sets it
 * false.
 */
package unnamed;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;

public final class FragmentOp {
    public int containerId;
    public int enterAnim;
    public int exitAnim;
    public Fragment fragment;
    public Lifecycle.State maxState;
    public Lifecycle.State oldMaxState;
    public int popEnterAnim;
    public int popExitAnim;
    public boolean replaced;

    public FragmentOp() {
    }

    public FragmentOp(int cmd, Fragment fragment, int marker) {
        this.containerId = cmd;
        this.fragment = fragment;
        this.replaced = true;
        this.oldMaxState = this.maxState = Lifecycle.State.RESUMED;
    }

    public FragmentOp(Fragment fragment, int cmd) {
        this.containerId = cmd;
        this.fragment = fragment;
        this.replaced = false;
        this.oldMaxState = this.maxState = Lifecycle.State.RESUMED;
    }
}
