package unnamed;

import androidx.fragment.app.Fragment;

/**
 * Adds nothing beyond passing the fragment and string to mx2.
 */
public final class FragmentKeyedHolder extends mx2 {
    public FragmentKeyedHolder(Fragment fragment, String str) {
        super(fragment, str);
    }
}
