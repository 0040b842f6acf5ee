/*
 * Exposes a test payment screen's header, order-info input, pay button and two result text views
 * as public final fields, each set once by the constructor. The root LinearLayout is returned
 * through getRoot.
 */
package unnamed;

import androidx.viewbinding.ViewBinding;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.renvenia.base_library.widget.head.TacHeader;

/**
 * Views of activity_alipay_pay_test, built by AlipayPayTestActivity.
 */
public final class AlipayPayTestBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView btnPay;

    @NonNull
    public final EditText etOrderInfo;

    @NonNull
    public final TacHeader tacHeader;

    @NonNull
    public final TextView tvResult;

    @NonNull
    public final TextView tvStatus;

    /**
     * Three parameters are TextViews (btnPay, tvResult, tvStatus), so swapping two of them in a
     * call still compiles and binds the wrong view.
     */
    public AlipayPayTestBinding(@NonNull LinearLayout rootView, @NonNull TextView btnPay,
            @NonNull EditText etOrderInfo, @NonNull TacHeader tacHeader,
            @NonNull TextView tvResult, @NonNull TextView tvStatus) {
        this.rootView = rootView;
        this.btnPay = btnPay;
        this.etOrderInfo = etOrderInfo;
        this.tacHeader = tacHeader;
        this.tvResult = tvResult;
        this.tvStatus = tvStatus;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
