/*
 * Holds typed references to the views of one check-in rank screen, so the fragment can reach each
 * view through a field instead of looking it up. The constructor takes the root LinearLayout and
 * sixteen child views and only stores them. getRoot hands back the root, which is the view a host
 * attaches or shows.
 */
package unnamed;

import androidx.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewpager2.widget.ViewPager2;

import com.renvenia.base_library.widget.indicator.magicindicator.MagicIndicator;
import com.renvenia.base_library.widget.roundimageview.RoundImageView;

/**
 * Views of fragment_check_in_rank, built by CheckInRankFragment.
 */
public final class FragmentCheckInRankBinding implements ViewBinding {
    /**
     * Private so that the root is reached only through getRoot, which fixes its type as
     * LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CardView cardView;

    @NonNull
    public final ImageView fox;

    @NonNull
    public final RoundImageView ivAvatar;

    @NonNull
    public final ImageView ivRankUpClose;

    @NonNull
    public final LinearLayout llHead;

    @NonNull
    public final LinearLayout llMagicIndicator;

    @NonNull
    public final MagicIndicator magicIndicator;

    @NonNull
    public final RelativeLayout showSuccess;

    @NonNull
    public final TextView tvAll;

    @NonNull
    public final TextView tvCheck;

    @NonNull
    public final TextView tvCorrectRate;

    @NonNull
    public final TextView tvNickName;

    @NonNull
    public final TextView tvRank;

    @NonNull
    public final TextView tvRankSchool;

    @NonNull
    public final TextView tvRankUp;

    @NonNull
    public final ViewPager2 viewPager2;

    /**
     * Does no lookups and no null checks of its own. The NonNull marks only declare that every
     * argument must already be a view found in the layout, so a caller has to supply all
     * seventeen.
     */
    public FragmentCheckInRankBinding(@NonNull LinearLayout rootView, @NonNull CardView cardView,
            @NonNull ImageView fox, @NonNull RoundImageView ivAvatar,
            @NonNull ImageView ivRankUpClose, @NonNull LinearLayout llHead,
            @NonNull LinearLayout llMagicIndicator, @NonNull MagicIndicator magicIndicator,
            @NonNull RelativeLayout showSuccess, @NonNull TextView tvAll,
            @NonNull TextView tvCheck, @NonNull TextView tvCorrectRate,
            @NonNull TextView tvNickName, @NonNull TextView tvRank, @NonNull TextView tvRankSchool,
            @NonNull TextView tvRankUp, @NonNull ViewPager2 viewPager2) {
        // Plain assignments in declaration order; nothing here depends on that order, since each
        // field is final and set exactly once.
        this.rootView = rootView;
        this.cardView = cardView;
        this.fox = fox;
        this.ivAvatar = ivAvatar;
        this.ivRankUpClose = ivRankUpClose;
        this.llHead = llHead;
        this.llMagicIndicator = llMagicIndicator;
        this.magicIndicator = magicIndicator;
        this.showSuccess = showSuccess;
        this.tvAll = tvAll;
        this.tvCheck = tvCheck;
        this.tvCorrectRate = tvCorrectRate;
        this.tvNickName = tvNickName;
        this.tvRank = tvRank;
        this.tvRankSchool = tvRankSchool;
        this.tvRankUp = tvRankUp;
        this.viewPager2 = viewPager2;
    }

    /**
     * Returns LinearLayout rather than plain View, so callers can use layout methods on the root
     * without a cast.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
