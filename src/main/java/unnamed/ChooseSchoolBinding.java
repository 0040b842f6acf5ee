package unnamed;

import androidx.viewbinding.ViewBinding;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Views of fragment_login_select_school, built by ChooseSchoolFragment.
 */
public final class ChooseSchoolBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final EditText edtSearch;

    @NonNull
    public final ImageView ivReset;

    @NonNull
    public final LinearLayout llProvince;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView tvProvince;

    public ChooseSchoolBinding(@NonNull LinearLayout rootView, @NonNull EditText edtSearch,
            @NonNull ImageView ivReset, @NonNull LinearLayout llProvince,
            @NonNull RecyclerView recyclerView, @NonNull TextView tvProvince) {
        this.rootView = rootView;
        this.edtSearch = edtSearch;
        this.ivReset = ivReset;
        this.llProvince = llProvince;
        this.recyclerView = recyclerView;
        this.tvProvince = tvProvince;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
