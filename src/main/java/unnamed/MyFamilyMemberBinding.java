/*
 * Holds one family-member row's root LinearLayout, avatar, gender icon, name text and unlink text,
 * plus a kind byte passed in by its creator.
 */
package unnamed;

import androidx.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.renvenia.base_library.widget.roundimageview.RoundImageView;

/**
 * Views of item_my_parent, built by ParentListAdapter (kind 1).
 */
public final class MyFamilyMemberBinding implements ViewBinding {
    /**
     * Stored as given; nothing in this binding reads or checks it, so its meaning lies with the
     * code that passes it.
     */
    public final byte kind;

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RoundImageView ivAvatar;

    @NonNull
    public final ImageView ivGender;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvUnlink;

    /**
     * kind is the last parameter but is assigned first; the order of the assignments has no
     * effect.
     */
    public MyFamilyMemberBinding(@NonNull LinearLayout rootView, @NonNull RoundImageView ivAvatar,
            @NonNull ImageView ivGender, @NonNull TextView tvName, @NonNull TextView tvUnlink,
            byte kind) {
        this.kind = kind;
        this.rootView = rootView;
        this.ivAvatar = ivAvatar;
        this.ivGender = ivGender;
        this.tvName = tvName;
        this.tvUnlink = tvUnlink;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
