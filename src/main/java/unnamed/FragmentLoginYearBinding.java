/*
 * Holds the year picker screen's views: the root, a year wheel for choosing, and the button that
 * confirms the choice.
 */
package unnamed;

import androidx.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.wiser.pickerview.YearWheelView;

/**
 * Views of fragment_login_year, built by LoginYearFragment.
 */
public final class FragmentLoginYearBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnGo;

    @NonNull
    public final YearWheelView wheelView;

    /**
     * Stores the three views as given and checks nothing, so the caller must have found every one
     * of them in the layout.
     */
    public FragmentLoginYearBinding(@NonNull LinearLayout rootView, @NonNull Button btnGo,
            @NonNull YearWheelView wheelView) {
        this.rootView = rootView;
        this.btnGo = btnGo;
        this.wheelView = wheelView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
