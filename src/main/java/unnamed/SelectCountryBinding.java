/*
 * Holds the country screen's search box, list, header and root layout as fields, each set once by
 * the constructor. getRoot returns the LinearLayout that contains the other three.
 */
package unnamed;

import androidx.viewbinding.ViewBinding;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.renvenia.base_library.widget.head.TacHeader;

/**
 * Views of activity_login_select_country, built by SelectCountryActivity.
 */
public final class SelectCountryBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final EditText edtSearch;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TacHeader tacHeader;

    /**
     * Stores the views exactly as passed; the NonNull marks are not checked here.
     */
    public SelectCountryBinding(@NonNull LinearLayout rootView, @NonNull EditText edtSearch,
            @NonNull RecyclerView recyclerView, @NonNull TacHeader tacHeader) {
        this.rootView = rootView;
        this.edtSearch = edtSearch;
        this.recyclerView = recyclerView;
        this.tacHeader = tacHeader;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
