/*
 * Builds the subject tabs of a pager strip: for each position it makes a SubjectTabView titled
 * with that subject's module name, styles it and wires its click to the host, while createOverlay
 * supplies the indicator shown for the selected tab. The tabType given to the constructor picks
 * both the type the Object host is cast to and the click listener, so a host that does not match
 * the tabType throws ClassCastException when the first tab is built. Positions run from 0 to
 * subjects.size() - 1, as getCount reports, and each one is read back from subjects as a
 * SubjectBean.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;

import com.renvenia.tac.R;
import com.renvenia.tac.model.bean.study.SubjectBean;
import com.renvenia.tac.ui.exam.activity.ExamMyComboTestsActivity;
import com.renvenia.tac.ui.institution.activity.InstitutionComboListActivity;
import com.renvenia.tac.ui.parent.ui.activity.CheckChildExamActivity;
import com.renvenia.tac.ui.student.ui.activity.MistakeBookListV2Activity;
import com.renvenia.tac.ui.student.ui.activity.QuestionStartListActivity;

import java.util.List;

/**
 * 科目Tab适配器
 */
public final class SubjectTabAdapter extends ScreenPagerAdapter {
    /**
     * tabType picks the host's type and the click wiring: 0 CheckChildExamActivity, 1
     * ExamMyComboTestsActivity, 2 ParentFragment, 3 InstitutionComboListActivity, 4
     * MistakeBookListV2Activity, 6 StudentExamFragment, any other value QuestionStartListActivity.
     */
    public final byte tabType;
    /**
     * Each entry is cast to SubjectBean at its position, and the list's size is the page count for
     * every tabType.
     */
    public final List subjects;
    /**
     * tabWidth and tabHeight are passed unchanged to every SubjectTabView, whatever the tabType.
     */
    public final int tabWidth;
    public final int tabHeight;
    /**
     * Kept as Object and cast only inside createPage, so a host of the wrong type is not caught
     * when the adapter is constructed but on the first tab built.
     */
    public final Object host;

    /**
     * Stores the arguments without any check; a null list or a mismatched host fails only later,
     * in getCount or createPage.
     */
    public SubjectTabAdapter(List subjects, int tabWidth, int tabHeight, Object host, byte tabType) {
        this.tabType = tabType;
        this.subjects = subjects;
        this.tabWidth = tabWidth;
        this.tabHeight = tabHeight;
        this.host = host;
    }

