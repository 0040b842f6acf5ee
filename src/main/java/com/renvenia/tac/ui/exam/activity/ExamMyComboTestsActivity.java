/*
 * Exam screen that lists subjects for a system, optionally split by textbook version. initView
 * reads the system code, current version, version list, a SystemSubjectsResponse and a fallback
 * subject list from the intent. It then sets up the version tab strip, filters the subjects and
 * builds the subject tabs and pager. filterSubjects and setupSubjectPager read fields that
 * initView fills, so they depend on it running first. onDestroy cancels any running animator.
 */
package com.renvenia.tac.ui.exam.activity;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager2.widget.ViewPager2;

import com.renvenia.base_library.widget.head.TacHeader;
import com.renvenia.base_library.widget.indicator.magicindicator.MagicIndicator;
import com.renvenia.base_library.widget.loadinglayout.LoadingLayout;
import com.renvenia.tac.R;
import com.renvenia.tac.model.bean.study.SystemSubjectsResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

import kotlin.collections.CollectionsKt;

import unnamed.BaseActivity;
import unnamed.CollectionUtils;
import unnamed.CommonUtils;
import unnamed.DiscoverPagerAdapter;
import unnamed.GeneralUtils;
import unnamed.HeaderBinder;
import unnamed.IndicatorLayoutChangeListener;
import unnamed.IntentExtras;
import unnamed.MagicIndicatorNavigator;
import unnamed.MathUtils;
import unnamed.MyComboTestsBinding;
import unnamed.ThrowHelper;
import unnamed.SubjectTabAdapter;
import unnamed.TabTitleAdapter;
import androidx.viewbinding.ViewBinding;
import unnamed.ViewCompatTags;

public final class ExamMyComboTestsActivity extends BaseActivity {

    /**
     * systemCode and currentTextbookVersion are never null, because missing extras become "".
     */
    public String systemCode = "";
    public SystemSubjectsResponse systemSubjectsResponse;

    public String currentTextbookVersion = "";
    public List<String> textbookVersions = CollectionsKt.emptyList();

    /**
     * Holds the subject list last passed to setupSubjectPager; it starts empty.
     */
    public List currentSubjects = CollectionsKt.emptyList();
    public ValueAnimator animator;

