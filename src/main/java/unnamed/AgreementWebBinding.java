/*
 * Gives the header and web view of an agreement screen typed field access, and returns the
 * LinearLayout root through getRoot.
 */
package unnamed;

import androidx.viewbinding.ViewBinding;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.renvenia.base_library.widget.head.TacHeader;

/**
 * Views of activity_agreement_web, built by AgreementWebActivity.
 */
public final class AgreementWebBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TacHeader header;

    @NonNull
    public final WebView webView;

    /**
     * Stores each view once; the final fields cannot be repointed, so a re-inflated layout needs a
     * new binding.
     */
    public AgreementWebBinding(@NonNull LinearLayout rootView, @NonNull TacHeader header,
            @NonNull WebView webView) {
        this.rootView = rootView;
        this.header = header;
        this.webView = webView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