    @Override
    public final TextStyleCallback createPage(int position, Context context) {
        // Every branch builds the same styled view; they differ only in the host cast, the byte
        // handed to SubjectTabView and the click listener.
        switch (this.tabType) {
            case 0:
                // The last argument to SubjectTabView equals tabType here and in cases 1 to 4 and
                // 6; only the default branch passes a fixed 5.
                SubjectTabView mHomeSubjectTabView = new SubjectTabView(context, position, this.tabWidth, this.tabHeight, (byte) 0);
                CheckChildExamActivity host = (CheckChildExamActivity) this.host;
                // Left and right padding come from the same applyDimensionOffset call, and top and
                // bottom padding are 0.
                mHomeSubjectTabView.setPadding((int) CommonUtils.applyDimensionOffset(20.0F, 0.5F, 1), 0, (int) CommonUtils.applyDimensionOffset(20.0F, 0.5F, 1), 0);
                mHomeSubjectTabView.setText(((SubjectBean) subjects.get(position)).getCompatModuleName());
                // Style 1 is Typeface.BOLD.
                mHomeSubjectTabView.setTypeface(Typeface.create(Typeface.DEFAULT, 1));
                // Unit 2 is TypedValue.COMPLEX_UNIT_SP, so the size 16 scales with the system font
                // size setting.
                mHomeSubjectTabView.setTextSize(2, 16.0F);
                // A selected tab's text switches from this dark normal color to white.
                mHomeSubjectTabView.setNormalColor(context.getColor(R.color.color_1d2129));
                mHomeSubjectTabView.setSelectedColor(context.getColor(R.color.color_white));
                // Only this branch uses TabClickListener, which receives the activity, the tab
                // position and the byte 0.
                mHomeSubjectTabView.setOnClickListener(new TabClickListener(host, position, (byte) 0));
                return mHomeSubjectTabView;
            case 1:
                ExamMyComboTestsActivity examMyComboTestsActivity = (ExamMyComboTestsActivity) this.host;
                SubjectTabView subjectTabView = new SubjectTabView(context, position, tabWidth, tabHeight, (byte) 1);
                subjectTabView.setPadding((int) CommonUtils.applyDimensionOffset(20.0F, 0.5F, 1), 0, (int) CommonUtils.applyDimensionOffset(20.0F, 0.5F, 1), 0);
                subjectTabView.setText(((SubjectBean) subjects.get(position)).getCompatModuleName());
                subjectTabView.setTypeface(Typeface.create(Typeface.DEFAULT, 1));
                subjectTabView.setTextSize(2, 16.0F);
                subjectTabView.setNormalColor(context.getColor(R.color.color_1d2129));
                subjectTabView.setSelectedColor(context.getColor(R.color.color_white));
                // ClickDispatcher gets a code chosen by the branch (7 here, and 12, 17 or 26 in
                // the others) together with the position and the host.
                subjectTabView.setOnClickListener(new ClickDispatcher((byte) 7, position, examMyComboTestsActivity));
                return subjectTabView;
            case 2:
                // The host must be a ParentFragment when tabType is 2, or this cast throws.
                ParentFragment mChildExamSubjectTabFragment = (ParentFragment) this.host;
                SubjectTabView childExamSubjectTabView = new SubjectTabView(context, position, tabWidth, tabHeight, (byte) 2);
                childExamSubjectTabView.setPadding((int) CommonUtils.applyDimensionOffset(20.0F, 0.5F, 1), 0, (int) CommonUtils.applyDimensionOffset(20.0F, 0.5F, 1), 0);
                childExamSubjectTabView.setText(((SubjectBean) subjects.get(position)).getCompatModuleName());
                childExamSubjectTabView.setTypeface(Typeface.create(Typeface.DEFAULT, 1));
                childExamSubjectTabView.setTextSize(2, 16.0F);
                childExamSubjectTabView.setNormalColor(context.getColor(R.color.color_1d2129));
                childExamSubjectTabView.setSelectedColor(context.getColor(R.color.color_white));
                // A subject tab of the parent home opens the selected child's exams and practice.
                childExamSubjectTabView.setOnClickListener(new ParentClickListener(mChildExamSubjectTabFragment, 2));
                return childExamSubjectTabView;
            case 3:
                InstitutionComboListActivity institutionComboListActivity = (InstitutionComboListActivity) this.host;
                SubjectTabView institutionComboListTabView = new SubjectTabView(context, position, tabWidth, tabHeight, (byte) 3);
                institutionComboListTabView.setPadding((int) CommonUtils.applyDimensionOffset(20.0F, 0.5F, 1), 0, (int) CommonUtils.applyDimensionOffset(20.0F, 0.5F, 1), 0);
                institutionComboListTabView.setText(((SubjectBean) subjects.get(position)).getCompatModuleName());
                institutionComboListTabView.setTypeface(Typeface.create(Typeface.DEFAULT, 1));
                institutionComboListTabView.setTextSize(2, 16.0F);
                institutionComboListTabView.setNormalColor(context.getColor(R.color.color_1d2129));
                institutionComboListTabView.setSelectedColor(context.getColor(R.color.color_white));
                institutionComboListTabView.setOnClickListener(new ClickDispatcher((byte) 12, position, institutionComboListActivity));
                return institutionComboListTabView;
            case 4:
                MistakeBookListV2Activity activity = (MistakeBookListV2Activity) this.host;
                SubjectTabView tabView = new SubjectTabView(context, position, tabWidth, tabHeight, (byte) 4);
                tabView.setPadding((int) CommonUtils.applyDimensionOffset(20.0F, 0.5F, 1), 0, (int) CommonUtils.applyDimensionOffset(20.0F, 0.5F, 1), 0);
                tabView.setText(((SubjectBean) subjects.get(position)).getCompatModuleName());
                tabView.setTypeface(Typeface.create(Typeface.DEFAULT, 1));
                tabView.setTextSize(2, 16.0F);
                tabView.setNormalColor(context.getColor(R.color.color_1d2129));
                tabView.setSelectedColor(context.getColor(R.color.color_white));
                tabView.setOnClickListener(new ClickDispatcher((byte) 17, position, activity));
                return tabView;
            case 6:
                // The student's exam tab: a click turns its subject pager to this page.
                StudentExamFragment examFragment = (StudentExamFragment) this.host;
                SubjectTabView examTabView = new SubjectTabView(context, position, tabWidth, tabHeight, (byte) 6);
                examTabView.setPadding((int) CommonUtils.applyDimensionOffset(20.0F, 0.5F, 1), 0, (int) CommonUtils.applyDimensionOffset(20.0F, 0.5F, 1), 0);
                examTabView.setText(((SubjectBean) subjects.get(position)).getCompatModuleName());
                examTabView.setTypeface(Typeface.create(Typeface.DEFAULT, 1));
                examTabView.setTextSize(2, 16.0F);
                examTabView.setNormalColor(context.getColor(R.color.color_1d2129));
                examTabView.setSelectedColor(context.getColor(R.color.color_white));
                // The lambda captures position, so each tab calls selectSubjectPage with its own
                // index.
                examTabView.setOnClickListener(view -> examFragment.selectSubjectPage(position));
                return examTabView;
            // Reached for tabType 5 and for any value without its own case, negatives included;
            // the view always gets the byte 5.
            default:
                QuestionStartListActivity questionStartListActivity = (QuestionStartListActivity) this.host;
                SubjectTabView questionView = new SubjectTabView(context, position, tabWidth, tabHeight, (byte) 5);
                questionView.setPadding((int) CommonUtils.applyDimensionOffset(20.0F, 0.5F, 1), 0, (int) CommonUtils.applyDimensionOffset(20.0F, 0.5F, 1), 0);
                questionView.setText(((SubjectBean) subjects.get(position)).getCompatModuleName());
                questionView.setTypeface(Typeface.create(Typeface.DEFAULT, 1));
                questionView.setTextSize(2, 16.0F);
                questionView.setNormalColor(context.getColor(R.color.color_1d2129));
                questionView.setSelectedColor(context.getColor(R.color.color_white));
                questionView.setOnClickListener(new ClickDispatcher((byte) 26, position, questionStartListActivity));
                return questionView;
        }
    }

