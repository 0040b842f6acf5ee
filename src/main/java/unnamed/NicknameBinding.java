/*
 * Holds a nickname screen's views as final fields that the constructor fills once, so callers
 * reach the edit box and header without looking them up again; getRoot hands back the outer layout
 * given first.
 */
package unnamed;

import androidx.viewbinding.ViewBinding;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.renvenia.base_library.widget.head.TacHeader;

/**
 * Views of activity_personal_edit_nickname, built by PersonalEditNicknameActivity.
 */
public final class NicknameBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final EditText edtNickname;

    @NonNull
    public final TacHeader tacHeader;

    public NicknameBinding(@NonNull LinearLayout rootView, @NonNull EditText edtNickname,
            @NonNull TacHeader tacHeader) {
        this.rootView = rootView;
        this.edtNickname = edtNickname;
        this.tacHeader = tacHeader;
    }

    /**
     * Lets code that knows only the ViewBinding interface still reach the root view.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
