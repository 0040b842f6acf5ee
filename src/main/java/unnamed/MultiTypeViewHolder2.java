/*
 * Holds a list row in one of three layouts chosen by viewType: 0 for institution modules, 1 for
 * FansBean users, and any other value for subjects. The constructor looks up five views by that
 * layout's IDs. bind casts the item to the matching bean, fills the icon, check image, title,
 * subtitle and action text, and installs click listeners that carry the adapter or the bean along
 * with this holder. viewType must match the item's class, or the cast in bind fails.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvenia.tac.R;
import com.renvenia.tac.model.bean.fans.FansBean;
import com.renvenia.tac.model.bean.study.InstitutionModule;
import com.renvenia.tac.model.bean.study.SubjectBean;

import java.util.ArrayList;

import kotlin.text.StringsKt;

public final class MultiTypeViewHolder2 extends BaseViewHolder {
    public final byte viewType;
    public final ImageView iconView;
    public final ImageView checkView;
    public final TextView titleView;
    public final TextView subtitleView;
    public final TextView actionView;

    public MultiTypeViewHolder2(View view, byte type) {
        super(view);
        this.viewType = type;
        view.getClass();
        // Type 0 and the default share view IDs, so their layouts must contain ivModuleIcon,
        // checkbox, tvCourseName, tvTopicNum and tvQuestionNum. Type 1 uses the avatar, tag,
        // nickname, data and follow views instead.
        switch (this.viewType) {
            case 0: {
                this.iconView = (ImageView) view.findViewById(R.id.ivModuleIcon);
                this.checkView = (ImageView) view.findViewById(R.id.checkbox);
                this.titleView = (TextView) view.findViewById(R.id.tvCourseName);
                this.subtitleView = (TextView) view.findViewById(R.id.tvTopicNum);
                this.actionView = (TextView) view.findViewById(R.id.tvQuestionNum);
                break;
            }
            case 1: {
                this.iconView = (ImageView) view.findViewById(R.id.ivAvatar);
                this.checkView = (ImageView) view.findViewById(R.id.ivTag);
                this.titleView = (TextView) view.findViewById(R.id.tvNickName);
                this.subtitleView = (TextView) view.findViewById(R.id.tvData);
                this.actionView = (TextView) view.findViewById(R.id.tv_follow);
                break;
            }
            default: {
                this.iconView = (ImageView) view.findViewById(R.id.ivModuleIcon);
                this.checkView = (ImageView) view.findViewById(R.id.checkbox);
                this.titleView = (TextView) view.findViewById(R.id.tvCourseName);
                this.subtitleView = (TextView) view.findViewById(R.id.tvTopicNum);
                this.actionView = (TextView) view.findViewById(R.id.tvQuestionNum);
            }
        }

    }

    @Override
    public final void bind(Object item, androidx.recyclerview.widget.RecyclerView.Adapter adapter) {
        // Each branch casts item to its own bean type, so a mismatch with viewType throws
        // ClassCastException.
        switch (this.viewType) {
            case 0: {
                InstitutionModule module = (InstitutionModule) item;
                module.getClass();
                ImageView iconView = this.iconView;
                String moduleIcon = module.getModule_icon();
                Integer placeholder = R.mipmap.icon_placeholder_small;
                iconView.getClass();
                // All three branches build these same options with the small placeholder image.
                ImageLoadOptions options = new ImageLoadOptions(
                        placeholder, null, null, null, false,
                        false, false, false, true, 200, 0,
                        0, false, null, null
                );
                // Loads the icon URL into the icon view through the loader returned for a null
                // argument.
                ImageLoaders.getImageLoader(null).loadImage(iconView, moduleIcon, options);
                ImageView checkView = this.checkView;
                // The check image is set only under a ModuleAdapter. With any other adapter
                // a recycled row keeps its previous check image.
                if (adapter instanceof ModuleAdapter) {
                    // Compares ids by value. With selectedModuleId 7, only the module whose id is
                    // 7 gets the checked image, and every other module gets the unchecked one.
                    if (module.getModule_id() == ((ModuleAdapter) adapter).selectedModuleId) {
                        checkView.setImageResource(R.mipmap.icon_select_subject_checked);
                    } else {
                        checkView.setImageResource(R.mipmap.icon_select_subject_unchecked);
                    }
                }

                // Module name, subject name and level name fill the title, subtitle and action
                // text.
                this.titleView.setText(module.getModule_name());
                this.subtitleView.setText(module.getSubject_name());
                this.actionView.setText(module.getLevel_name());
                View itemView = this.itemView;
                itemView.getClass();
                // The row scales to 0.97 while pressed, and a tap dispatches kind 27 with the
                // adapter and this holder.
                AppCommonUtils.setScaleClickListener(itemView, 0.97F, new ItemClickListener4(adapter, this, (byte) 27));
                break;
            }
            case 1: {
                FansBean bean = (FansBean) item;
                bean.getClass();
                int visibility;
                // Only the exact verify type "ENT_ONLY" shows the tag image (0 is View.VISIBLE, 8
                // is View.GONE). Null or any other value hides it.
                if (TextUtils.equals(bean.getVerify_type(), "ENT_ONLY")) {
                    visibility = 0;
                } else {
                    visibility = 8;
                }

                this.checkView.setVisibility(visibility);
                ImageView iconView = this.iconView;
                String avatar = bean.getAvatar();
                Integer placeholder = R.mipmap.icon_placeholder_small;
                iconView.getClass();
                ImageLoadOptions options = new ImageLoadOptions(
                        placeholder, null, null, null, false,
                        false, false, false, true, 200, 0,
                        0, false, null, null
                );
                ImageLoaders.getImageLoader(null).loadImage(iconView, avatar, options);
                this.titleView.setText(bean.getNickname());
                String signature = bean.getSignature();
                // A null, empty or whitespace-only signature hides the subtitle. Otherwise the
                // subtitle is shown with the signature. Both cases are set on every bind, so a
                // recycled row cannot keep an earlier visibility.
                if (signature != null && !StringsKt.isBlank(signature)) {
                    this.subtitleView.setVisibility(0);
                    this.subtitleView.setText(bean.getSignature());
                } else {
                    this.subtitleView.setVisibility(8);
                }

                ArrayList tags = LogTags.tags;
                // Logs the relationship status under the "SearchViewHolder" tag on every bind.
                Logger3.info("SearchViewHolder", "setFollowState: " + bean.getRelationship_status());
                TextView actionView = this.actionView;
                // There are three follow states. "following" and "friend" both show a selected
                // button with a grey outline and grey text and differ only in label. Any other
                // status, null included, shows the unselected follow label with a red outline and
                // red text.
                if (TextUtils.equals(bean.getRelationship_status(), "following")) {
                    actionView.setText(this.getContext().getString(R.string.followed));
                    actionView.setSelected(true);
                    actionView.setBackground(actionView.getContext().getDrawable(R.drawable.shape_rectangle_bg_ffffff_stroke_92949b_14dp));
                    actionView.setTextColor(actionView.getContext().getResources().getColor(R.color.color_92949b, null));
                } else if (TextUtils.equals(bean.getRelationship_status(), "friend")) {
                    actionView.setText(this.getContext().getString(R.string.follow_mutual));
                    actionView.setSelected(true);
                    actionView.setBackground(actionView.getContext().getDrawable(R.drawable.shape_rectangle_bg_ffffff_stroke_92949b_14dp));
                    actionView.setTextColor(actionView.getContext().getResources().getColor(R.color.color_92949b, null));
                } else {
                    actionView.setText(this.getContext().getString(R.string.follow));
                    actionView.setSelected(false);
                    actionView.setBackground(actionView.getContext().getDrawable(R.drawable.shape_rectangle_ce4126_stroke_14dp));
                    actionView.setTextColor(actionView.getContext().getResources().getColor(R.color.color_ce4126, null));
                }

                // The follow button's listener receives the bean itself, so it acts on the user
                // from this bind. The whole row gets a plain click listener of kind 21 with no
                // scale effect.
                actionView.setOnClickListener(new ClickActionListener(adapter, this, bean, (byte) 17));
                this.itemView.setOnClickListener(new ItemClickHandler(adapter, this, (byte) 21));
                break;
            }
            default: {
                SubjectBean bean = (SubjectBean) item;
                bean.getClass();
                ImageView iconView = this.iconView;
                String moduleIcon = bean.getModule_icon();
                Integer placeholder = R.mipmap.icon_placeholder_small;
                iconView.getClass();
                ImageLoadOptions options = new ImageLoadOptions(placeholder, null, null, null, false, false, false, false, true, 200, 0, 0, false, null, null);
                ImageLoaders.getImageLoader(null).loadImage(iconView, moduleIcon, options);
                // The check image follows the bean's own selected flag, unlike type 0, which
                // compares against the adapter's selected id.
                if (bean.isSelected()) {
                    this.checkView.setImageResource(R.mipmap.icon_select_subject_checked);
                } else {
                    this.checkView.setImageResource(R.mipmap.icon_select_subject_unchecked);
                }

                this.titleView.setText(bean.getCompatModuleName());
                // The counts go in as format arguments. For example, a topics count of 12 is
                // passed as Integer 12 to study_key_concepts.
                this.subtitleView.setText(this.getContext().getString(R.string.study_key_concepts, Integer.valueOf(bean.getTopics_count())));
                this.actionView.setText(this.getContext().getString(R.string.subject_question, Integer.valueOf(bean.getQuestions_count())));
                View itemView = this.itemView;
                itemView.getClass();
                // This listener receives the bean rather than the adapter, along with this holder.
                AppCommonUtils.setScaleClickListener(itemView, 0.97F, new ItemClickHandler(bean, this, (byte) 23));
            }
        }

    }
}