    @Override
    public final IndicatorAdapter createOverlay(Context context) {
        // All branches build the same IndicatorView with the same height, so the overlay is
        // identical for every tabType, including 6, which falls to default.
        switch (this.tabType) {
            case 0:
                IndicatorView indicatorView = new IndicatorView(context);
                // The indicator height comes from applyDimensionOffset with 32, the same helper
                // that turns 20 into the tab padding.
                indicatorView.setIndicatorHeight((int) CommonUtils.applyDimensionOffset(32.0F, 0.5F, 1));
                return indicatorView;
            case 1:
                IndicatorView subjectIndicatorView = new IndicatorView(context);
                subjectIndicatorView.setIndicatorHeight((int) CommonUtils.applyDimensionOffset(32.0F, 0.5F, 1));
                return subjectIndicatorView;
            case 2:
                IndicatorView indicatorView2 = new IndicatorView(context);
                indicatorView2.setIndicatorHeight((int) CommonUtils.applyDimensionOffset(32.0F, 0.5F, 1));
                return indicatorView2;
            case 3:
                IndicatorView indicatorView3 = new IndicatorView(context);
                indicatorView3.setIndicatorHeight((int) CommonUtils.applyDimensionOffset(32.0F, 0.5F, 1));
                return indicatorView3;
            case 4:
                IndicatorView indicatorView4 = new IndicatorView(context);
                indicatorView4.setIndicatorHeight((int) CommonUtils.applyDimensionOffset(32.0F, 0.5F, 1));
                return indicatorView4;
            default:
                IndicatorView indicatorView6 = new IndicatorView(context);
                indicatorView6.setIndicatorHeight((int) CommonUtils.applyDimensionOffset(32.0F, 0.5F, 1));
                return indicatorView6;
        }
    }

    @Override
    public final int getCount() {
        // Every branch returns subjects.size(), so the page count is always the list length; a
        // null list throws NullPointerException here.
        if (this.tabType == 0) {
            return this.subjects.size();
        } else if (this.tabType == 1) {
            return this.subjects.size();
        } else if (this.tabType == 2) {
            return this.subjects.size();
        } else if (this.tabType == 3) {
            return this.subjects.size();
        } else {
            return this.tabType == 4 ? this.subjects.size() : this.subjects.size();
        }
    }
}
