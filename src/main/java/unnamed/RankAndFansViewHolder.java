/*
 * Binds one row of either a fans list (kind 0: FansBean items from a FansAdapter) or a rank list
 * (kind 1: TopStudentData items). The constructor looks up a different set of view ids for each
 * kind into the same ten fields, so what each field holds depends on kind. bind then fills those
 * views from the item, its adapter position and the signed-in account, and sets text, colors,
 * backgrounds and visibility. It also re-attaches click listeners that capture the current item.
 */
package unnamed;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.renvenia.tac.R;
import com.renvenia.tac.model.bean.fans.FansBean;
import com.renvenia.tac.model.bean.rank.TopStudentData;
import com.renvenia.tac.model.bean.user.StudentRelation;

import java.util.Arrays;

public final class RankAndFansViewHolder extends BaseViewHolder {
    /**
     * The constructor maps only 1 to the rank ids, and bind maps only 0 to the fans branch, so ids
     * and binding line up for kinds 0 and 1.
     */
    public final byte kind;
    /**
     * For kind 1, the CardView whose background marks the current user's row; otherwise, the
     * llHeader row, shown only at position 0.
     */
    public final View headerView;
    /**
     * ivAvatar in both layouts, filled by the image loader with a small placeholder.
     */
    public final ImageView avatarImage;
    /**
     * For kind 1, tv_rank, which shows the 1-based position; otherwise, tvFollowStatus, the follow
     * button.
     */
    public final TextView followText;
    /**
     * For kind 1, tvNickName; otherwise, tvCount, the header's count line.
     */
    public final TextView nameText;
    /**
     * For kind 1, the ivRank ImageView, which the rank branch casts to ImageView; otherwise,
     * tvDataAnalysis, shown only in mode 2.
     */
    public final View extraView;
    /**
     * For kind 1, iv_rank_tag_head, shown for the top three; otherwise, ivTag, shown for ENT_ONLY
     * accounts.
     */
    public final ImageView tagIcon;
    /**
     * For kind 1, tv_accuracy; otherwise, tvNickName.
     */
    public final TextView secondaryText;
    /**
     * For kind 1, tv_check_in, which holds the answer days; otherwise, tvPostCount.
     */
    public final TextView tertiaryText;
    /**
     * For kind 1, tvFollowStatus, the follow button; otherwise, tvFansCount.
     */
    public final TextView statusText;

    public RankAndFansViewHolder(View view, byte b) {
        super(view);
        this.kind = b;
        // Throws NullPointerException at once for a null view.
        view.getClass();
        switch (b) {
            case 1:
                this.headerView = (CardView) view.findViewById(R.id.card);
                this.tagIcon = (ImageView) view.findViewById(R.id.iv_rank_tag_head);
                this.avatarImage = (ImageView) view.findViewById(R.id.ivAvatar);
                this.nameText = (TextView) view.findViewById(R.id.tvNickName);
                this.extraView = (ImageView) view.findViewById(R.id.ivRank);
                this.secondaryText = (TextView) view.findViewById(R.id.tv_accuracy);
                this.tertiaryText = (TextView) view.findViewById(R.id.tv_check_in);
                this.statusText = (TextView) view.findViewById(R.id.tvFollowStatus);
                this.followText = (TextView) view.findViewById(R.id.tv_rank);
                return;
            default:
                this.headerView = view.findViewById(R.id.llHeader);
                this.nameText = (TextView) view.findViewById(R.id.tvCount);
                this.extraView = view.findViewById(R.id.tvDataAnalysis);
                this.tagIcon = (ImageView) view.findViewById(R.id.ivTag);
                this.avatarImage = (ImageView) view.findViewById(R.id.ivAvatar);
                this.secondaryText = (TextView) view.findViewById(R.id.tvNickName);
                this.tertiaryText = (TextView) view.findViewById(R.id.tvPostCount);
                this.statusText = (TextView) view.findViewById(R.id.tvFansCount);
                this.followText = (TextView) view.findViewById(R.id.tvFollowStatus);
                return;
        }
    }

