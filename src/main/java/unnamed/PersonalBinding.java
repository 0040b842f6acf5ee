/*
 * Holds the views of the profile screen as typed fields: the header, the avatar row, and rows for
 * nickname, signature, school, system and year, each a LinearLayout paired with the TextView that
 * shows its value. The constructor only stores the eighteen references it receives, and getRoot
 * returns the root LinearLayout.
 */
package unnamed;

import androidx.viewbinding.ViewBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.renvenia.base_library.widget.head.TacHeader;
import com.renvenia.base_library.widget.roundimageview.RoundImageView;

/**
 * Views of activity_personal, built by PersonalActivity.
 */
public final class PersonalBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Typed as the library RoundImageView, so a caller needs no cast to use it as one.
     */
    @NonNull
    public final RoundImageView ivAvatar;

    @NonNull
    public final ImageView ivSystemArrow;

    @NonNull
    public final LinearLayout llAvatarLayout;

    @NonNull
    public final LinearLayout llNickName;

    @NonNull
    public final LinearLayout llSchool;

    @NonNull
    public final LinearLayout llSignature;

    @NonNull
    public final LinearLayout llSystem;

    @NonNull
    public final LinearLayout llYear;

    @NonNull
    public final TacHeader tacHeader;

    @NonNull
    public final TextView tvNickName;

    @NonNull
    public final TextView tvSchool;

    @NonNull
    public final TextView tvSignature;

    @NonNull
    public final TextView tvSystem;

    @NonNull
    public final TextView tvYear;

    /**
     * School, system and year each have an extra View named after them; nickname and signature
     * have none.
     */
    @NonNull
    public final View viewSchool;

    @NonNull
    public final View viewSystem;

    @NonNull
    public final View viewYear;

    /**
     * Arguments are positional and five are TextView, so swapping two of them, such as tvSchool
     * and tvYear, compiles but shows each value in the other row.
     */
    public PersonalBinding(@NonNull LinearLayout rootView, @NonNull RoundImageView ivAvatar,
            @NonNull ImageView ivSystemArrow, @NonNull LinearLayout llAvatarLayout,
            @NonNull LinearLayout llNickName, @NonNull LinearLayout llSchool,
            @NonNull LinearLayout llSignature, @NonNull LinearLayout llSystem,
            @NonNull LinearLayout llYear, @NonNull TacHeader tacHeader,
            @NonNull TextView tvNickName, @NonNull TextView tvSchool,
            @NonNull TextView tvSignature, @NonNull TextView tvSystem, @NonNull TextView tvYear,
            @NonNull View viewSchool, @NonNull View viewSystem, @NonNull View viewYear) {
        this.rootView = rootView;
        this.ivAvatar = ivAvatar;
        this.ivSystemArrow = ivSystemArrow;
        this.llAvatarLayout = llAvatarLayout;
        this.llNickName = llNickName;
        this.llSchool = llSchool;
        this.llSignature = llSignature;
        this.llSystem = llSystem;
        this.llYear = llYear;
        this.tacHeader = tacHeader;
        this.tvNickName = tvNickName;
        this.tvSchool = tvSchool;
        this.tvSignature = tvSignature;
        this.tvSystem = tvSystem;
        this.tvYear = tvYear;
        this.viewSchool = viewSchool;
        this.viewSystem = viewSystem;
        this.viewYear = viewYear;
    }

    /**
     * Narrows the View return type of ViewBinding to LinearLayout.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
