/*
 * Fragment pager adapter whose page source and page type depend on the constructor that built it.
 * Each constructor fixes mode, and createFragment and getItemCount reinterpret data and extra
 * according to mode. Modes 0 and 2 start from empty lists and cache each fragment they create by
 * position. Modes 1 and 3 build a new fragment on every call.
 */
package unnamed;

import android.os.Bundle;
import android.util.SparseArray;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.renvenia.tac.model.bean.exam.QuestionBean;
import com.renvenia.tac.model.bean.study.SubjectBean;
import com.renvenia.tac.model.bean.study.SystemSubjectsResponse;
import com.renvenia.tac.ui.institution.activity.InstitutionComboListActivity;
import com.renvenia.tac.ui.student.ui.activity.SubjectDetailActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Serves three pagers, chosen by mode. Mode 0 (exam): data is the QuestionBean list and extra is a
 * LinkedHashMap cache of fragments by position. Mode 1: data is the system code and extra is the
 * SubjectBean list. Mode 2: data is the SubjectBean list and extra is a SparseArray of fragments
 * by position. Mode 3 (student exam tab): data is the system code and extra is the SubjectBean list;
 * each page is an ExamSubV2Fragment.
 */
public final class SubjectPagerAdapter extends FragmentStateAdapter {
    public final byte mode;
    public final Serializable data;
    public final Object extra;
    /** Mode 3 only: the system's editions, the selected one and the whole response. */
    public ArrayList<String> editions;
    public String edition;
    public SystemSubjectsResponse response;

    public SubjectPagerAdapter(DoExamBaseActivity doExamBaseActivity) {
        super(doExamBaseActivity);
        this.mode = 0;
        // Mode 0 starts with an empty question list and an empty cache; createFragment fills the
        // cache.
        this.data = new ArrayList();
        this.extra = new LinkedHashMap();
    }

    @Override
    public final Fragment createFragment(int position) {
        switch (this.mode) {
            case 0:
                // Mode 0 reuses a cached page for this position by giving it the current question
                // and calling showQuestion directly, so list changes reach pages that already
                // exist. The int key autoboxes to Integer, which matches the put below.
                StudentExamQuestionFragment studentExamQuestionFragment = (StudentExamQuestionFragment) ((LinkedHashMap) this.extra).get(position);
                ArrayList arrayList = (ArrayList) this.data;
                if (studentExamQuestionFragment != null) {
                    QuestionBean questionBean = (QuestionBean) arrayList.get(position);
                    // getClass throws NullPointerException on a null entry, so it serves as a null
                    // check.
                    questionBean.getClass();
                    studentExamQuestionFragment.question = questionBean;
                    studentExamQuestionFragment.showQuestion();
                    return studentExamQuestionFragment;
                }
                QuestionBean questionBean2 = (QuestionBean) arrayList.get(position);
                questionBean2.getClass();
                StudentExamQuestionFragment studentExamQuestionFragment2 = new StudentExamQuestionFragment();
                Bundle bundle = new Bundle();
                // A new page receives its question as the "question" argument. It is cached before
                // it is returned, so the next request for this position takes the reuse branch
                // above.
                bundle.putParcelable("question", questionBean2);
                studentExamQuestionFragment2.setArguments(bundle);
                ((LinkedHashMap) this.extra).put(position, studentExamQuestionFragment2);
                return studentExamQuestionFragment2;
            case 1:
                // Both the system code and the subject are null-checked through getClass before
                // the bundle is built. Nothing is cached in this mode.
                String str = (String) this.data;
                SubjectBean subjectBean = (SubjectBean) ((List) this.extra).get(position);
                str.getClass();
                subjectBean.getClass();
                Bundle bundle2 = new Bundle();
                bundle2.putString("systemCode", str);
                bundle2.putParcelable("subjectBean", subjectBean);
                SubjectListFragment3 subjectListFragment3 = new SubjectListFragment3();
                subjectListFragment3.setArguments(bundle2);
                return subjectListFragment3;
            case 3:
                SubjectBean examSubject = (SubjectBean) ((List) this.extra).get(position);
                Bundle examArgs = new Bundle();
                examArgs.putString("systemCode", (String) this.data);
                examArgs.putParcelable("subjectBean", examSubject);
                // Every page receives its own copy of the whole subject list, along with the
                // edition list, the selected edition and the response.
                examArgs.putParcelableArrayList("subjectList", new ArrayList<SubjectBean>((List<SubjectBean>) this.extra));
                examArgs.putStringArrayList("textbookVersionList", this.editions);
                examArgs.putString("currentTextbookVersion", this.edition);
                examArgs.putParcelable("systemSubjectsResponse", this.response);
                ExamSubV2Fragment examSubV2Fragment = new ExamSubV2Fragment();
                examSubV2Fragment.setArguments(examArgs);
                return examSubV2Fragment;
            default:
                // Mode 2 gives each page its subject's module id, the list size and its own
                // position. The page replaces any fragment cached at that position in the
                // SparseArray.
                int i2 = ((SubjectBean) ((ArrayList) this.data).get(position)).getModule_id();
                int size = ((ArrayList) this.data).size();
                SubjectDetailFragment subjectDetailFragment = new SubjectDetailFragment();
                Bundle bundle3 = new Bundle();
                bundle3.putInt("module_id", i2);
                bundle3.putInt("totalSubjects", size);
                bundle3.putInt("currentIndex", position);
                subjectDetailFragment.setArguments(bundle3);
                ((SparseArray) this.extra).put(position, subjectDetailFragment);
                return subjectDetailFragment;
        }
    }

