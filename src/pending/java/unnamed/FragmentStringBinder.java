package unnamed;

import androidx.fragment.app.Fragment;

/**
 * Binds a String value to a fragment. All behaviour comes from FragmentBinder.
 */
public final class FragmentStringBinder extends FragmentBinder {
    public FragmentStringBinder(Fragment fragment, String value) {
        super(fragment, value);
    }
}
