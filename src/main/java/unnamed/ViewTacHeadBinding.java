package unnamed;

import androidx.viewbinding.ViewBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Views of view_tac_head, the layout a TacHeader inflates into itself.
 */
public final class ViewTacHeadBinding implements ViewBinding {
    public final View rootView;
    public final ConstraintLayout headRoot;
    public final ImageView backIcon;
    public final ImageView rightIcon;
    public final LinearLayout rightActions;
    public final TextView rightText;
    public final TextView title;

    public ViewTacHeadBinding(View rootView, ConstraintLayout headRoot, ImageView backIcon, ImageView rightIcon,
            LinearLayout rightActions, TextView rightText, TextView title) {
        this.rootView = rootView;
        this.headRoot = headRoot;
        this.backIcon = backIcon;
        this.rightIcon = rightIcon;
        this.rightActions = rightActions;
        this.rightText = rightText;
        this.title = title;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
