/*
 * Strict-mode Violation that passes its fragment and message string unchanged to the Violation
 * constructor.
 */
package unnamed;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.strictmode.Violation;

public final class FragmentStringBinder extends Violation {
    public FragmentStringBinder(Fragment fragment, String value) {
        super(fragment, value);
    }
}
