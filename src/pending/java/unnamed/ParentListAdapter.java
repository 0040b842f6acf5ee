package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvenia.base_library.widget.roundimageview.RoundImageView;
import com.renvenia.tac.R;

public final class ParentListAdapter extends BaseLoadMoreAdapter {
    public ActionDispatcher callback;

    @Override
    public final void bindDataViewHolder(BaseViewHolder holder, int position) {
        // The holder receives this adapter along with the item.
        holder.bind(this.items.get(position), this);
    }

    @Override
    public final BaseViewHolder createDataViewHolder(ViewGroup parent, int viewType) {
        View view = CommonUtils2.inflateViewChecked(parent, R.layout.item_my_parent, parent, false);
        // missingId always holds the ID currently being looked up, so the error names the first
        // required view not found.
        int missingId = R.id.ivAvatar;
        RoundImageView avatarView = (RoundImageView) GeneralUtils.findDescendantView(R.id.ivAvatar, view);
        if (avatarView != null) {
            missingId = R.id.ivGender;
            ImageView genderView = (ImageView) GeneralUtils.findDescendantView(R.id.ivGender, view);
            if (genderView != null) {
                missingId = R.id.tvName;
                TextView nameView = (TextView) GeneralUtils.findDescendantView(R.id.tvName, view);
                if (nameView != null) {
                    missingId = R.id.tvUnlink;
                    TextView unlinkView = (TextView) GeneralUtils.findDescendantView(R.id.tvUnlink, view);
                    if (unlinkView != null) {
                        // Built only when all four child views exist. The root view is cast to
                        // LinearLayout.
                        MyFamilyMemberBinding binding = new MyFamilyMemberBinding((LinearLayout) view, avatarView, genderView, nameView, unlinkView, (byte) 1);
                        return new MultiTypeViewHolder(binding, (byte) 0);
                    }
                }
            }
        }
        InsetHeightListener.throwNullPointer("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        return null;
    }
}
