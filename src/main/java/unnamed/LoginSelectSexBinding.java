/*
 * View binding for fragment_login_select_sex. inflate builds the layout without a parent, looks up
 * the llFemale and llMale containers and returns a binding holding them with the root, which
 * getRoot hands back.
 */
package unnamed;

import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.renvenia.tac.R;

public final class LoginSelectSexBinding implements ViewBinding {
    public final LinearLayout root;

    public final LinearLayout llFemale;

    public final LinearLayout llMale;

    public LoginSelectSexBinding(LinearLayout linearLayout, LinearLayout linearLayout2, LinearLayout linearLayout3) {
        this.root = linearLayout;
        this.llFemale = linearLayout2;
        this.llMale = linearLayout3;
    }

    public static LoginSelectSexBinding inflate(LayoutInflater layoutInflater) {
        // With a null parent the root's XML layout params are ignored; the caller attaches the
        // view.
        View inflate = layoutInflater.inflate(R.layout.fragment_login_select_sex, null, false);
        // i records which id is sought, so the error names the first missing one; llFemale is
        // checked before llMale.
        int i = R.id.llFemale;
        LinearLayout linearLayout = (LinearLayout) GeneralUtils.findDescendantView(R.id.llFemale, inflate);
        if (linearLayout != null) {
            i = R.id.llMale;
            LinearLayout linearLayout2 = (LinearLayout) GeneralUtils.findDescendantView(R.id.llMale, inflate);
            if (linearLayout2 != null) {
                return new LoginSelectSexBinding((LinearLayout) inflate, linearLayout, linearLayout2);
            }
        }
        // Reached when either view is absent, with the missing id's resource name in the message.
        InsetHeightListener.throwNullPointer("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
        return null;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
