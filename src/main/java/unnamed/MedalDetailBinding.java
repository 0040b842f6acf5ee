/*
 * Holds fixed references to the views of a medal detail layout for its screen code. getRoot()
 * returns the LinearLayout root, as ViewBinding requires.
 */
package unnamed;

import androidx.viewbinding.ViewBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Views of activity_medal_detail, built by MedalDetailActivity.
 */
public final class MedalDetailBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView ivMedal;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final RelativeLayout rlBack;

    /**
     * Typed as a plain View, so without a cast only View methods are available on it.
     */
    @NonNull
    public final View topViewMedal;

    @NonNull
    public final TextView tvMedalDesc;

    @NonNull
    public final TextView tvMedalName;

    @NonNull
    public final TextView tvMedalNotes;

    @NonNull
    public final TextView tvMedalTime;

    /**
     * Only stores the references it is given and neither inflates nor looks up any view. Each
     * argument must therefore already come from the same inflated layout.
     */
    public MedalDetailBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivMedal,
            @NonNull RecyclerView recyclerView, @NonNull RelativeLayout rlBack,
            @NonNull View topViewMedal, @NonNull TextView tvMedalDesc,
            @NonNull TextView tvMedalName, @NonNull TextView tvMedalNotes,
            @NonNull TextView tvMedalTime) {
        this.rootView = rootView;
        this.ivMedal = ivMedal;
        this.recyclerView = recyclerView;
        this.rlBack = rlBack;
        this.topViewMedal = topViewMedal;
        this.tvMedalDesc = tvMedalDesc;
        this.tvMedalName = tvMedalName;
        this.tvMedalNotes = tvMedalNotes;
        this.tvMedalTime = tvMedalTime;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
