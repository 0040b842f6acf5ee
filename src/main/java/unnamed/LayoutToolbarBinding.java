/*
 * Wraps an existing layout_toolbar view and binds its fourteen children, from the two bars and the
 * header view to the action icons. bind looks each one up under rootView in field order, stops at
 * the first id not found and throws with its resource name, and otherwise builds the binding with
 * every field set. No inflate method is present, so the caller supplies a view that is already
 * inflated.
 */
package unnamed;

import androidx.viewbinding.ViewBinding;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;
import com.renvenia.base_library.widget.roundimageview.RoundImageView;
import com.renvenia.tac.R;

/**
 * Views of layout_toolbar, the floating title bar and bottom bar of the user centre, with the
 * action row (back, avatar, tag, join institution, follow, add child, history, calendar, share,
 * settings, more) that UserCenterFragment switches per viewer.
 */
public final class LayoutToolbarBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final LinearLayout bottomBar;

    /**
     * Typed as a plain View, so any view class under this id binds; callers get no widget methods
     * without a cast.
     */
    @NonNull
    public final View headerView;

    @NonNull
    public final LinearLayout titleBar;

    @NonNull
    public final ImageView ivBack;

    /**
     * This must be a RoundImageView or a subclass; a plain ImageView under this id throws
     * ClassCastException in bind.
     */
    @NonNull
    public final RoundImageView headerAvatar;

    @NonNull
    public final ImageView ivTagToolbar;

    /**
     * Declared as a TextView, as is ivAddChild, so the layout must hold a TextView or subclass
     * under these ids.
     */
    @NonNull
    public final TextView ivAddInstitution;

    @NonNull
    public final TextView tvStart;

    @NonNull
    public final TextView ivAddChild;

    @NonNull
    public final ImageView ivHistory;

    @NonNull
    public final ImageView ivDate;

    @NonNull
    public final ImageView ivShare;

    @NonNull
    public final ImageView ivSettings;

    @NonNull
    public final ImageView ivMore;

    private LayoutToolbarBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout bottomBar, @NonNull View headerView, @NonNull LinearLayout titleBar, @NonNull ImageView ivBack, @NonNull RoundImageView headerAvatar, @NonNull ImageView ivTagToolbar, @NonNull TextView ivAddInstitution, @NonNull TextView tvStart, @NonNull TextView ivAddChild, @NonNull ImageView ivHistory, @NonNull ImageView ivDate, @NonNull ImageView ivShare, @NonNull ImageView ivSettings, @NonNull ImageView ivMore) {
        this.rootView = rootView;
        this.bottomBar = bottomBar;
        this.headerView = headerView;
        this.titleBar = titleBar;
        this.ivBack = ivBack;
        this.headerAvatar = headerAvatar;
        this.ivTagToolbar = ivTagToolbar;
        this.ivAddInstitution = ivAddInstitution;
        this.tvStart = tvStart;
        this.ivAddChild = ivAddChild;
        this.ivHistory = ivHistory;
        this.ivDate = ivDate;
        this.ivShare = ivShare;
        this.ivSettings = ivSettings;
        this.ivMore = ivMore;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        // Returns the FrameLayout passed to bind, the same view and not a copy.
        return rootView;
    }

    @NonNull
    public static LayoutToolbarBinding bind(@NonNull View rootView) {
        int id;
        // A failed lookup breaks out of this block past the return; the code after the block reads
        // id to name the view.
        missingId: {
            id = R.id.bottomBar;
            // findChildViewById searches below rootView only and gives null when rootView is not a
            // ViewGroup, in which case bind fails here on the first id.
            LinearLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
            if (bottomBar == null) {
                break missingId;
            }
            id = R.id.headerView;
            View headerView = ViewBindings.findChildViewById(rootView, id);
            if (headerView == null) {
                break missingId;
            }
            id = R.id.titleBar;
            LinearLayout titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }
            id = R.id.ivBack;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }
            id = R.id.headerAvatar;
            RoundImageView headerAvatar = ViewBindings.findChildViewById(rootView, id);
            if (headerAvatar == null) {
                break missingId;
            }
            id = R.id.ivTagToolbar;
            ImageView ivTagToolbar = ViewBindings.findChildViewById(rootView, id);
            if (ivTagToolbar == null) {
                break missingId;
            }
            id = R.id.ivAddInstitution;
            TextView ivAddInstitution = ViewBindings.findChildViewById(rootView, id);
            if (ivAddInstitution == null) {
                break missingId;
            }
            id = R.id.tvStart;
            // tvStart is checked after ivAddInstitution, so if both are missing the message names
            // ivAddInstitution.
            TextView tvStart = ViewBindings.findChildViewById(rootView, id);
            if (tvStart == null) {
                break missingId;
            }
            id = R.id.ivAddChild;
            TextView ivAddChild = ViewBindings.findChildViewById(rootView, id);
            if (ivAddChild == null) {
                break missingId;
            }
            id = R.id.ivHistory;
            ImageView ivHistory = ViewBindings.findChildViewById(rootView, id);
            if (ivHistory == null) {
                break missingId;
            }
            id = R.id.ivDate;
            ImageView ivDate = ViewBindings.findChildViewById(rootView, id);
            if (ivDate == null) {
                break missingId;
            }
            id = R.id.ivShare;
            ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
            if (ivShare == null) {
                break missingId;
            }
            id = R.id.ivSettings;
            ImageView ivSettings = ViewBindings.findChildViewById(rootView, id);
            if (ivSettings == null) {
                break missingId;
            }
            id = R.id.ivMore;
            ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
            if (ivMore == null) {
                break missingId;
            }
            // Reached only when all fourteen lookups succeed; the cast throws ClassCastException
            // if the root is not a FrameLayout.
            return new LayoutToolbarBinding((FrameLayout) rootView, bottomBar, headerView, titleBar, ivBack, headerAvatar, ivTagToolbar, ivAddInstitution, tvStart, ivAddChild, ivHistory, ivDate, ivShare, ivSettings, ivMore);
        }
        // getResourceName gives package:type/entry for id, and the result is joined to the fixed
        // prefix of the NullPointerException message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
