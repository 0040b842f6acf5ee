package unnamed;

import android.view.View;

import com.renvenia.tac.ui.student.ui.activity.SubjectSelectActivity;

/**
 * Tab clicks of the subject selection screen (TabPagerAdapter's default kind, code 5): the tapped
 * tab's page is shown in the activity's pager.
 */
public final class ClickDispatcher2 implements View.OnClickListener {
    public final byte kind;
    public final int position;
    public final Object target;

    public ClickDispatcher2(byte kind, int position, Object target) {
        this.kind = kind;
        this.position = position;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        SubjectSelectActivity activity = (SubjectSelectActivity) this.target;
        activity.getBinding().viewPager2.setCurrentItem(this.position);
    }
}
