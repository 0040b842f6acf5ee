/*
 * Wraps the activity_launcher root, a FrameLayout with no child views held, so bind only casts the
 * view and inflate just builds the tree and passes it on.
 */
package unnamed;

import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renvenia.tac.R;

/**
 * Binding of activity_launcher, the empty screen behind the privacy consent dialog.
 */
public final class LauncherBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    private LauncherBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LauncherBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LauncherBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated unattached and added afterwards, so parent only supplies its layout
        // params; attachToParent true with a null parent throws NullPointerException.
        View root = inflater.inflate(R.layout.activity_launcher, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LauncherBinding bind(@NonNull View rootView) {
        // A root that is not a FrameLayout throws ClassCastException.
        return new LauncherBinding((FrameLayout) rootView);
    }
}
