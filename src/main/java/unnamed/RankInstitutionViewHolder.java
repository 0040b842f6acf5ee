/*
 * Binds one ranking row. The constructor looks up every child view once, and bind fills them from
 * a RankInstitutionData item each time the adapter reuses the holder. Two independent choices in
 * bind set the row's style. The first is whether the item's user id matches the signed-in account:
 * if so, the card gets the highlighted background, all text turns white and the message view is
 * hidden. The second is the adapter position: the top three rows get a medal icon and a head tag,
 * and later rows hide them. The avatar, the verify tag and the message click handler are set after
 * the styling.
 */
package unnamed;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.renvenia.tac.R;
import com.renvenia.tac.model.bean.rank.RankInstitutionData;
import com.renvenia.tac.model.bean.user.UserAccount;
import com.renvenia.tac.model.bean.user.UserBean;

public final class RankInstitutionViewHolder extends BaseViewHolder {
    public final ImageView avatar;
    public final TextView askNumText;
    public final TextView askText;
    public final TextView collectNumText;
    public final TextView collectText;
    public final CardView cardView;
    public final TextView messageText;
    public final TextView nicknameText;
    public final ImageView rankIcon;
    public final TextView rankText;
    public final ImageView rankTagHead;
    public final TextView satisfactionBText;
    public final TextView satisfactionText;
    public final ImageView verifyTag;

    /**
     * Resolves each child view once so bind does no lookups. An id missing from the inflated
     * layout leaves its field null, and bind then fails on it.
     */
    public RankInstitutionViewHolder(View view) {
        super(view);
        CardView cardView = (CardView) view.findViewById(R.id.card);
        this.cardView = cardView;
        this.rankTagHead = (ImageView) view.findViewById(R.id.iv_rank_tag_head);
        this.avatar = (ImageView) view.findViewById(R.id.ivAvatar);
        this.verifyTag = (ImageView) view.findViewById(R.id.ivTag);
        this.nicknameText = (TextView) view.findViewById(R.id.tvNickName);
        this.rankIcon = (ImageView) view.findViewById(R.id.ivRank);
        this.askNumText = (TextView) view.findViewById(R.id.tvAskNum);
        this.collectNumText = (TextView) view.findViewById(R.id.tvCollectNum);
        this.messageText = (TextView) view.findViewById(R.id.tvMsg);
        this.satisfactionText = (TextView) view.findViewById(R.id.tv_satisfaction);
        this.satisfactionBText = (TextView) view.findViewById(R.id.tv_tv_satisfaction_b);
        this.collectText = (TextView) view.findViewById(R.id.tvCollect);
        this.askText = (TextView) view.findViewById(R.id.tvAsk);
        this.rankText = (TextView) view.findViewById(R.id.tv_rank);
    }