    @Override
    public final ViewBinding getViewBinding(LayoutInflater inflater) {
        // Lookups run in the order indicatorSubject, indicatorTextbookVersion, loadingLayout,
        // tacHeader, viewPager2, and id holds the view being tried, so the failure message names
        // the first missing view.
        View view = inflater.inflate(R.layout.activity_student_exam_all_combo_tests, null, false);
        int id = R.id.indicatorSubject;
        MagicIndicator indicatorSubject = (MagicIndicator) GeneralUtils.findChildViewById(R.id.indicatorSubject, view);
        if (indicatorSubject != null) {
            id = R.id.indicatorTextbookVersion;
            MagicIndicator indicatorTextbookVersion = (MagicIndicator) GeneralUtils.findChildViewById(R.id.indicatorTextbookVersion, view);
            if (indicatorTextbookVersion != null) {
                id = R.id.loadingLayout;
                LoadingLayout loadingLayout = (LoadingLayout) GeneralUtils.findChildViewById(R.id.loadingLayout, view);
                if (loadingLayout != null) {
                    id = R.id.tacHeader;
                    TacHeader header = (TacHeader) GeneralUtils.findChildViewById(R.id.tacHeader, view);
                    if (header != null) {
                        id = R.id.viewPager2;
                        ViewPager2 viewPager = (ViewPager2) GeneralUtils.findChildViewById(R.id.viewPager2, view);
                        if (viewPager != null) {
                            return new MyComboTestsBinding((LinearLayout) view, indicatorSubject, indicatorTextbookVersion, loadingLayout, header, viewPager);
                        }
                    }
                }
            }
        }
        ThrowHelper.throwNullPointer("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        return null;
    }

    @Override
    public final void initListener() {
        HeaderBinder.bind(((MyComboTestsBinding) getBinding()).tacHeader, this);
    }

    @Override
    public final void initView() {
        String stringExtra = getIntent().getStringExtra("systemCode");
        if (stringExtra == null) {
            stringExtra = "";
        }
        systemCode = stringExtra;

        stringExtra = getIntent().getStringExtra("currentTextbookVersion");
        if (stringExtra == null) {
            stringExtra = "";
        }
        currentTextbookVersion = stringExtra;

        // A missing list becomes an empty list, which hides the version indicator below.
        ArrayList<String> stringArrayListExtra = getIntent().getStringArrayListExtra("textbookVersionList");
        List<String> list = stringArrayListExtra;
        if (stringArrayListExtra == null) {
            list = CollectionsKt.emptyList();
        }
        textbookVersions = list;

        // API 33+ reads the extras through the typed getters
        Intent intent = getIntent();
        int sdkInt = Build.VERSION.SDK_INT;
        systemSubjectsResponse = (SystemSubjectsResponse) (sdkInt >= 33
                ? (Parcelable) IntentExtras.getSystemSubjectsResponse(intent)
                : intent.getParcelableExtra("systemSubjectsResponse"));
        Intent subjectIntent = getIntent();
        // subjectList can stay null here; filterSubjects turns a null base into an empty list.
        ArrayList subjectList = sdkInt >= 33
                ? IntentExtras.getSubjectList(subjectIntent)
                : subjectIntent.getParcelableArrayListExtra("subjectList");

        if (!textbookVersions.isEmpty()) {
            ((MyComboTestsBinding) getBinding()).indicatorTextbookVersion.setVisibility(View.VISIBLE);
            // An unknown current version falls back to the first one in the list; for example,
            // versions ["A","B"] with current "C" give current "A" and tab index 0.
            if (!textbookVersions.contains(currentTextbookVersion)) {
                String value = (String) CollectionsKt.firstOrNull(textbookVersions);
                if (value == null) {
                    value = "";
                }
                currentTextbookVersion = value;
            }
            int tabIndex = textbookVersions.indexOf(currentTextbookVersion);
            // indexOf returns -1 only if currentTextbookVersion is still absent from the list, and
            // in that case the first tab is used.
            if (tabIndex < 0) {
                tabIndex = 0;
            }

            // 初始化版本标签
            MagicIndicatorNavigator textbookNavigator = new MagicIndicatorNavigator(this);
            textbookNavigator.setAdapter(new TabTitleAdapter(textbookVersions, this, (byte) 1));
            ((MyComboTestsBinding) getBinding()).indicatorTextbookVersion.bindNavigator(
                    textbookNavigator,
                    null
            );
            ((MyComboTestsBinding) getBinding()).indicatorTextbookVersion.onPageSelected(tabIndex);
            View root = ((MyComboTestsBinding) getBinding()).indicatorTextbookVersion;
            WeakHashMap viewMap = ViewCompatTags.map;

            // If the indicator is already laid out with no pending layout request, it is scrolled
            // to tabIndex right away; otherwise tabIndex is handed to an
            // IndicatorLayoutChangeListener registered on the indicator.
            if (root.isLaidOut() && !root.isLayoutRequested()) {
                ((MyComboTestsBinding) getBinding()).indicatorTextbookVersion.onPageScrolled(0f, tabIndex);
            } else {
                root.addOnLayoutChangeListener(new IndicatorLayoutChangeListener(this, tabIndex, (byte) 0));
            }
        } else {
            ((MyComboTestsBinding) getBinding()).indicatorTextbookVersion.setVisibility(View.GONE);
        }

        // With no subjects the pager stays unset, but the loading layout still switches to its
        // content.
        List filteredSubjects = filterSubjects(subjectList);
        if (!filteredSubjects.isEmpty()) {
            setupSubjectPager(0, filteredSubjects);
        }
        LoadingLayout.showContent(((MyComboTestsBinding) getBinding()).loadingLayout);
    }

    @Override
    public final void onDestroy() {
        // The animator is cancelled and its reference dropped before super.onDestroy, so no
        // animation keeps running against the destroyed activity.
        ValueAnimator anim = animator;
        if (anim != null) {
            anim.cancel();
        }
        animator = null;
        super.onDestroy();
    }

    @Override
    public final void initData(Bundle savedInstanceState) {

    }

    /**
     * Returns the subjects that systemSubjectsResponse gives for systemCode and
     * currentTextbookVersion. It falls back to base, or to an empty list when base is null, if the
     * response is missing, systemCode is "", or the filtered result is empty.
     */
    public final List filterSubjects(ArrayList base) {
        SystemSubjectsResponse response = systemSubjectsResponse;
        if (response == null) {
            return base != null ? base : CollectionsKt.emptyList();
        }
        if (systemCode.length() == 0) {
            return base != null ? base : CollectionsKt.emptyList();
        }
        List filtered = response.subjectsForEditionPage(systemCode, currentTextbookVersion);
        return filtered.isEmpty()
                ? (base != null ? base : CollectionsKt.emptyList())
                : filtered;
    }

    /**
     * Stores subjectTabs as currentSubjects, builds the subject tab navigator, links the indicator
     * to viewPager2, sets the pager adapter and selects defaultIndex without animation.
     */
    public final void setupSubjectPager(int defaultIndex, List subjectTabs) {
        currentSubjects = subjectTabs;

        MagicIndicatorNavigator subjectNavigator = new MagicIndicatorNavigator(this);
        int stPad = (int) CommonUtils.applyDimensionOffset(12f, 0.5f, 1);
        // The third SubjectTabAdapter argument is the last index of subjectTabs; for example, four
        // tabs give 3.
        int stHeight = CollectionsKt.getLastIndex(subjectTabs);
        subjectNavigator.setAdapter(new SubjectTabAdapter(subjectTabs, stPad, stHeight, this, (byte) 1));

        ViewPager2 viewPager = ((MyComboTestsBinding) getBinding()).viewPager2;

        ((MyComboTestsBinding) getBinding()).indicatorSubject.bindNavigator(
                subjectNavigator,
                viewPager
        );
        viewPager.setAdapter(new unnamed.SubjectPagerAdapter(this, systemCode, subjectTabs));
        // clamp keeps the index within 0..size-1, so defaultIndex 5 with three subjects selects
        // page 2; subjectTabs must not be empty, and initView checks this before calling.
        viewPager.setCurrentItem(
                androidx.core.math.MathUtils.clamp(defaultIndex, 0, subjectTabs.size() - 1),
                false
        );
    }
}
