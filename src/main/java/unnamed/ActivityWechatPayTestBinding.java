/*
 * Holds the views of one test payment screen so code reaches them as fields instead of looking
 * each up by id. The constructor receives the root LinearLayout and every child view and stores
 * each in a final field, and getRoot hands the root back through the ViewBinding contract.
 */
package unnamed;

import androidx.viewbinding.ViewBinding;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.renvenia.base_library.widget.head.TacHeader;

/**
 * Views of activity_wechat_pay_test, built by WeChatPayTestActivity.
 */
public final class ActivityWechatPayTestBinding implements ViewBinding {
    /**
     * Private, so the root is reached only through getRoot.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView btnPay;

    @NonNull
    public final EditText etNonceStr;

    @NonNull
    public final EditText etPackageValue;

    @NonNull
    public final EditText etPartnerId;

    @NonNull
    public final EditText etPrepayId;

    @NonNull
    public final EditText etSign;

    @NonNull
    public final EditText etTimeStamp;

    @NonNull
    public final TacHeader tacHeader;

    @NonNull
    public final TextView tvResult;

    @NonNull
    public final TextView tvStatus;

    public ActivityWechatPayTestBinding(@NonNull LinearLayout rootView, @NonNull TextView btnPay,
            @NonNull EditText etNonceStr, @NonNull EditText etPackageValue,
            @NonNull EditText etPartnerId, @NonNull EditText etPrepayId, @NonNull EditText etSign,
            @NonNull EditText etTimeStamp, @NonNull TacHeader tacHeader,
            @NonNull TextView tvResult, @NonNull TextView tvStatus) {
        this.rootView = rootView;
        this.btnPay = btnPay;
        this.etNonceStr = etNonceStr;
        this.etPackageValue = etPackageValue;
        this.etPartnerId = etPartnerId;
        this.etPrepayId = etPrepayId;
        this.etSign = etSign;
        this.etTimeStamp = etTimeStamp;
        this.tacHeader = tacHeader;
        this.tvResult = tvResult;
        this.tvStatus = tvStatus;
    }

    /**
     * Returns LinearLayout, narrower than the View that ViewBinding declares, so callers need no
     * cast.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
