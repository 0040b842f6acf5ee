/*
 * Flow collector for PayActivity that turns a loaded product result into a product-picker dialog.
 * kind 0 expects a PayStudentProductGroup; any other kind expects a List, and payType 2 then picks
 * PayInstitutionInteractDialog while other types pick PayProductDialog. Each path hides the
 * loading indicator first and closes the activity with a toast when there is nothing to offer.
 * Otherwise it shows the dialog only if no fragment with its tag is already present, passing the
 * products as Gson JSON plus the selected_product_id intent extra. emit always returns
 * Unit.INSTANCE without suspending.
 */
package unnamed;

import android.os.Bundle;

import com.renvenia.tac.R;
import com.renvenia.tac.model.bean.pay.PayStudentProductGroup;
import com.renvenia.tac.ui.pay.PayActivity;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

public final class ProductGroupCollector implements FlowCollector {
    /**
     * 0 selects the student-group branch; every other value selects the list branch.
     */
    public final byte kind;
    public final PayActivity activity;
    /**
     * Stored as pay_type in the student and product dialogs' arguments; in the list branch, 2
     * chooses the institution dialog, whose arguments omit it.
     */
    public final int payType;

    public ProductGroupCollector(PayActivity activity, int i, byte kind) {
        this.kind = kind;
        this.activity = activity;
        this.payType = i;
    }

    @Override // kotlinx.coroutines.flow.FlowCollector
    public final Object emit(Object obj, Continuation continuation) {
        PayActivity payActivity = this.activity;
        int payType = this.payType;
        switch (this.kind) {
            case 0: {
                PayStudentProductGroup group = (PayStudentProductGroup) obj;
                payActivity.hideLoading();
                if (group.isEmpty()) {
                    ToastHelper.showToast(0, payActivity.getString(R.string.pay_products_empty));
                    payActivity.finish();
                } else if (payActivity.getSupportFragmentManager().findFragmentByTag("PayStudentProductDialogFragment") == null) {
                    // The tag check keeps a second emission from stacking another dialog; -1 is
                    // what getIntExtra returns when the intent has no selected_product_id.
                    int intExtra = payActivity.getIntent().getIntExtra("selected_product_id", -1);
                    IndicatorTabHelper indicatorTabHelper = new IndicatorTabHelper();
                    Bundle bundle = new Bundle();
                    bundle.putInt("pay_type", payType);
                    // The group travels as Gson JSON in the fragment arguments, which are kept
                    // when the fragment is re-created.
                    bundle.putString("student_group_json", JsonListParser.gson.toJson(group));
                    bundle.putInt("selected_product_id", intExtra);
                    indicatorTabHelper.setArguments(bundle);
                    indicatorTabHelper.show(payActivity.getSupportFragmentManager(), "PayStudentProductDialogFragment");
                }
                return Unit.INSTANCE;
            }
            default: {
                // Unchecked cast: a non-List emission here throws ClassCastException.
                List list = (List) obj;
                payActivity.hideLoading();
                // payType 2 picks the institution dialog; every other value, e.g. 1, picks
                // PayProductDialog.
                if (payType == 2) {
                    if (list.isEmpty()) {
                        ToastHelper.showToast(0, payActivity.getString(R.string.pay_products_empty));
                        payActivity.finish();
                    } else if (payActivity.getSupportFragmentManager().findFragmentByTag("PayInstitutionInteractDialogFragment") == null) {
                        int intExtra2 = payActivity.getIntent().getIntExtra("selected_product_id", -1);
                        PayInstitutionInteractDialog payInstitutionInteractDialog = new PayInstitutionInteractDialog();
                        Bundle bundle2 = new Bundle();
                        bundle2.putString("products_json", JsonListParser.gson.toJson(list));
                        bundle2.putInt("selected_product_id", intExtra2);
                        payInstitutionInteractDialog.setArguments(bundle2);
                        payInstitutionInteractDialog.show(payActivity.getSupportFragmentManager(), "PayInstitutionInteractDialogFragment");
                    }
                } else if (list.isEmpty()) {
                    ToastHelper.showToast(0, payActivity.getString(R.string.pay_products_empty));
                    payActivity.finish();
                } else if (payActivity.getSupportFragmentManager().findFragmentByTag("PayProductDialogFragment") == null) {
                    int intExtra3 = payActivity.getIntent().getIntExtra("selected_product_id", -1);
                    PayProductDialog payProductDialog = new PayProductDialog();
                    Bundle bundle3 = new Bundle();
                    bundle3.putInt("pay_type", payType);
                    bundle3.putString("products_json", JsonListParser.gson.toJson(list));
                    bundle3.putInt("selected_product_id", intExtra3);
                    payProductDialog.setArguments(bundle3);
                    payProductDialog.show(payActivity.getSupportFragmentManager(), "PayProductDialogFragment");
                }
                return Unit.INSTANCE;
            }
        }
    }
}
