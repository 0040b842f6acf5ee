/*
 * Wraps an already inflated profile header and keeps typed references to its children, so callers
 * use fields instead of looking views up. The static bind is the only way to build one. It finds
 * each required child by id in a fixed order, wraps the three included pay panels in their own
 * bindings, and passes everything to the private constructor. A missing child stops the lookups at
 * once and raises an exception that names that id. Once built, the object only exposes final
 * fields.
 */
package unnamed;

import androidx.viewbinding.ViewBinding;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;
import com.renvenia.base_library.widget.roundimageview.RoundImageView;
import com.renvenia.tac.R;

/**
 * Views of layout_user_center_header, the profile header included in fragment_user_center, with the
 * pay status container holding the student, school and parent panels.
 */
public final class LayoutUserCenterHeaderBinding implements ViewBinding {
    /**
     * The header's root as handed to bind; getRoot returns it, and it is the same object as
     * includedLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Not looked up by id: bind casts the root itself into this field, so it and rootView always
     * refer to one view.
     */
    @NonNull
    public final LinearLayout includedLayout;

    @NonNull
    public final FrameLayout flPayContainer;

    @NonNull
    public final RoundImageView ivAvatar;

    @NonNull
    public final ImageView ivEditData;

    @NonNull
    public final ImageView ivGender;

    /**
     * Each of the three pay panel bindings is created by that class's bind as soon as its include
     * view is found, before the remaining lookups run.
     */
    @NonNull
    public final LayoutPayParentBinding layoutPayParent;

    @NonNull
    public final LayoutPaySchoolBinding layoutPaySchool;

    @NonNull
    public final LayoutPayStudentBinding layoutPayStudent;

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

    /**
     * Private, so instances come only from bind, which has checked that every argument was found
     * and is non-null; it only stores the arguments.
     */
    private LayoutUserCenterHeaderBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout includedLayout, @NonNull FrameLayout flPayContainer, @NonNull RoundImageView ivAvatar, @NonNull ImageView ivEditData, @NonNull ImageView ivGender, @NonNull LayoutPayParentBinding layoutPayParent, @NonNull LayoutPaySchoolBinding layoutPaySchool, @NonNull LayoutPayStudentBinding layoutPayStudent, @NonNull LinearLayout llAttention, @NonNull LinearLayout llFans, @NonNull LinearLayout llGetThumbsUp, @NonNull LinearLayout llInstitution, @NonNull TextView tvAsk, @NonNull TextView tvFansCount, @NonNull TextView tvGetThumbsUpCount, @NonNull TextView tvInstitutionTag, @NonNull TextView tvNickName, @NonNull TextView tvSatisfaction, @NonNull TextView tvSchool, @NonNull TextView tvSendMsg, @NonNull TextView tvSignature, @NonNull TextView tvStartCount, @NonNull TextView tvSystem) {
        this.rootView = rootView;
        this.includedLayout = includedLayout;
        this.flPayContainer = flPayContainer;
        this.ivAvatar = ivAvatar;
        this.ivEditData = ivEditData;
        this.ivGender = ivGender;
        this.layoutPayParent = layoutPayParent;
        this.layoutPaySchool = layoutPaySchool;
        this.layoutPayStudent = layoutPayStudent;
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

    /**
     * Returns the root typed as LinearLayout, narrowing the View return type that ViewBinding
     * declares.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Expects rootView to be the header's LinearLayout root; a root of any other type fails with
     * ClassCastException at the first cast, before any lookup runs.
     */
    @NonNull
    public static LayoutUserCenterHeaderBinding bind(@NonNull View rootView) {
        // Holds the id of the view being looked up, so when a lookup returns null the code after
        // the block knows which view failed.
        int id;
        // Labeled block used as a single exit for failures: any break lands after it at the
        // exception, while a full pass returns from inside it.
        missingId: {
            LinearLayout includedLayout = (LinearLayout) rootView;
            // Each id is assigned before its lookup, so after a break the value always belongs to
            // the missing view; a new view must keep this assign-then-find order.
            id = R.id.flPayContainer;
            // Searches below the root rather than the root itself; null means no descendant
            // carries this id.
            FrameLayout flPayContainer = ViewBindings.findChildViewById(rootView, id);
            if (flPayContainer == null) {
                break missingId;
            }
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
            id = R.id.layoutPayParent;
            // Typed as a plain View because it is only handed to LayoutPayParentBinding.bind,
            // which builds the nested binding from it.
            View layoutPayParent = ViewBindings.findChildViewById(rootView, id);
            if (layoutPayParent == null) {
                break missingId;
            }
            // An exception thrown inside the nested bind passes straight out of this method rather
            // than through the missing-id path below.
            LayoutPayParentBinding layoutPayParentBinding = LayoutPayParentBinding.bind(layoutPayParent);
            id = R.id.layoutPaySchool;
            View layoutPaySchool = ViewBindings.findChildViewById(rootView, id);
            if (layoutPaySchool == null) {
                break missingId;
            }
            // Same pattern as the parent panel: the school panel binding is only created after the
            // parent panel's lookup and bind succeeded.
            LayoutPaySchoolBinding layoutPaySchoolBinding = LayoutPaySchoolBinding.bind(layoutPaySchool);
            id = R.id.layoutPayStudent;
            View layoutPayStudent = ViewBindings.findChildViewById(rootView, id);
            if (layoutPayStudent == null) {
                break missingId;
            }
            LayoutPayStudentBinding layoutPayStudentBinding = LayoutPayStudentBinding.bind(layoutPayStudent);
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
            // Last of the twenty-two lookups; getting past its check means every required id
            // resolved.
            id = R.id.tvSystem;
            TextView tvSystem = ViewBindings.findChildViewById(rootView, id);
            if (tvSystem == null) {
                break missingId;
            }
            // Reached only when all lookups succeed; the root is cast again for the private
            // rootView field, giving the same object as includedLayout.
            return new LayoutUserCenterHeaderBinding((LinearLayout) rootView, includedLayout, flPayContainer, ivAvatar, ivEditData, ivGender, layoutPayParentBinding, layoutPaySchoolBinding, layoutPayStudentBinding, llAttention, llFans, llGetThumbsUp, llInstitution, tvAsk, tvFansCount, tvGetThumbsUpCount, tvInstitutionTag, tvNickName, tvSatisfaction, tvSchool, tvSendMsg, tvSignature, tvStartCount, tvSystem);
        }
        // For example, if both ivGender and tvSchool are absent, the lookups stop at ivGender. id
        // still holds R.id.ivGender, and the message ends with that id's resource name in
        // package:id/ivGender form. tvSchool is never checked.
        String missingId = rootView.getResources().getResourceName(id);
        // Throws instead of returning null, so callers never receive a partly filled binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