    /** Mode 0: the questions shown, one page each. */
    public final ArrayList<QuestionBean> getBItemList() {
        // Meaningful only in mode 0. In modes 1 and 3, data is a String and the cast throws
        // ClassCastException.
        return (ArrayList<QuestionBean>) this.data;
    }

    /** Mode 0: the question pages made so far, by position. */
    public final LinkedHashMap<Integer, StudentExamQuestionFragment> getHolders() {
        // In mode 2, extra is a SparseArray, and in modes 1 and 3 it is a List, so the cast throws
        // there.
        return (LinkedHashMap<Integer, StudentExamQuestionFragment>) this.extra;
    }

    @Override
    public final int getItemCount() {
        // Modes 1 and 3 count the subject list held in extra, and modes 0 and 2 count data. Only
        // mode 2 logs each call.
        switch (this.mode) {
            case 0:
                return ((ArrayList) this.data).size();
            case 1:
                return ((List) this.extra).size();
            case 3:
                return ((List) this.extra).size();
            default:
                ArrayList arrayList = LogTags.tags;
                Logger3.info("SubjectDetailFragmentStateAdapter", "getItemCount: " + ((ArrayList) this.data).size());
                return ((ArrayList) this.data).size();
        }
    }

    public SubjectPagerAdapter(SubjectDetailActivity subjectDetailActivity) {
        super(subjectDetailActivity);
        this.mode = 2;
        this.data = new ArrayList();
        this.extra = new SparseArray();
    }

    public SubjectPagerAdapter(Fragment hostFragment, String system, List<SubjectBean> subjects, ArrayList<String> editions, String edition, SystemSubjectsResponse response) {
        super(hostFragment);
        this.mode = 3;
        this.data = system;
        // The subject list is stored as given, not copied, so getItemCount reflects later changes
        // to it.
        this.extra = subjects;
        this.editions = editions;
        this.edition = edition;
        this.response = response;
    }

    public SubjectPagerAdapter(androidx.fragment.app.FragmentActivity institutionComboListActivity, String str, List<SubjectBean> list) {
        super(institutionComboListActivity);
        this.mode = 1;
        // Null arguments throw here through getClass.
        str.getClass();
        list.getClass();
        this.data = str;
        this.extra = list;
    }
}
