/*
 * Gives ModifySystemActivity typed references to the header, list and confirm button of the
 * layout, with a LinearLayout as root.
 */
package unnamed;

import androidx.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.renvenia.base_library.widget.head.TacHeader;

/**
 * Views of activity_modify_system, built by ModifySystemActivity.
 */
public final class ModifySystemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button confirmButton;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TacHeader tacHeader;

    /**
     * The caller finds and passes each view; this class has no inflate or bind helper, and no
     * argument is checked for null.
     */
    public ModifySystemBinding(@NonNull LinearLayout rootView, @NonNull Button confirmButton,
            @NonNull RecyclerView recyclerView, @NonNull TacHeader tacHeader) {
        this.rootView = rootView;
        this.confirmButton = confirmButton;
        this.recyclerView = recyclerView;
        this.tacHeader = tacHeader;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
