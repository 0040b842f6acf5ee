/*
 * Holds the login screen's root LinearLayout with its countdown and login buttons, phone and
 * verification code fields, back image, code row and code TextView. The public constructor only
 * stores views the caller has found, and getRoot returns the root.
 */
package unnamed;

import androidx.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * Views of activity_login, built by LoginActivity.
 */
public final class ActivityLoginBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnCountDown;

    @NonNull
    public final Button btnLogin;

    @NonNull
    public final EditText edtPhone;

    @NonNull
    public final EditText edtVerificationCode;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final LinearLayout llCodeLayout;

    @NonNull
    public final TextView tvCode;

    /**
     * btnCountDown and btnLogin are both Buttons, and edtPhone and edtVerificationCode are both
     * EditTexts, so swapped arguments compile but wire a handler or read input from the wrong
     * view.
     */
    public ActivityLoginBinding(@NonNull LinearLayout rootView, @NonNull Button btnCountDown,
            @NonNull Button btnLogin, @NonNull EditText edtPhone,
            @NonNull EditText edtVerificationCode, @NonNull ImageView ivBack,
            @NonNull LinearLayout llCodeLayout, @NonNull TextView tvCode) {
        this.rootView = rootView;
        this.btnCountDown = btnCountDown;
        this.btnLogin = btnLogin;
        this.edtPhone = edtPhone;
        this.edtVerificationCode = edtVerificationCode;
        this.ivBack = ivBack;
        this.llCodeLayout = llCodeLayout;
        this.tvCode = tvCode;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