    @Override
    public final void bind(Object obj, androidx.recyclerview.widget.RecyclerView.Adapter hVar) {
        switch (this.kind) {
            case 0:
                FansBean fansBean = (FansBean) obj;
                fansBean.getClass();
                // Without a FansAdapter nothing is bound, so a recycled row keeps whatever it
                // showed before.
                FansAdapter fansAdapter = hVar instanceof FansAdapter ? (FansAdapter) hVar : null;
                if (fansAdapter != null) {
                    int mode = fansAdapter.mode;
                    // Only the first row shows the header. Mode 2 picks my_fans with
                    // fansAdapter.total and shows the data-analysis view, mode 1 picks my_follow,
                    // and any other mode picks follow_mu.
                    if (getBindingAdapterPosition() == 0) {
                        this.headerView.setVisibility(0);
                        this.nameText.setText(getContext().getString(mode != 1 ? mode != 2 ? R.string.follow_mu : R.string.my_fans : R.string.my_follow, Integer.valueOf(fansAdapter.total)));
                        this.extraView.setVisibility(mode == 2 ? 0 : 8);
                    } else {
                        this.headerView.setVisibility(8);
                    }
                    // VISIBLE (0) only for verify type ENT_ONLY and GONE (8) otherwise; this is
                    // set on every bind because holders are recycled.
                    this.tagIcon.setVisibility(TextUtils.equals(fansBean.getVerify_type(), "ENT_ONLY") ? 0 : 8);
                    String avatar = fansBean.getAvatar();
                    Integer placeholder = R.mipmap.icon_placeholder_small;
                    this.avatarImage.getClass();
                    ImageLoadOptions imageLoadOptions = new ImageLoadOptions(placeholder, null, null, null, false, false, false, false, true, 200, 0, 0, false, null, null);
                    ImageLoaders.getImageLoader(null).load(this.avatarImage, avatar, imageLoadOptions);
                    this.secondaryText.setText(fansBean.getNickname());
                    this.tertiaryText.setText(getContext().getString(R.string.fans_posts, Integer.valueOf(fansBean.getPost_count())));
                    this.statusText.setText(getContext().getString(R.string.fans_fans, Integer.valueOf(fansBean.getFan_count())));
                    String relationship_status = fansBean.getRelationship_status();
                    // friend is checked before following; any other status, null included, gets
                    // the plain follow style.
                    if (TextUtils.equals(relationship_status, "friend")) {
                        this.followText.setText(getContext().getString(R.string.follow_mutual));
                        this.followText.setBackground(getContext().getDrawable(R.drawable.shape_rectangle_bg_ffffff_stroke_92949b_14dp));
                        this.followText.setTextColor(getContext().getColor(R.color.color_92949b));
                    } else if (TextUtils.equals(relationship_status, "following")) {
                        this.followText.setText(getContext().getString(R.string.followed));
                        this.followText.setBackground(getContext().getDrawable(R.drawable.shape_rectangle_ce4126_bg_14dp));
                        this.followText.setTextColor(getContext().getColor(R.color.color_white));
                    } else {
                        this.followText.setText(getContext().getString(R.string.follow));
                        this.followText.setBackground(getContext().getDrawable(R.drawable.shape_rectangle_ce4126_stroke_14dp));
                        this.followText.setTextColor(getContext().getColor(R.color.color_ce4126));
                    }
                    // Listeners are replaced on every bind so that they capture this row's bean
                    // and adapter rather than a previous one.
                    this.followText.setOnClickListener(new ClickActionListener(this, fansAdapter, fansBean, (byte) 3));
                    View extraView = this.extraView;
                    extraView.getClass();
                    // The analysis view is given scale 0.9f and the whole llContainer row 0.96f.
                    AppCommonUtils.setScaleClickListener(extraView, 0.9f, new ViewClickDispatcher(this, (byte) 17));
                    View view = this.itemView;
                    View findViewById = view.findViewById(R.id.llContainer);
                    findViewById.getClass();
                    AppCommonUtils.setScaleClickListener(findViewById, 0.96f, new ItemClickListener4(this, fansAdapter, (byte) 18));
                    return;
                }
                return;
            default:
                TopStudentData topStudentData = (TopStudentData) obj;
                // The cast holds for kind 1, where extraView is ivRank.
                ImageView imageView = (ImageView) this.extraView;
                topStudentData.getClass();
                this.nameText.setText(topStudentData.getNickname());
                this.nameText.requestLayout();
                // The rank text is the 1-based adapter position, so position 0 shows 1.
                this.followText.setText(String.valueOf(getBindingAdapterPosition() + 1));
                String string = getContext().getString(R.string.rank_accuracy);
                int correct_count = topStudentData.getCorrect_count();
                int answer_count = topStudentData.getAnswer_count();
                Object obj2 = " 0%";
                // Accuracy is correct over answered as a percentage with one decimal, so 7 of 8
                // gives " 87.5%". With no answers, a negative correct count, or a format that
                // throws, the text stays " 0%". String.format uses the default locale, so the
                // decimal mark follows it.
                if (correct_count >= 0 && answer_count > 0) {
                    try {
                        obj2 = String.format(" %.1f%%", Arrays.copyOf(new Object[]{Double.valueOf(((double) correct_count / answer_count) * 100.0)}, 1));
                    } catch (Exception unused) {
                    }
                }
                this.secondaryText.setText(string + obj2);
                String string2 = getContext().getString(R.string.days_ogged, Integer.valueOf(topStudentData.getAnswer_days()));
                string2.getClass();
                this.tertiaryText.setText(string2);
                String currentUserId;
                // A parent account compares against its selected student's id, which is null when
                // no student is selected, so no row matches; other accounts compare against their
                // own id.
                if (TacAccountManager.isParent()) {
                    StudentRelation selectedStudentRelation = TacAccountManager.getSelectedStudentRelation();
                    currentUserId = selectedStudentRelation != null ? selectedStudentRelation.getUser_id() : null;
                } else {
                    currentUserId = TacAccountManager.getCurrentUserId();
                }
                // The matching row gets the highlighted background and white text, and its rank
                // number is white at every position.
                if (topStudentData.getUser_id().equals(currentUserId)) {
                    this.headerView.setBackgroundResource(R.drawable.shape_rectangle_rank_head);
                    this.nameText.setTextColor(Color.parseColor("#ffffff"));
                    this.secondaryText.setTextColor(Color.parseColor("#ffffff"));
                    this.tertiaryText.setTextColor(Color.parseColor("#ffffff"));
                    this.followText.setTextColor(Color.parseColor("#ffffff"));
                    int bindingAdapterPosition = getBindingAdapterPosition();
                    // Positions 0 to 2 show a medal image and tag. The "!= 2" branch covers every
                    // other position: it hides the image (GONE) but keeps the tag's space
                    // (INVISIBLE).
                    if (bindingAdapterPosition == 0) {
                        this.followText.setTextColor(Color.parseColor("#ffffff"));
                        imageView.setVisibility(0);
                        imageView.setImageResource(R.mipmap.icon_rank_1);
                        this.tagIcon.setVisibility(0);
                        this.tagIcon.setBackgroundResource(R.mipmap.icon_rank_check_item_1);
                    } else if (bindingAdapterPosition == 1) {
                        this.followText.setTextColor(Color.parseColor("#ffffff"));
                        imageView.setVisibility(0);
                        imageView.setImageResource(R.mipmap.icon_rank_2);
                        this.tagIcon.setVisibility(0);
                        this.tagIcon.setBackgroundResource(R.mipmap.icon_rank_check_item_2);
                    } else if (bindingAdapterPosition != 2) {
                        this.followText.setTextColor(Color.parseColor("#ffffff"));
                        imageView.setVisibility(8);
                        this.tagIcon.setVisibility(4);
                    } else {
                        this.followText.setTextColor(Color.parseColor("#ffffff"));
                        imageView.setVisibility(0);
                        imageView.setImageResource(R.mipmap.icon_rank_3);
                        this.tagIcon.setVisibility(0);
                        this.tagIcon.setBackgroundResource(R.mipmap.icon_rank_check_item_3);
                    }
                } else {
                    // Other rows use dark text; the rank number gets its own color for each of the
                    // top three positions and a grey for the rest.
                    this.headerView.setBackgroundResource(R.drawable.shape_rectangle_rank_head_white);
                    this.nameText.setTextColor(Color.parseColor("#1d1d1f"));
                    this.secondaryText.setTextColor(Color.parseColor("#1d1d1f"));
                    this.tertiaryText.setTextColor(Color.parseColor("#1d1d1f"));
                    int bindingAdapterPosition2 = getBindingAdapterPosition();
                    if (bindingAdapterPosition2 == 0) {
                        this.followText.setTextColor(Color.parseColor("#ffff9000"));
                        imageView.setVisibility(0);
                        imageView.setImageResource(R.mipmap.icon_rank_1);
                        this.tagIcon.setVisibility(0);
                        this.tagIcon.setBackgroundResource(R.mipmap.icon_rank_check_item_1);
                    } else if (bindingAdapterPosition2 == 1) {
                        this.followText.setTextColor(Color.parseColor("#ff829fba"));
                        imageView.setVisibility(0);
                        imageView.setImageResource(R.mipmap.icon_rank_2);
                        this.tagIcon.setVisibility(0);
                        this.tagIcon.setBackgroundResource(R.mipmap.icon_rank_check_item_2);
                    } else if (bindingAdapterPosition2 != 2) {
                        this.followText.setTextColor(Color.parseColor("#45454D"));
                        imageView.setVisibility(8);
                        this.tagIcon.setVisibility(4);
                    } else {
                        this.followText.setTextColor(Color.parseColor("#ffca7425"));
                        imageView.setVisibility(0);
                        imageView.setImageResource(R.mipmap.icon_rank_3);
                        this.tagIcon.setVisibility(0);
                        this.tagIcon.setBackgroundResource(R.mipmap.icon_rank_check_item_3);
                    }
                }
                String avatar2 = topStudentData.getAvatar();
                Integer placeholder2 = R.mipmap.icon_placeholder_small;
                this.avatarImage.getClass();
                ImageLoadOptions imageLoadOptions2 = new ImageLoadOptions(placeholder2, null, null, null, false, false, false, false, true, 200, 0, 0, false, null, null);
                ImageLoaders.getImageLoader(null).load(this.avatarImage, avatar2, imageLoadOptions2);
                // The button is hidden by TacAccountManager.isCurrentUser, a separate check from
                // the highlight above, and the early return also skips attaching its click
                // listener.
                if (TacAccountManager.isCurrentUser(topStudentData.getUser_id())) {
                    this.statusText.setVisibility(8);
                    return;
                }
                this.statusText.setVisibility(0);
                // Both following and friend mark the button selected with the grey outlined style;
                // any other status shows the follow style unselected.
                if (TextUtils.equals(topStudentData.getRelationship_status(), "following")) {
                    this.statusText.setText(getContext().getString(R.string.followed));
                    this.statusText.setSelected(true);
                    this.statusText.setBackground(this.statusText.getContext().getDrawable(R.drawable.shape_rectangle_bg_ffffff_stroke_92949b_14dp));
                    this.statusText.setTextColor(this.statusText.getContext().getResources().getColor(R.color.color_92949b, null));
                } else if (TextUtils.equals(topStudentData.getRelationship_status(), "friend")) {
                    this.statusText.setText(getContext().getString(R.string.follow_mutual));
                    this.statusText.setSelected(true);
                    this.statusText.setBackground(this.statusText.getContext().getDrawable(R.drawable.shape_rectangle_bg_ffffff_stroke_92949b_14dp));
                    this.statusText.setTextColor(this.statusText.getContext().getResources().getColor(R.color.color_92949b, null));
                } else {
                    this.statusText.setText(getContext().getString(R.string.follow));
                    this.statusText.setSelected(false);
                    this.statusText.setBackground(this.statusText.getContext().getDrawable(R.drawable.shape_rectangle_ce4126_stroke_14dp));
                    this.statusText.setTextColor(this.statusText.getContext().getResources().getColor(R.color.color_ce4126, null));
                }
                TextView textView = this.statusText;
                // The listener receives the adapter, this holder and the item, and is replaced on
                // every bind.
                AppCommonUtils.setScaleClickListener(textView, 0.96f, new ClickActionListener(hVar, this, topStudentData, (byte) 13));
                return;
        }
    }
}
