/*
 * A ViewBinding over the post detail screen: the constructor stores each view once in a final
 * field, the fragment and PostDetailLoadJob read and change those views directly, and getRoot
 * hands back the outer LinearLayout. It looks nothing up itself, so every view must be passed in
 * non-null.
 */
package unnamed;

import androidx.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.renvenia.base_library.widget.banner.IGGBanner;
import com.renvenia.base_library.widget.loadinglayout.LoadingLayout;
import com.renvenia.base_library.widget.noscroll.NoScrollRecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Views of fragment_post_detail, built by PostDetailFragment.
 */
public final class PostDetailBinding2 implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Shows the post's pictures; showPost hides it when the post has no image URLs and plays them
     * otherwise.
     */
    @NonNull
    public final IGGBanner banner;

    /**
     * Its selected state marks a starred post, as ivLike's marks a liked one (showPostStatus).
     */
    @NonNull
    public final ImageView ivCollect;

    @NonNull
    public final ImageView ivLike;

    @NonNull
    public final LinearLayout llHeader;

    /**
     * Shown instead of rvComments when the comment adapter is empty after a page loads.
     */
    @NonNull
    public final LinearLayout llNoComments;

    /**
     * Hidden when the author's school name for the device language is empty.
     */
    @NonNull
    public final LinearLayout llSchool;

    /**
     * Set to LOADING, then ERROR or CONTENT, by the post load (job kind 1).
     */
    @NonNull
    public final LoadingLayout loadingLayout;

    /**
     * Load-more stays enabled only while the server reports more comment pages.
     */
    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final NoScrollRecyclerView rvComments;

    @NonNull
    public final TextView tvCollectNum;

    @NonNull
    public final TextView tvComment;

    /**
     * submitComment adds one to the number shown here; text that is not a number counts as 0, so
     * "12" becomes "13".
     */
    @NonNull
    public final TextView tvCommentNum;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvDate;

    @NonNull
    public final TextView tvLikeNum;

    @NonNull
    public final TextView tvSchool;

    @NonNull
    public final TextView tvTitle;

    public PostDetailBinding2(@NonNull LinearLayout rootView, @NonNull IGGBanner banner,
            @NonNull ImageView ivCollect, @NonNull ImageView ivLike,
            @NonNull LinearLayout llHeader, @NonNull LinearLayout llNoComments,
            @NonNull LinearLayout llSchool, @NonNull LoadingLayout loadingLayout,
            @NonNull SmartRefreshLayout refreshLayout, @NonNull NoScrollRecyclerView rvComments,
            @NonNull TextView tvCollectNum, @NonNull TextView tvComment,
            @NonNull TextView tvCommentNum, @NonNull TextView tvContent, @NonNull TextView tvDate,
            @NonNull TextView tvLikeNum, @NonNull TextView tvSchool, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.banner = banner;
        this.ivCollect = ivCollect;
        this.ivLike = ivLike;
        this.llHeader = llHeader;
        this.llNoComments = llNoComments;
        this.llSchool = llSchool;
        this.loadingLayout = loadingLayout;
        this.refreshLayout = refreshLayout;
        this.rvComments = rvComments;
        this.tvCollectNum = tvCollectNum;
        this.tvComment = tvComment;
        this.tvCommentNum = tvCommentNum;
        this.tvContent = tvContent;
        this.tvDate = tvDate;
        this.tvLikeNum = tvLikeNum;
        this.tvSchool = tvSchool;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
