/*
 * Holds the root and four child views of the about screen in final fields that the constructor
 * sets once, so the binding never changes after it is built. getRoot hands back the root layout.
 */
package unnamed;

import androidx.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.renvenia.base_library.widget.head.TacHeader;

/**
 * Views of activity_about_us; AboutUsActivity looks them up and builds this binding.
 */
public final class AboutUsBinding implements ViewBinding {
    /**
     * Private, so callers reach the root only through getRoot, which returns it typed as
     * LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivAppIcon;

    @NonNull
    public final TacHeader tacHeader;

    @NonNull
    public final TextView tvAppName;

    @NonNull
    public final TextView tvAppVersion;

    public AboutUsBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAppIcon,
            @NonNull TacHeader tacHeader, @NonNull TextView tvAppName,
            @NonNull TextView tvAppVersion) {
        this.rootView = rootView;
        this.ivAppIcon = ivAppIcon;
        this.tacHeader = tacHeader;
        this.tvAppName = tvAppName;
        this.tvAppVersion = tvAppVersion;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
