/*
 * Adapter that inflates and checks one item layout per row, then binds a parent's avatar, gender
 * icon, nickname and unlink click to it. Callers register callbacks through the setters. The item
 * click goes to the base class, and the unlink callback is read at click time.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvenia.base_library.widget.roundimageview.RoundImageView;
import com.renvenia.tac.R;
import com.renvenia.tac.model.bean.user.MyParentBean;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The student's linked parents: avatar, gender, name and an unlink action.
 */
public final class ParentListAdapter extends ItemListAdapter<MyParentBean> {
    public Function1<MyParentBean, Unit> onCallClick;
    public Function1<MyParentBean, Unit> onMessageClick;
    public Function1<MyParentBean, Unit> onUnlinkClick;

    /**
     * Forwards to the base adapter's item-click handling, not to a field here.
     */
    public final void setOnItemClick(Function1<MyParentBean, Unit> listener) {
        setOnItemClickListener(listener);
    }

    public final void setOnCallClick(Function1<MyParentBean, Unit> listener) {
        this.onCallClick = listener;
    }

    public final void setOnMessageClick(Function1<MyParentBean, Unit> listener) {
        this.onMessageClick = listener;
    }

    public final void setOnUnlinkClick(Function1<MyParentBean, Unit> listener) {
        this.onUnlinkClick = listener;
    }

    /**
     * Replaces the rows through the base class's setItems.
     */
    public final void setList(List<MyParentBean> list) {
        setItems(list);
    }

    @Override
    public final View createItemView(ViewGroup parent) {
        // attachToRoot is false, so the parent supplies layout params but the container decides
        // when to attach the row.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_parent, parent, false);
        // Tracks the ID being checked, so the exception names the first missing view. If ivGender
        // is absent, the message reports ivGender.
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
                        // Built only when all four child views exist. The root view is a
                        // LinearLayout.
                        return (LinearLayout) view;
                    }
                }
            }
        }
        // Thrown when any of the four child views is absent.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    public final void bindItem(View view, MyParentBean item, int position) {
        // Views are looked up by ID again on each bind rather than being cached from
        // createItemView.
        RoundImageView avatarView = view.findViewById(R.id.ivAvatar);
        // Shows icon_placeholder_small while the avatar loads.
        ImageLoaders.getImageLoader(null).load(avatarView, item.getAvatar(), new ImageLoadOptions(R.mipmap.icon_placeholder_small, null, null, null, false, false, false, false, true, 200, 0, 0, false, null, null));
        // Gender 2 is female; anything else shows the male mark.
        ((ImageView) view.findViewById(R.id.ivGender)).setImageResource(item.getGender() == 2 ? R.mipmap.icon_mine_female : R.mipmap.icon_mine_male);
        ((TextView) view.findViewById(R.id.tvName)).setText(item.getNickname());
        // The listener is replaced on every bind and captures this row's item, so a recycled view
        // reports the item it currently shows. Because onUnlinkClick is read when clicked, a
        // callback set after binding still fires, and a null one makes the click do nothing.
        view.findViewById(R.id.tvUnlink).setOnClickListener(v -> {
            if (onUnlinkClick != null) {
                onUnlinkClick.invoke(item);
            }
        });
    }
}
