/*
 * Binds one answer-record row in a RecyclerView. The variant set at construction decides whether
 * the item is a MistakeItemV2 or a QuestionStart. Both branches fill the same BindingHolder slots:
 * a marker shown only on the first row, the answer time, the section, the topic and the question
 * title. Each branch then attaches a scaling click listener to the row root, built with the
 * adapter and this holder.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvenia.tac.model.bean.study.MistakeItemV2;
import com.renvenia.tac.model.bean.study.QuestionStart;

import java.text.SimpleDateFormat;
import java.util.Locale;

public final class AnswerRecordViewHolder extends BaseViewHolder {
    /**
     * Chooses the item type in bind: 0 expects MistakeItemV2 and any other value expects
     * QuestionStart. A mismatched item throws ClassCastException at the cast.
     */
    public final byte variant;
    public final BindingHolder binding;

    public AnswerRecordViewHolder(BindingHolder holder, byte classId) {
        super((LinearLayout) holder.getRoot(), 0);
        this.variant = classId;
        this.binding = holder;
    }

    @Override
    public final void bind(Object item, androidx.recyclerview.widget.RecyclerView.Adapter adapter) {
        String record;
        byte classId = this.variant;
        BindingHolder holder = this.binding;
        switch (classId) {
            case 0: {
                MistakeItemV2 mistake = (MistakeItemV2) item;
                mistake.getClass();
                // holder.second is visible only at binding position 0. Every later position hides
                // it, as does RecyclerView's NO_POSITION of -1, so a recycled row never keeps a
                // stale visible marker.
                View timeline = (View) holder.second;
                int adapterPosition = getBindingAdapterPosition();
                if (adapterPosition == 0) {
                    timeline.setVisibility(View.VISIBLE);
                } else {
                    timeline.setVisibility(View.GONE);
                }
                TextView tvTime = (TextView) holder.third;
                // answer_time is in seconds. Multiplying by 1000L in long arithmetic gives the
                // milliseconds SimpleDateFormat expects, so 90 becomes 90000.
                long millis = mistake.getAnswer_time() * 1000L;
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
                // format(Object) treats the boxed Long as epoch milliseconds and renders it in the
                // device's default time zone.
                record = sdf.format(millis);
                record.getClass();
                tvTime.setText(record);
                ((TextView) holder.fifth).setText(mistake.getSection_name());
                ((TextView) holder.sixth).setText(mistake.getTopic_name());
                ((TextView) holder.fourth).setText(mistake.getQuestion_title());
                LinearLayout root = (LinearLayout) holder.first;
                root.getClass();
                // Each bind creates a new listener from the current adapter and this holder, with
                // 0.98f as the press scale.
                AppCommonUtils.setScaleClickListener(root, 0.98f, new ItemClickListener4(adapter, this, (byte) 24));
                return;
            }
            default: {
                // Same slots and steps as the case-0 branch; only the item class and the listener
                // type differ.
                QuestionStart question = (QuestionStart) item;
                question.getClass();
                View decoView = (View) holder.second;
                int adapterPosition2 = getBindingAdapterPosition();
                if (adapterPosition2 == 0) {
                    decoView.setVisibility(View.VISIBLE);
                } else {
                    decoView.setVisibility(View.GONE);
                }
                TextView tvTime = (TextView) holder.third;
                long millis = question.getAnswer_time() * 1000L;
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
                record = sdf.format(millis);
                record.getClass();
                tvTime.setText(record);
                ((TextView) holder.fifth).setText(question.getSection_name());
                ((TextView) holder.sixth).setText(question.getTopic_name());
                ((TextView) holder.fourth).setText(question.getQuestion_title());
                LinearLayout root2 = (LinearLayout) holder.first;
                root2.getClass();
                AppCommonUtils.setScaleClickListener(root2, 0.98f, new ItemClickHandler(adapter, this, (byte) 17));
                return;
            }
        }
    }
}
