/*
 * Handles clicks on tab items of a CheckChildExamActivity. Kind 0 moves the view pager to index,
 * and any other kind selects the system string at index.
 */
package unnamed;

import android.view.View;

import com.renvenia.tac.ui.parent.ui.activity.CheckChildExamActivity;

public final class TabClickListener implements View.OnClickListener {
    public final CheckChildExamActivity activity;
    public final int index;
    public final byte kind;

    public TabClickListener(CheckChildExamActivity activity, int index, byte kind) {
        this.kind = kind;
        this.activity = activity;
        this.index = index;
    }

    @Override
    public final void onClick(View view) {
        int currentItem = this.index;
        CheckChildExamActivity activity = this.activity;
        switch (this.kind) {
            case 0:
                // setCurrentItem is only called when the pager is not already on index, so
                // clicking the current tab does nothing.
                if (((ActivityParentCheckChildExamBinding) activity.getBinding()).viewPager2.getCurrentItem() != currentItem) {
                    ((ActivityParentCheckChildExamBinding) activity.getBinding()).viewPager2.setCurrentItem(currentItem);
                    return;
                }
                return;
            // Kind 1 and every other non-zero kind run the same selectSystem call.
            case 1:
                activity.selectSystem((String) activity.systems.get(currentItem));
                return;
            default:
                activity.selectSystem((String) activity.systems.get(currentItem));
                return;
        }
    }
}
