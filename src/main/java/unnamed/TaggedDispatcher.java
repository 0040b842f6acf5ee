package unnamed;

import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.renvenia.tac.ui.exam.view.ExamScratchpadOverlayView;
import com.wiser.pickerview.DatePickerView;

/**
 * Callback whose type says what it does for its target. Type 17: the date wheels of a
 * DatePickerDialog moved, so the dialog keeps the new date. Type 22: window insets of an
 * ExamScratchpadOverlayView, whose top gap is the status bar height. TabMediator reads type and
 * target to pick the dialog that configures a tab.
 */
public final class TaggedDispatcher implements OnApplyWindowInsetsListener, DatePickerView.OnDateSelectedListener {
    public final Object target;
    public final byte type;

    public TaggedDispatcher(Object target, byte type) {
        this.target = target;
        this.type = type;
    }

    @Override
    public final void onDateSelected(int year, int month, int day) {
        DatePickerDialog dialog = (DatePickerDialog) target;
        dialog.year = year;
        dialog.month = month;
        dialog.day = day;
        // Same form as DatePickerDialog.setDate: month and day are not zero-padded.
        dialog.dateText = year + "-" + month + "-" + day;
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        ExamScratchpadOverlayView overlay = (ExamScratchpadOverlayView) target;
        Insets bars = insets.getInsets(WindowInsetsCompat.Type.statusBars());
        overlay.topGap = bars.top;
        // A shown panel keeps its height, clamped to the new bounds.
        if (overlay.getVisibility() == View.VISIBLE && !overlay.dragging) {
            overlay.updatePanelHeight(true);
            overlay.applyPanelHeight();
        }
        return insets;
    }
}
