package unnamed;

import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renvenia.tac.R;
import com.renvenia.tac.model.bean.message.NotificationItem;
import com.renvenia.tac.model.bean.study.SubjectBean;

/**
 * Row holder of two layouts, chosen by variant. Variant 0 is a system notification row
 * (item_system_message, MultiTypeAdapter) and binds a NotificationItem. Variants 1 and 2 are a
 * mistake-overview cell (item_student_mistake_overview) and bind a SubjectBean: module icon,
 * module name and mistake count (variant 2, MistakeOverviewAdapter2: starred-question count);
 * both send clicks to ItemClickListener4 type 25.
 */
public final class MistakeViewHolder extends BaseViewHolder {
    public final byte variant;

    public MistakeViewHolder(View view, byte variant) {
        super(view, 0);
        this.variant = variant;
    }

    @Override
    public final void bind(Object obj, RecyclerView.Adapter adapter) {
        View view = this.itemView;
        switch (this.variant) {
            case 0: {
                NotificationItem notification = (NotificationItem) obj;
                TextView title = view.findViewById(R.id.tvTitle);
                title.setText(notification.getMedal_name().isEmpty() ? notification.getNickname() : notification.getMedal_name());
                ((TextView) view.findViewById(R.id.tvContent)).setText(notification.getBody());
                ((TextView) view.findViewById(R.id.tv_date)).setText(notification.getCreatedat());
                // Unread rows are bold; rows are recycled, so both styles are set.
                title.setTypeface(null, notification.is_read() == 0 ? Typeface.BOLD : Typeface.NORMAL);
                return;
            }
            default: {
                SubjectBean subject = (SubjectBean) obj;
                ImageView icon = view.findViewById(R.id.ivModuleIcon);
                ImageLoaders.getImageLoader(null).load(icon, subject.getModule_icon(), new ImageLoadOptions(R.mipmap.icon_placeholder_small, null, null, null, false, false, false, false, true, 200, 0, 0, false, null, null));
                ((TextView) view.findViewById(R.id.tvModuleName)).setText(subject.getCompatModuleName());
                // Variant 2 (SubjectListFragment4) counts the starred questions instead.
                ((TextView) view.findViewById(R.id.tvMistakeCount)).setText(String.valueOf(this.variant == 2 ? subject.getQuestion_start_count() : subject.getMistake_count()));
                if (this.variant == 1 || this.variant == 2) {
                    AppCommonUtils.setScaleClickListener(view, 0.96f, new ItemClickListener4(adapter, this, (byte) 25));
                }
                return;
            }
        }
    }
}
