/*
 * Holds the views of a post-writing screen: two text inputs, a back icon, a send control and a
 * RecyclerView. The constructor only stores them, and getRoot returns the top LinearLayout.
 */
package unnamed;

import androidx.viewbinding.ViewBinding;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Views of activity_post, built by PostActivity.
 */
public final class ActivityPostBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * A TextView used as the send control, not a Button. Setting a click listener makes it
     * clickable.
     */
    @NonNull
    public final TextView btnPost;

    @NonNull
    public final EditText edtContent;

    @NonNull
    public final EditText edtTitle;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * edtContent and edtTitle are both EditText, so swapping them in a call still compiles.
     */
    public ActivityPostBinding(@NonNull LinearLayout rootView, @NonNull TextView btnPost,
            @NonNull EditText edtContent, @NonNull EditText edtTitle, @NonNull ImageView ivBack,
            @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.btnPost = btnPost;
        this.edtContent = edtContent;
        this.edtTitle = edtTitle;
        this.ivBack = ivBack;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
