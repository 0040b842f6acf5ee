/*
 * Holds the views of activity_choose_identity for RegisterActivity: a root LinearLayout, the back
 * image, a horizontal progress bar and two text views. Nothing here inflates or looks up views;
 * the caller builds them and passes each one to the public constructor, and getRoot returns the
 * root it was given.
 */
package unnamed;

import androidx.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.renvenia.base_library.widget.progress.HorizontalProgressBar;
import com.renvenia.base_library.widget.textview.TypeWriterTextView;

/**
 * Views of activity_choose_identity, built by RegisterActivity.
 */
public final class RegisterBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final HorizontalProgressBar progressBar;

    @NonNull
    public final TextView tvTip;

    @NonNull
    public final TypeWriterTextView tvWriter;

    public RegisterBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
            @NonNull HorizontalProgressBar progressBar, @NonNull TextView tvTip,
            @NonNull TypeWriterTextView tvWriter) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.progressBar = progressBar;
        this.tvTip = tvTip;
        this.tvWriter = tvWriter;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