    @Override
    public final void bind(Object obj, androidx.recyclerview.widget.RecyclerView.Adapter hVar) {
        RankInstitutionData rankInstitutionData = (RankInstitutionData) obj;
        // getClass() only forces a NullPointerException for a null item, before any view is
        // touched.
        rankInstitutionData.getClass();
        this.nicknameText.setText(rankInstitutionData.getNickname());
        this.nicknameText.requestLayout();
        this.collectNumText.setText(String.valueOf(rankInstitutionData.getPost_star_count()));
        this.askNumText.setText(AppCommonUtils.formatCount(rankInstitutionData.getConsult_count()));
        // csat is appended with a percent sign as-is, so a csat of 87 shows as 87%. No rounding or
        // formatting is applied.
        this.satisfactionText.setText(rankInstitutionData.getCsat() + "%");
        // The rank is the 1-based adapter position, not a value from the item: position 0 displays
        // 1 and position 2 displays 3.
        this.rankText.setText(String.valueOf(getBindingAdapterPosition() + 1));
        String user_id = rankInstitutionData.getUser_id();
        String user_id2 = null;
        UserAccount userAccount = TacAccountManager.currentAccount;
        if (userAccount != null) {
            UserBean user = userAccount.getUser();
            user_id2 = user != null ? user.getUser_id() : null;
        }
        // TextUtils.equals treats two nulls as equal. When no account is signed in, or the account
        // has no user, an item with a null user_id is also drawn as the current user's row.
        if (TextUtils.equals(user_id2, user_id)) {
            // Both branches assign the same colours, visibilities and background because holders
            // are recycled. Dropping an assignment from one branch would carry the previous row's
            // style into the next.
            this.messageText.setVisibility(8);
            this.cardView.setBackgroundResource(R.drawable.shape_rectangle_rank_head);
            this.nicknameText.setTextColor(Color.parseColor("#ffffff"));
            this.collectNumText.setTextColor(Color.parseColor("#ffffff"));
            this.askNumText.setTextColor(Color.parseColor("#ffffff"));
            this.satisfactionText.setTextColor(Color.parseColor("#ffffff"));
            this.askText.setTextColor(Color.parseColor("#ffffff"));
            this.collectText.setTextColor(Color.parseColor("#ffffff"));
            this.satisfactionBText.setTextColor(Color.parseColor("#ffffff"));
            // Every rank colour in the highlighted row is white, so positions differ only in icon
            // and tag. Positions 0, 1 and 2 show icon_rank_1/2/3 with the matching institution
            // tag. Any other position hides the icon with GONE (8) and makes the tag head
            // INVISIBLE (4), so it still keeps its space.
            int bindingAdapterPosition = getBindingAdapterPosition();
            if (bindingAdapterPosition == 0) {
                this.rankText.setTextColor(Color.parseColor("#ffffff"));
                this.rankIcon.setVisibility(0);
                this.rankIcon.setImageResource(R.mipmap.icon_rank_1);
                this.rankTagHead.setVisibility(0);
                this.rankTagHead.setBackgroundResource(R.mipmap.icon_rank_check_item_institution_1);
            } else if (bindingAdapterPosition != 1) {
                if (bindingAdapterPosition != 2) {
                    this.rankText.setTextColor(Color.parseColor("#ffffff"));
                    this.rankIcon.setVisibility(8);
                    this.rankTagHead.setVisibility(4);
                } else {
                    this.rankText.setTextColor(Color.parseColor("#ffffff"));
                    this.rankIcon.setVisibility(0);
                    this.rankIcon.setImageResource(R.mipmap.icon_rank_3);
                    this.rankTagHead.setVisibility(0);
                    this.rankTagHead.setBackgroundResource(R.mipmap.icon_rank_check_item_institution_3);
                }
            } else {
                this.rankText.setTextColor(Color.parseColor("#ffffff"));
                this.rankIcon.setVisibility(0);
                this.rankIcon.setImageResource(R.mipmap.icon_rank_2);
                this.rankTagHead.setVisibility(0);
                this.rankTagHead.setBackgroundResource(R.mipmap.icon_rank_check_item_institution_2);
            }
        } else {
            this.messageText.setVisibility(0);
            this.cardView.setBackgroundResource(R.drawable.shape_rectangle_rank_head_white);
            this.nicknameText.setTextColor(Color.parseColor("#353738"));
            this.collectNumText.setTextColor(Color.parseColor("#1D1D1F"));
            this.askNumText.setTextColor(Color.parseColor("#1D1D1F"));
            this.satisfactionText.setTextColor(Color.parseColor("#CE4126"));
            this.askText.setTextColor(Color.parseColor("#1D1D1F"));
            this.collectText.setTextColor(Color.parseColor("#1D1D1F"));
            this.satisfactionBText.setTextColor(Color.parseColor("#1D1D1F"));
            // Same position split as above, but each of the top three gets its own rank text
            // colour, and positions from 3 on share a fourth colour.
            int bindingAdapterPosition2 = getBindingAdapterPosition();
            if (bindingAdapterPosition2 == 0) {
                this.rankText.setTextColor(Color.parseColor("#ffff9000"));
                this.rankIcon.setVisibility(0);
                this.rankIcon.setImageResource(R.mipmap.icon_rank_1);
                this.rankTagHead.setVisibility(0);
                this.rankTagHead.setBackgroundResource(R.mipmap.icon_rank_check_item_institution_1);
            } else if (bindingAdapterPosition2 != 1) {
                if (bindingAdapterPosition2 != 2) {
                    this.rankText.setTextColor(Color.parseColor("#ff45454d"));
                    this.rankIcon.setVisibility(8);
                    this.rankTagHead.setVisibility(4);
                } else {
                    this.rankText.setTextColor(Color.parseColor("#ffca7425"));
                    this.rankIcon.setVisibility(0);
                    this.rankIcon.setImageResource(R.mipmap.icon_rank_3);
                    this.rankTagHead.setVisibility(0);
                    this.rankTagHead.setBackgroundResource(R.mipmap.icon_rank_check_item_institution_3);
                }
            } else {
                this.rankText.setTextColor(Color.parseColor("#ff829fba"));
                this.rankIcon.setVisibility(0);
                this.rankIcon.setImageResource(R.mipmap.icon_rank_2);
                this.rankTagHead.setVisibility(0);
                this.rankTagHead.setBackgroundResource(R.mipmap.icon_rank_check_item_institution_2);
            }
        }
        String avatar = rankInstitutionData.getAvatar();
        ImageView imageView2 = this.avatar;
        // The small placeholder is the first option; every other ImageLoadOptions argument is a
        // literal, so all rows load the same way.
        Integer valueOf = Integer.valueOf((int) R.mipmap.icon_placeholder_small);
        imageView2.getClass();
        ImageLoadOptions imageLoadOptions = new ImageLoadOptions(valueOf, null, null, null, false, false, false, false, true, 200, 0, 0, false, null, null);
        ImageLoaders.getImageLoader(null).load(imageView2, avatar, imageLoadOptions);
        // Only the exact verify type "ENT_ONLY" shows the tag; null or any other value hides it
        // with GONE.
        if (TextUtils.equals(rankInstitutionData.getVerify_type(), "ENT_ONLY")) {
            this.verifyTag.setVisibility(0);
        } else {
            this.verifyTag.setVisibility(8);
        }
        TextView textView = this.messageText;
        textView.getClass();
        // The listener is re-attached on every bind with a new ItemClickHandler wrapping the
        // adapter and this holder. 0.96f is the factor handed to setScaleClickListener.
        AppCommonUtils.setScaleClickListener(textView, 0.96f, new ItemClickHandler(hVar, this, (byte) 8));
    }
}
