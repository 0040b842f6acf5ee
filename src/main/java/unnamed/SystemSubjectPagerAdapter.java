/*
 * Supplies a ViewPager2 with one fragment per textbook edition of a system, taken from a
 * SystemSubjectsResponse. getItemCount asks the response for the edition page count.
 * createFragment maps each position to an edition name through editionsForSystem and builds a new
 * fragment whose type and arguments depend on mode. A subject fragment or a subject list fragment
 * receives the system code, the edition and the whole response; a not-logged-in exam fragment
 * receives only that edition's subjects.
 */
package unnamed;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.renvenia.tac.model.bean.study.SystemSubjectsResponse;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class SystemSubjectPagerAdapter extends FragmentStateAdapter {
    public final SystemSubjectsResponse response;
    public final String systemCode;
    /**
     * 0 builds SubjectFragment, 1 builds ExamNotLoginSubFragment, and any other value builds
     * SubjectListFragment4.
     */
    public final byte mode;

    /**
     * Always uses mode 1. Unlike the four-argument constructor, it rejects a null system code with
     * NullPointerException.
     */
    public SystemSubjectPagerAdapter(FragmentActivity qVar, SystemSubjectsResponse systemSubjectsResponse, String str) {
        super(qVar);
        this.mode = (byte) 1;
        str.getClass();
        this.response = systemSubjectsResponse;
        this.systemCode = str;
    }

    @Override
    public final Fragment createFragment(int i) {
        ArrayList subjectsForEditionPage;
        switch (this.mode) {
            case 0:
                List editionsForSystem = this.response.editionsForSystem(this.systemCode);
                // getOrNull covers positions past the edition list. With two editions and a page
                // count of three, position 2 gets an empty edition name instead of throwing.
                String textbookVersion = (String) CollectionsKt.getOrNull(editionsForSystem, i);
                if (textbookVersion == null) {
                    textbookVersion = "";
                }
                String str = this.systemCode;
                str.getClass();
                Bundle bundle = new Bundle();
                bundle.putString("systemCode", str);
                bundle.putString("textbookVersion", textbookVersion);
                // Each call creates fresh arguments and a fresh fragment; nothing is cached
                // between positions.
                bundle.putParcelable("response", this.response);
                SubjectFragment subjectFragment = new SubjectFragment();
                subjectFragment.setArguments(bundle);
                return subjectFragment;
            case 1:
                List editionsForSystem2 = this.response.editionsForSystem(this.systemCode);
                String textbookVersion2 = (String) CollectionsKt.getOrNull(editionsForSystem2, i);
                if (textbookVersion2 == null) {
                    textbookVersion2 = "";
                }
                ExamNotLoginSubFragment examNotLoginSubFragment = new ExamNotLoginSubFragment();
                Bundle bundle2 = new Bundle();
                // Only the subjects for this system and edition are passed, not the response
                // itself.
                subjectsForEditionPage = this.response.subjectsForEditionPage(this.systemCode, textbookVersion2);
                bundle2.putParcelableArrayList("subjects", subjectsForEditionPage);
                examNotLoginSubFragment.setArguments(bundle2);
                return examNotLoginSubFragment;
            default:
                List editionsForSystem3 = this.response.editionsForSystem(this.systemCode);
                String textbookVersion3 = (String) CollectionsKt.getOrNull(editionsForSystem3, i);
                if (textbookVersion3 == null) {
                    textbookVersion3 = "";
                }
                String str2 = this.systemCode;
                str2.getClass();
                Bundle bundle3 = new Bundle();
                bundle3.putString("systemCode", str2);
                bundle3.putString("textbookVersion", textbookVersion3);
                bundle3.putParcelable("response", this.response);
                SubjectListFragment4 subjectListFragment4 = new SubjectListFragment4();
                subjectListFragment4.setArguments(bundle3);
                return subjectListFragment4;
        }
    }

    @Override
    public final int getItemCount() {
        switch (this.mode) {
            case 0:
                // All three modes return the same value, so the page count does not depend on
                // which fragment type is built.
                return this.response.editionPageCount(this.systemCode);
            case 1:
                return this.response.editionPageCount(this.systemCode);
            default:
                return this.response.editionPageCount(this.systemCode);
        }
    }

    public SystemSubjectPagerAdapter(FragmentActivity qVar, SystemSubjectsResponse systemSubjectsResponse, String str, byte b) {
        super(qVar);
        this.mode = b;
        this.response = systemSubjectsResponse;
        this.systemCode = str;
    }
}
