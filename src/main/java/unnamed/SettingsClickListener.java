/*
 * Click handler shared by the settings screen's entries, selected by the action byte given at
 * construction. Most actions start a screen through an explicit Intent from the activity. One
 * action opens the phone dialer, two open an agreement web page in the app's language, and one
 * asks for confirmation in a dialog before logging out. Every case returns right after starting
 * its activity or showing its dialog.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.renvenia.tac.R;
import com.renvenia.tac.privacy.AgreementWebActivity;
import com.renvenia.tac.ui.institution.activity.MyAdminActivity;
import com.renvenia.tac.ui.parent.ui.activity.MyChildrenActivity;
import com.renvenia.tac.ui.student.ui.activity.MyParentActivity;
import com.renvenia.tac.ui.user_center.activity.AboutUsActivity;
import com.renvenia.tac.ui.user_center.activity.BlackoutListActivity;
import com.renvenia.tac.ui.user_center.activity.DeleteUserActivity;
import com.renvenia.tac.ui.user_center.activity.FeedBackActivity;
import com.renvenia.tac.ui.user_center.activity.MyInstitutionActivity;
import com.renvenia.tac.ui.user_center.activity.MyOrderActivity;
import com.renvenia.tac.ui.user_center.activity.MyStudentActivity;
import com.renvenia.tac.ui.user_center.activity.SettingsActivity;

public final class SettingsClickListener implements View.OnClickListener {
    public final byte action;
    public final SettingsActivity activity;

    public SettingsClickListener(SettingsActivity activity, byte action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(android.view.View v) {
        int i = SettingsActivity.defaultMode;
        SettingsActivity settingsActivity = activity;
        // Actions 0 to 12 have their own cases. Any other value, for example 13 or -1, falls to
        // default and opens the order list.
        switch (action) {
            case 0:
                settingsActivity.startActivity(new Intent(settingsActivity, MyParentActivity.class));
                return;
            case 1:
                settingsActivity.startActivity(new Intent(settingsActivity, BlackoutListActivity.class));
                return;
            case 2:
                // The feedback screen receives fixed extras type 5, id 1 and an empty ext string.
                Intent intent = new Intent(settingsActivity, FeedBackActivity.class);
                intent.putExtra("type", 5);
                intent.putExtra("id", 1);
                intent.putExtra("ext", "");
                settingsActivity.startActivity(intent);
                return;
            case 3:
                // ACTION_DIAL only opens the dialer with the number filled in; the user still has
                // to place the call. The number comes from a string resource, prefixed with the
                // tel: scheme to form the URI.
                settingsActivity.startActivity(new Intent("android.intent.action.DIAL", Uri.parse("tel:".concat(settingsActivity.getString(R.string.customer_service_phone)))));
                return;
            case 4:
                // The lang query takes zh when the app language is Chinese and en for any other
                // language, so only two page variants are ever requested.
                String url = LanguageUtils.isLanguage("zh") ? "https://www.learning-app.example/user-agreement.html?lang=" + "zh" : "https://www.learning-app.example/user-agreement.html?lang=" + "en";
                Intent intent2 = new Intent(settingsActivity, AgreementWebActivity.class);
                intent2.putExtra("url", url);
                // The page title is copied from the settings row's own label, so the web screen
                // shows the same text the user tapped.
                intent2.putExtra("title", ((SettingsBinding) settingsActivity.getBinding()).tvUseAgreement.getText().toString());
                settingsActivity.startActivity(intent2);
                return;
            case 5:
                String url2 = LanguageUtils.isLanguage("zh") ? "https://www.learning-app.example/privacy-policy.html?lang=" + "zh" : "https://www.learning-app.example/privacy-policy.html?lang=" + "en";
                Intent intent3 = new Intent(settingsActivity, AgreementWebActivity.class);
                intent3.putExtra("url", url2);
                // As with the agreement, the privacy page's title is read from its settings label
                // at tap time.
                intent3.putExtra("title", ((SettingsBinding) settingsActivity.getBinding()).tvPriPolicy.getText().toString());
                settingsActivity.startActivity(intent3);
                return;
            case 6:
                settingsActivity.startActivity(new Intent(settingsActivity, AboutUsActivity.class));
                return;
            case 7:
                settingsActivity.startActivity(new Intent(settingsActivity, DeleteUserActivity.class));
                return;
            case 8:
                // Title, message and both buttons are assigned on the builder before build(), so
                // the dialog is created with all of them in place.
                AlertDialogBuilder builder = new AlertDialogBuilder(settingsActivity);
                String string = settingsActivity.getString(R.string.common_tips);
                string.getClass();
                builder.title = string;
                String string2 = settingsActivity.getString(R.string.sure_login_out);
                string2.getClass();
                builder.message = string2;
                String string3 = settingsActivity.getString(R.string.dialog_sure);
                string3.getClass();
                // Confirming passes the settings activity to DispatchFunction kind 14. The cancel
                // button uses DialogCancelListener kind 17.
                DispatchFunction confirmListener = new DispatchFunction(settingsActivity, (byte) 14);
                builder.positiveText = string3;
                builder.positiveListener = confirmListener;
                String string4 = settingsActivity.getString(R.string.dialog_cancel);
                string4.getClass();
                DialogCancelListener cancelListene = new DialogCancelListener((byte) 17);
                builder.negativeText = string4;
                builder.negativeListener = cancelListene;
                builder.build().show();
                return;
            case 9:
                settingsActivity.startActivity(new Intent(settingsActivity, MyChildrenActivity.class));
                return;
            case 10:
                settingsActivity.startActivity(new Intent(settingsActivity, MyAdminActivity.class));
                return;
            case 11:
                settingsActivity.startActivity(new Intent(settingsActivity, MyInstitutionActivity.class));
                return;
            case 12:
                settingsActivity.startActivity(new Intent(settingsActivity, MyStudentActivity.class));
                return;
            default:
                settingsActivity.startActivity(new Intent(settingsActivity, MyOrderActivity.class));
                return;
        }
    }
}
