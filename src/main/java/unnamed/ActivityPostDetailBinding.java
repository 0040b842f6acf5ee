/*
 * Holds the views of a post detail screen's top bar: a round avatar, four ImageView icons, a user
 * row and two text labels. The constructor stores each argument in its field, and getRoot returns
 * the top LinearLayout.
 */
package unnamed;

import androidx.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.renvenia.base_library.widget.roundimageview.RoundImageView;

/**
 * Views of activity_post_detail, built by PostDetailActivity.
 */
public final class ActivityPostDetailBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * RoundImageView rather than ImageView, so code that needs its own methods must use this
     * field's declared type.
     */
    @NonNull
    public final RoundImageView ivAvatar;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivMore;

    @NonNull
    public final ImageView ivShare;

    @NonNull
    public final ImageView ivTag;

    /**
     * Container for the user row, held apart from ivAvatar and tvNickname so the row as a whole
     * can take clicks or be hidden.
     */
    @NonNull
    public final LinearLayout llUserLayout;

    @NonNull
    public final TextView tvFollow;

    @NonNull
    public final TextView tvNickname;

    /**
     * ivBack, ivMore, ivShare and ivTag share the ImageView type, so their order matters and a
     * mix-up still compiles.
     */
    public ActivityPostDetailBinding(@NonNull LinearLayout rootView,
            @NonNull RoundImageView ivAvatar, @NonNull ImageView ivBack, @NonNull ImageView ivMore,
            @NonNull ImageView ivShare, @NonNull ImageView ivTag,
            @NonNull LinearLayout llUserLayout, @NonNull TextView tvFollow,
            @NonNull TextView tvNickname) {
        this.rootView = rootView;
        this.ivAvatar = ivAvatar;
        this.ivBack = ivBack;
        this.ivMore = ivMore;
        this.ivShare = ivShare;
        this.ivTag = ivTag;
        this.llUserLayout = llUserLayout;
        this.tvFollow = tvFollow;
        this.tvNickname = tvNickname;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
