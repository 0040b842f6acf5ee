/*
 * Builds the footer binding from an inflated view: bind checks that five required children exist
 * and keeps two of them, or throws an exception naming the first one that is missing.
 */
package unnamed;

import androidx.viewbinding.ViewBinding;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.renvenia.tac.R;

/**
 * Views of layout_payment_footer as PayProductDialog uses them: the pay-type group and the pay button.
 */
public final class PaymentFooterBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView payButton;

    @NonNull
    public final RadioGroup payTypeGroup;

    /**
     * Private, so bind is the only way to get an instance, and every instance has passed its
     * checks.
     */
    private PaymentFooterBinding(@NonNull LinearLayout rootView, @NonNull TextView payButton,
            @NonNull RadioGroup payTypeGroup) {
        this.rootView = rootView;
        this.payButton = payButton;
        this.payTypeGroup = payTypeGroup;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PaymentFooterBinding bind(@NonNull View rootView) {
        // Holds the ID being checked, so after a break it names the first missing view.
        int id;
        missingId: {
            id = R.id.btnPurchase;
            TextView payButton = ViewBindings.findChildViewById(rootView, id);
            if (payButton == null) {
                break missingId;
            }
            id = R.id.rgPaymentMethod;
            RadioGroup payTypeGroup = ViewBindings.findChildViewById(rootView, id);
            if (payTypeGroup == null) {
                break missingId;
            }
            // The two radio buttons and tvCustomerService must exist but are not stored.
            id = R.id.rbAlipay;
            if (ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.rbWechat;
            if (ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.tvCustomerService;
            if (ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }
            // Casts the root, so a root that is not a LinearLayout throws ClassCastException.
            return new PaymentFooterBinding((LinearLayout) rootView, payButton, payTypeGroup);
        }
        // For example, with rbWechat missing, id still holds rbWechat, and the message ends with
        // its full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
