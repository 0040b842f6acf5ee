/*
 * Pairs the delete-user screen's root with its logout button, check box and header so the screen
 * can read or react to each one by field. The root here is a RelativeLayout, and getRoot returns
 * that exact type, so callers need no cast.
 */
package unnamed;

import androidx.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.renvenia.base_library.widget.head.TacHeader;

/**
 * Views of activity_delete_user, built by DeleteUserActivity.
 */
public final class ActivityDeleteUserBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final Button btnLogout;

    /**
     * ivCheck is a CheckBox, so its checked state can be read directly from this field.
     */
    @NonNull
    public final CheckBox ivCheck;

    @NonNull
    public final TacHeader tacHeader;

    public ActivityDeleteUserBinding(@NonNull RelativeLayout rootView, @NonNull Button btnLogout,
            @NonNull CheckBox ivCheck, @NonNull TacHeader tacHeader) {
        this.rootView = rootView;
        this.btnLogout = btnLogout;
        this.ivCheck = ivCheck;
        this.tacHeader = tacHeader;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }
}
