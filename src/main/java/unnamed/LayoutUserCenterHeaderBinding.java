package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.renvenia.base_library.widget.roundimageview.RoundImageView;
import com.renvenia.tac.R;

/**
 * Views of layout_user_center_header, the profile header included in fragment_user_center.
 */
public final class LayoutUserCenterHeaderBinding implements ViewBinding2 {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout includedLayout;

    @NonNull
    public final RoundImageView ivAvatar;

    @NonNull
    public final ImageView ivEditData;

    @NonNull
    public final ImageView ivGender;

    @NonNull
    public final LinearLayout llAttention;

    @NonNull
    public final LinearLayout llFans;

    @NonNull
    public final LinearLayout llGetThumbsUp;

    @NonNull
    public final LinearLayout llInstitution;

    @NonNull
    public final TextView tvAsk;

    @NonNull
    public final TextView tvFansCount;

    @NonNull
    public final TextView tvGetThumbsUpCount;

    @NonNull
    public final TextView tvInstitutionTag;

    @NonNull
    public final TextView tvNickName;

    @NonNull
    public final TextView tvSatisfaction;

    @NonNull
    public final TextView tvSchool;

    @NonNull
    public final TextView tvSendMsg;

    @NonNull
    public final TextView tvSignature;

    @NonNull
    public final TextView tvStartCount;

    @NonNull
    public final TextView tvSystem;

    private LayoutUserCenterHeaderBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout includedLayout, @NonNull RoundImageView ivAvatar,
            @NonNull ImageView ivEditData, @NonNull ImageView ivGender,
            @NonNull LinearLayout llAttention, @NonNull LinearLayout llFans,
            @NonNull LinearLayout llGetThumbsUp, @NonNull LinearLayout llInstitution,
            @NonNull TextView tvAsk, @NonNull TextView tvFansCount,
            @NonNull TextView tvGetThumbsUpCount, @NonNull TextView tvInstitutionTag,
            @NonNull TextView tvNickName, @NonNull TextView tvSatisfaction,
            @NonNull TextView tvSchool, @NonNull TextView tvSendMsg, @NonNull TextView tvSignature,
            @NonNull TextView tvStartCount, @NonNull TextView tvSystem) {
        this.rootView = rootView;
        this.includedLayout = includedLayout;
        this.ivAvatar = ivAvatar;
        this.ivEditData = ivEditData;
        this.ivGender = ivGender;
        this.llAttention = llAttention;
        this.llFans = llFans;
        this.llGetThumbsUp = llGetThumbsUp;
        this.llInstitution = llInstitution;
        this.tvAsk = tvAsk;
        this.tvFansCount = tvFansCount;
        this.tvGetThumbsUpCount = tvGetThumbsUpCount;
        this.tvInstitutionTag = tvInstitutionTag;
        this.tvNickName = tvNickName;
        this.tvSatisfaction = tvSatisfaction;
        this.tvSchool = tvSchool;
        this.tvSendMsg = tvSendMsg;
        this.tvSignature = tvSignature;
        this.tvStartCount = tvStartCount;
        this.tvSystem = tvSystem;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutUserCenterHeaderBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            LinearLayout includedLayout = (LinearLayout) rootView;
            id = R.id.ivAvatar;
            RoundImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }
            id = R.id.ivEditData;
            ImageView ivEditData = ViewBindings.findChildViewById(rootView, id);
            if (ivEditData == null) {
                break missingId;
            }
            id = R.id.ivGender;
            ImageView ivGender = ViewBindings.findChildViewById(rootView, id);
            if (ivGender == null) {
                break missingId;
            }
            id = R.id.llAttention;
            LinearLayout llAttention = ViewBindings.findChildViewById(rootView, id);
            if (llAttention == null) {
                break missingId;
            }
            id = R.id.llFans;
            LinearLayout llFans = ViewBindings.findChildViewById(rootView, id);
            if (llFans == null) {
                break missingId;
            }
            id = R.id.llGetThumbsUp;
            LinearLayout llGetThumbsUp = ViewBindings.findChildViewById(rootView, id);
            if (llGetThumbsUp == null) {
                break missingId;
            }
            id = R.id.llInstitution;
            LinearLayout llInstitution = ViewBindings.findChildViewById(rootView, id);
            if (llInstitution == null) {
                break missingId;
            }
            id = R.id.tvAsk;
            TextView tvAsk = ViewBindings.findChildViewById(rootView, id);
            if (tvAsk == null) {
                break missingId;
            }
            id = R.id.tvFansCount;
            TextView tvFansCount = ViewBindings.findChildViewById(rootView, id);
            if (tvFansCount == null) {
                break missingId;
            }
            id = R.id.tvGetThumbsUpCount;
            TextView tvGetThumbsUpCount = ViewBindings.findChildViewById(rootView, id);
            if (tvGetThumbsUpCount == null) {
                break missingId;
            }
            id = R.id.tvInstitutionTag;
            TextView tvInstitutionTag = ViewBindings.findChildViewById(rootView, id);
            if (tvInstitutionTag == null) {
                break missingId;
            }
            id = R.id.tvNickName;
            TextView tvNickName = ViewBindings.findChildViewById(rootView, id);
            if (tvNickName == null) {
                break missingId;
            }
            id = R.id.tvSatisfaction;
            TextView tvSatisfaction = ViewBindings.findChildViewById(rootView, id);
            if (tvSatisfaction == null) {
                break missingId;
            }
            id = R.id.tvSchool;
            TextView tvSchool = ViewBindings.findChildViewById(rootView, id);
            if (tvSchool == null) {
                break missingId;
            }
            id = R.id.tvSendMsg;
            TextView tvSendMsg = ViewBindings.findChildViewById(rootView, id);
            if (tvSendMsg == null) {
                break missingId;
            }
            id = R.id.tvSignature;
            TextView tvSignature = ViewBindings.findChildViewById(rootView, id);
            if (tvSignature == null) {
                break missingId;
            }
            id = R.id.tvStartCount;
            TextView tvStartCount = ViewBindings.findChildViewById(rootView, id);
            if (tvStartCount == null) {
                break missingId;
            }
            id = R.id.tvSystem;
            TextView tvSystem = ViewBindings.findChildViewById(rootView, id);
            if (tvSystem == null) {
                break missingId;
            }
            return new LayoutUserCenterHeaderBinding((LinearLayout) rootView, includedLayout,
                    ivAvatar, ivEditData, ivGender, llAttention, llFans, llGetThumbsUp,
                    llInstitution, tvAsk, tvFansCount, tvGetThumbsUpCount, tvInstitutionTag,
                    tvNickName, tvSatisfaction, tvSchool, tvSendMsg, tvSignature, tvStartCount,
                    tvSystem);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
