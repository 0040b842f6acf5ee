/*
 * Binds one of three list-row layouts, chosen by a byte view type: a student-relation row, a
 * subject-progress row, or a visitor row with a follow button. The constructor looks up four views
 * whose roles depend on the type, and bind casts the item and those views to match. Type 0 is
 * built by the constructor's default branch and bound by bind's case 0. Type 2 is built by the
 * constructor's case 2 and bound by bind's default branch. The holder must therefore be created
 * and bound with the same type. Clicks are reported to the adapter passed to bind, through
 * listener objects tagged with small codes.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvenia.base_library.widget.progress.HorizontalProgressBar;
import com.renvenia.tac.R;
import com.renvenia.tac.model.bean.fans.FansBean;
import com.renvenia.tac.model.bean.study.SubjectBean;
import com.renvenia.tac.model.bean.user.StudentRelation;

import java.util.ArrayList;
import java.util.Objects;

public final class ProfileItemViewHolder extends BaseViewHolder {
    /**
     * Fixed at construction; both the view lookup and bind's cast of the item depend on it.
     */
    public final byte viewType;
    /**
     * The row root for type 0 (its click target), the percentage text for type 1, and the
     * visit-time text for type 2.
     */
    public final View infoView;
    /**
     * The background LinearLayout for type 0, the HorizontalProgressBar for type 1, and the follow
     * TextView for type 2; bind casts it to match.
     */
    public final View actionView;
    public final TextView nameText;
    public final ImageView icon;

    public ProfileItemViewHolder(final View itemView, final byte viewType) {
        super(itemView);
        this.viewType = viewType;
        switch (viewType) {
            case 1:
                icon = itemView.findViewById(R.id.ivSubjectIcon);
                nameText = itemView.findViewById(R.id.tvSubjectName);
                infoView = itemView.findViewById(R.id.tvSubjectProgress);
                actionView = itemView.findViewById(R.id.progressBar);
                break;
            case 2:
                icon = itemView.findViewById(R.id.ivAvatar);
                nameText = itemView.findViewById(R.id.tvNickName);
                infoView = itemView.findViewById(R.id.tvData);
                actionView = itemView.findViewById(R.id.tv_follow);
                break;
            // Reached by type 0. requireNonNull makes a layout without these ids fail here at
            // construction instead of later during bind.
            default:
                infoView = itemView;
                actionView = Objects.requireNonNull(itemView.findViewById(R.id.llBackground));
                nameText = Objects.requireNonNull(itemView.findViewById(R.id.tvName));
                icon = Objects.requireNonNull(itemView.findViewById(R.id.ivAvatar));
                break;
        }
    }

    @Override
    public final void bind(Object obj, final androidx.recyclerview.widget.RecyclerView.Adapter handler) {
        // The cases mirror the constructor with the labels swapped: case 0 pairs with the
        // constructor's default, and this default pairs with the constructor's case 2.
        switch (viewType) {
            case 0:
                final StudentRelation relation = (StudentRelation) obj;
                // getClass() on a null reference throws NullPointerException, so a null item fails
                // here before any view is touched.
                relation.getClass();
                // A selected relation gets the highlighted background, and any other relation the
                // default one; both branches set it so a recycled row never keeps the previous
                // item's state.
                if (relation.getSelect()) {
                    ((LinearLayout) actionView).setBackgroundResource(R.drawable.shape_rectangle_kids_set);
                } else {
                    ((LinearLayout) actionView).setBackgroundResource(R.drawable.shape_rectangle_kids_default);
                }
                nameText.setText(relation.getNickname());
                String avatar = relation.getAvatar();
                Integer placeholder = R.mipmap.icon_placeholder_small;
                icon.getClass();
                // The avatar rows pass a small placeholder as the first option; the subject-icon
                // options in case 1 pass null there instead.
                ImageLoadOptions options = new ImageLoadOptions(placeholder, null, null, null, false, false, false, false, true, 200, 0, 0, false, null, null);
                ImageLoaders.getImageLoader(null).load(icon, avatar, options);
                // For this type infoView is the row itself, so the whole row gets the press-scale
                // click listener, reported to the adapter with code 19.
                AppCommonUtils.setScaleClickListener(infoView, 0.96f, new ItemClickListener4(handler, this, (byte) 19));
                break;
            case 1:
                // These locals shadow the fields with the concrete types this row type needs.
                final HorizontalProgressBar actionView = (HorizontalProgressBar) this.actionView;
                final TextView infoView = (TextView) this.infoView;
                SubjectBean subjectBean = (SubjectBean) obj;
                subjectBean.getClass();
                String module_icon = subjectBean.getModule_icon();
                icon.getClass();
                ImageLoadOptions options2 = new ImageLoadOptions(null, null, null, null, false, false, false, false, true, 200, 0, 0, false, null, null);
                ImageLoaders.getImageLoader(null).load(icon, module_icon, options2);
                nameText.setText(subjectBean.getModule_name());
                // Missing stats count as 0 answers and 0 questions, which leads to the "--%"
                // branch below.
                int answer_count = 0;
                int question_count;
                if (subjectBean.getModuleStats() != null) {
                    answer_count = subjectBean.getModuleStats().getAnswer_count();
                }
                if (subjectBean.getModuleStats() != null) {
                    question_count = subjectBean.getModuleStats().getQuestion_count();
                } else question_count = 0;
                ArrayList handlers = LogRegistry.handlers;
                Logger3.i("SubjectProgressAdapter", "answerCount: " + answer_count + ", questionCount: " + question_count);
                // The zero check keeps the division from producing NaN or infinity when a subject
                // has no questions.
                if (question_count != 0) {
                    // Example: 7 answers of 30 questions give 700 / 30 = 23.33; the rounded value
                    // is shown as text, and the int cast truncates it for the bar, so 23.3 becomes
                    // 23.
                    float floatValue = AppCommonUtils.roundToOneDecimal((answer_count * 100.0f) / question_count);
                    infoView.setText(getContext().getString(R.string.parent_completed) + " " + floatValue + "%");
                    actionView.setProgress((int) floatValue);
                } else {
                    infoView.setText(getContext().getString(R.string.parent_completed) + " --%");
                    actionView.setProgress(0);
                }
                break;
            default:
                // For the visitor row, actionView is the follow button.
                final TextView textView = (TextView) this.actionView;
                final FansBean fansBean = (FansBean) obj;
                fansBean.getClass();
                String avatar2 = fansBean.getAvatar();
                Integer placeholder2 = R.mipmap.icon_placeholder_small;
                icon.getClass();
                ImageLoadOptions options3 = new ImageLoadOptions(placeholder2, null, null, null, false, false, false, false, true, 200, 0, 0, false, null, null);
                ImageLoaders.getImageLoader(null).load(icon, avatar2, options3);
                // The info line set next combines the relative time of created_time with the
                // "visited you" text.
                nameText.setText(fansBean.getNickname());
                ((TextView)this.infoView).setText(AppCommonUtils.formatRelativeTime(fansBean.getCreated_time())+" "+getContext().getString(R.string.profile_visited_you));
                ArrayList handlers2 = LogRegistry.handlers;
                Logger3.i("VisitorViewHolder", " setFollowState: " + fansBean.getRelationship_status());
                // "following" and "friend" share the grey selected style and differ only in label;
                // any other status, including null, which TextUtils.equals accepts, shows the red
                // follow style.
                if (TextUtils.equals(fansBean.getRelationship_status(), "following")) {
                    textView.setText(getContext().getString(R.string.followed));
                    textView.setSelected(true);
                    textView.setBackground(textView.getContext().getDrawable(R.drawable.shape_rectangle_bg_ffffff_stroke_92949b_14dp));
                    textView.setTextColor(textView.getContext().getResources().getColor(R.color.color_92949b, null));
                } else if (TextUtils.equals(fansBean.getRelationship_status(), "friend")) {
                    textView.setText(getContext().getString(R.string.follow_mutual));
                    textView.setSelected(true);
                    textView.setBackground(textView.getContext().getDrawable(R.drawable.shape_rectangle_bg_ffffff_stroke_92949b_14dp));
                    textView.setTextColor(textView.getContext().getResources().getColor(R.color.color_92949b, null));
                } else {
                    textView.setText(getContext().getString(R.string.follow));
                    textView.setSelected(false);
                    textView.setBackground(textView.getContext().getDrawable(R.drawable.shape_rectangle_ce4126_stroke_14dp));
                    textView.setTextColor(textView.getContext().getResources().getColor(R.color.color_ce4126, null));
                }
                // The follow button reports the bean with code 24's sibling code 21, while a tap
                // on the row reports code 24 without the bean.
                textView.setOnClickListener(new ClickActionListener(handler, this, fansBean, (byte) 21));
                itemView.setOnClickListener(new ItemClickHandler(handler, this, (byte) 24));
                break;
        }
    }
}
