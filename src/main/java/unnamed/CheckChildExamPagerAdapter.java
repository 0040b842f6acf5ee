/*
 * Supplies ViewPager2 pages for a child's exam view in one of two modes, fixed by the constructor
 * used. Mode 0 makes one ParentCheckChildExamFragment per subject in a list and passes it the user
 * id, the system code and the subject. Mode 1 asks a SystemSubjectsResponse how many edition pages
 * the user has. It then builds a SubjectPageFragment per page with that page's subjects and the
 * selected subject ids. The source and items fields change type with the mode, so every read casts
 * them according to mode.
 */
package unnamed;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.fragment.app.FragmentActivity;

import com.renvenia.tac.model.bean.study.SubjectBean;
import com.renvenia.tac.model.bean.study.SystemSubjectsResponse;
import com.renvenia.tac.ui.parent.ui.activity.CheckChildExamActivity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;

import kotlin.collections.CollectionsKt;

public final class CheckChildExamPagerAdapter extends FragmentStateAdapter {

    // 0: 按科目分页（systemCode + 科目列表），1: 按教材版本分页（科目体系 + 已选科目ID）
    public final byte mode;
    public final String userId;
    /**
     * Holds the system code String in mode 0 and the SystemSubjectsResponse in mode 1.
     */
    public final Object source;
    /**
     * In mode 0 this is a List of SubjectBean, whose size is the page count; in mode 1 it is a Set
     * of selected subject ids.
     */
    public final Collection items;

    public CheckChildExamPagerAdapter(CheckChildExamActivity activity, String userId, String systemCode, List<SubjectBean> subjects) {
        super(activity);
        this.mode = 0;
        userId.getClass();
        systemCode.getClass();
        this.userId = userId;
        this.source = systemCode;
        this.items = subjects;
    }

    /**
     * Unlike the mode 0 constructor, this one null-checks only selectedSubjectIds; userId and the
     * response are stored as given.
     */
    public CheckChildExamPagerAdapter(FragmentActivity fragmentActivity, SystemSubjectsResponse subjectsResponse, String userId, Set<Integer> selectedSubjectIds) {
        super(fragmentActivity);
        this.mode = 1;
        selectedSubjectIds.getClass();
        this.source = subjectsResponse;
        this.userId = userId;
        this.items = selectedSubjectIds;
    }

    @Override
    public final int getItemCount() {
        switch (mode) {
            case 0:
                return ((List<?>) items).size();
            default:
                return ((SystemSubjectsResponse) source).editionPageCount(userId);
        }
    }

    @Override
    public final Fragment createFragment(int position) {
        byte mode = this.mode;
        Object obj = items;
        String str = userId;
        Object obj2 = source;
        switch (mode) {
            case 0:
                LogUtils.logIndexed(position, "createFragment: ", "CheckChildExamViewPager2Adapter");
                SubjectBean subjectBean = (SubjectBean) ((List) obj).get(position);
                String systemCode = (String) obj2;
                str.getClass();
                systemCode.getClass();
                subjectBean.getClass();
                Bundle args = new Bundle();
                args.putString("userId", str);
                args.putString("systemCode", systemCode);
                args.putParcelable("subjectBean", subjectBean);
                ParentCheckChildExamFragment fragment = new ParentCheckChildExamFragment();
                fragment.setArguments(args);
                return fragment;
            default:
                SystemSubjectsResponse response = (SystemSubjectsResponse) obj2;
                // getOrNull yields null when position is past the end of the user's edition list,
                // and the edition then falls back to an empty string instead of throwing.
                String edition = (String) CollectionsKt.getOrNull(response.editionsForSystem(str), position);
                if (edition == null) {
                    edition = "";
                }
                SubjectPageFragment subjectPageFragment = new SubjectPageFragment();
                Bundle bundle = new Bundle();
                bundle.putParcelableArrayList("subjects", response.subjectsForEditionPage(str, edition));
                // Bundle needs an ArrayList, so the set is copied; the list order follows the
                // set's iteration order.
                bundle.putIntegerArrayList("selected_subject_ids", new ArrayList<>((Set) obj));
                subjectPageFragment.setArguments(bundle);
                return subjectPageFragment;
        }
    }
}
