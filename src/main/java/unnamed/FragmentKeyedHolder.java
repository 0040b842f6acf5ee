package unnamed;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.strictmode.Violation;

/**
 * Adds nothing beyond passing the fragment and string to Violation.
 */
public final class FragmentKeyedHolder extends Violation {
    public FragmentKeyedHolder(Fragment fragment, String str) {
        super(fragment, str);
    }
}
