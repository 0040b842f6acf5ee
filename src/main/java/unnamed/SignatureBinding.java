/*
 * Keeps final references to the signature edit screen's root, text field and header, each set once
 * by the constructor.
 */
package unnamed;

import androidx.viewbinding.ViewBinding;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.renvenia.base_library.widget.head.TacHeader;

/**
 * Views of activity_personal_edit_signature, built by PersonalSignatureActivity.
 */
public final class SignatureBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final EditText editText;

    @NonNull
    public final TacHeader tacHeader;

    public SignatureBinding(@NonNull LinearLayout rootView, @NonNull EditText editText,
            @NonNull TacHeader tacHeader) {
        this.rootView = rootView;
        this.editText = editText;
        this.tacHeader = tacHeader;
    }

    /**
     * Exposes the private root, as ViewBinding requires.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
