/*
 * Binds a ScheduleDate to a row: its content fills the name view, its start and end times the time
 * view, and a long-click handler gets the adapter, the holder and the item.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renvenia.tac.R;
import com.renvenia.tac.model.bean.study.ScheduleDate;

public final class ScheduleViewHolder extends BaseViewHolder {
    public final TextView nameView;
    public final TextView timeView;

    public ScheduleViewHolder(View view) {
        super(view);
        view.getClass();
        this.timeView = (TextView) view.findViewById(R.id.tv_time);
        this.nameView = (TextView) view.findViewById(R.id.tv_name);
    }

    @Override
    public final void bind(Object obj, RecyclerView.Adapter adapter) {
        // The generic bind casts, so an item of another type throws ClassCastException.
        bind((ScheduleDate) obj, adapter);
    }

    public final void bind(ScheduleDate scheduleDate, RecyclerView.Adapter adapter) {
        scheduleDate.getClass();
        this.nameView.setText(scheduleDate.getContent());
        // Start "08:00" and end "09:00" show as "08:00--09:00".
        this.timeView.setText(scheduleDate.getStart_time() + "--" + scheduleDate.getEnd_time());
        this.itemView.setOnLongClickListener(new LongClickHandler(adapter, this, scheduleDate, (byte) 2));
    }
}
