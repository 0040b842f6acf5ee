/*
 * Opens a question list by subject, with subjects as pages of a ViewPager2 under a subject tab
 * strip and editions as a separate tab row shown only when any exist. The launching intent
 * supplies the system code, the edition, a SystemSubjectsResponse and the subject to open first.
 * initView first fixes currentTextbookVersion to an edition that is listed, because
 * resolveSubjects filters with that field. It then finds the start page and builds the pager.
 * Content is shown at the end even when no subjects were found.
 */
package com.renvenia.tac.ui.student.ui.activity;

import android.animation.ValueAnimator;
import android.app.Dialog;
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
import com.renvenia.tac.model.bean.study.SubjectBean;
import com.renvenia.tac.model.bean.study.SystemSubjectsResponse;

import java.util.Iterator;
import java.util.List;
import java.util.WeakHashMap;

import kotlin.collections.CollectionsKt;

import unnamed.BaseActivity;
import unnamed.CommonUtils;
import unnamed.DiscoverPagerAdapter;
import unnamed.ThrowHelper;
import unnamed.HeaderBinder;
import unnamed.IndicatorLayoutChangeListener;
import unnamed.IntentExtras;
import unnamed.MagicIndicatorNavigator;
import unnamed.MathUtils;
import unnamed.ParcelableExtras;
import unnamed.QuestionStartListBinding;
import unnamed.SubjectTabAdapter;
import unnamed.TabTitleAdapter;
import androidx.viewbinding.ViewBinding;
import unnamed.ViewCompatTags;
import unnamed.ViewFinder;

public final class QuestionStartListActivity extends BaseActivity {
    public static final int DEFAULT_INDEX = 0;
    public String systemCode = ""; //体系code
    public String currentTextbookVersion = ""; //当前的 edition

    public SystemSubjectsResponse systemSubjectsResponse; //体系及科目入参
    public List<String> editions = CollectionsKt.emptyList(); //所属体系下所有的 edition 列表
    public List<SubjectBean> subjects = CollectionsKt.emptyList(); //当前 edition 下的科目列表
    /**
     * Cancelled and set to null in onDestroy.
     */
    public ValueAnimator animator = null;
    // The dialog on show, if any; DispatchFunction clears it when the dialog is dismissed.
    public Dialog dialog = null;

    @Override
    public final ViewBinding getViewBinding(LayoutInflater inflater) {
        // Inflated detached and with no parent, so the root must really be a LinearLayout for the
        // cast in the binding to hold.
        View view = inflater.inflate(R.layout.activity_question_start_by_module_id, null, false);
        // Each lookup first records its own ID in missingId, so a null result leaves the failing
        // ID behind. The order is subject indicator, edition indicator, loading layout, header,
        // then pager.
        int missingId = R.id.indicatorSubject;
        MagicIndicator subjectIndicator = (MagicIndicator) ViewFinder.findChildViewById(R.id.indicatorSubject, view);
        if (subjectIndicator != null) {
            missingId = R.id.indicatorTextbookVersion;
            MagicIndicator textbookVersionIndicator = (MagicIndicator) ViewFinder.findChildViewById(R.id.indicatorTextbookVersion, view);
            if (textbookVersionIndicator != null) {
                missingId = R.id.loadingLayout;
                LoadingLayout loadingLayout = (LoadingLayout) ViewFinder.findChildViewById(R.id.loadingLayout, view);
                if (loadingLayout != null) {
                    missingId = R.id.tacHeader;
                    TacHeader tacHeader = (TacHeader) ViewFinder.findChildViewById(R.id.tacHeader, view);
                    if (tacHeader != null) {
                        missingId = R.id.viewPager2;
                        ViewPager2 viewPager = (ViewPager2) ViewFinder.findChildViewById(R.id.viewPager2, view);
                        if (viewPager != null) {
                            return new QuestionStartListBinding((LinearLayout) view, subjectIndicator, textbookVersionIndicator, loadingLayout, tacHeader, viewPager);
                        }
                    }
                }
            }
        }
        // The error text carries the full resource name of the first required view that was not
        // found.
        ThrowHelper.throwNullPointer("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        return null;
    }

    @Override
    public final void initListener() {
        HeaderBinder.bind(((QuestionStartListBinding) getBinding()).tacHeader, this);
    }

    @Override
    public final void initView() {
        // A null extra is replaced with an empty string here and for the edition, which keeps the
        // string calls below free of null.
        systemCode = getIntent().getStringExtra("systemCode");
        if (systemCode == null) {
            systemCode = "";
        }
        String version = getIntent().getStringExtra("currentTextbookVersion");
        if (version == null) {
            version = "";
        }
        currentTextbookVersion = version;
        Intent intent = getIntent();
        int sdkInt = Build.VERSION.SDK_INT;
        // API 33 and above use IntentExtras, since the untyped getParcelableExtra(String) is
        // deprecated there. Older versions read the extra by name. A null result is guarded
        // against at each later use.
        systemSubjectsResponse = (SystemSubjectsResponse) (sdkInt >= 33 ? (Parcelable) IntentExtras.getSystemSubjectsResponse(intent)
                : intent.getParcelableExtra("systemSubjectsResponse"));

        // editions is never null after this. It is empty when the response is missing or returns
        // null.
        List<String> defaultEditions = systemSubjectsResponse != null ? systemSubjectsResponse.editionsForSystem(systemCode) : null;
        editions = defaultEditions != null ? defaultEditions : CollectionsKt.emptyList();

        Intent subjectIntent = getIntent();
        final SubjectBean currentSubject = (SubjectBean) (sdkInt >= 33 ? (Parcelable) ParcelableExtras.getCurrentSubject(subjectIntent)
                : subjectIntent.getParcelableExtra("currentSubject"));

        // Taken before the edition is corrected below, so it reflects the edition exactly as
        // passed in. It serves only as resolveSubjects' fallback.
        List<SubjectBean> defaultSubjects = systemSubjectsResponse != null ? systemSubjectsResponse.subjectsForEditionPage(systemCode, currentTextbookVersion) : null;
        if (defaultSubjects == null) {
            defaultSubjects = CollectionsKt.emptyList();
        }

        String tempVersion = "";
        if (!editions.isEmpty()) {
            ((QuestionStartListBinding) getBinding()).textbookVersionIndicator.setVisibility(View.VISIBLE);
            // If the incoming edition is absent from the list, for example incoming X with
            // editions [P, Q], the first entry P becomes current. This keeps the selected tab and
            // the subject filter on the same edition.
            if (!editions.contains(currentTextbookVersion)) {
                String firstEdition = (String) CollectionsKt.firstOrNull(editions);
                currentTextbookVersion = firstEdition != null ? firstEdition : tempVersion;
            }

            final int tabIndex = editions.indexOf(currentTextbookVersion);
            int DEFAULT_VERSION_INDEX = 0;
            // Keeps the tab index at 0 or above even if indexOf reports -1.
            final int selectedIndex = tabIndex >= DEFAULT_VERSION_INDEX ? tabIndex : DEFAULT_VERSION_INDEX;

            MagicIndicatorNavigator commonNavigator = new MagicIndicatorNavigator(this);
            commonNavigator.setAdapter(new TabTitleAdapter(editions, this, (byte) 10));
            ((QuestionStartListBinding) getBinding()).textbookVersionIndicator.bindNavigator(commonNavigator, null);
            ((QuestionStartListBinding) getBinding()).textbookVersionIndicator.onPageSelected(selectedIndex);
            View indicator = ((QuestionStartListBinding) getBinding()).textbookVersionIndicator;
            WeakHashMap tagsMap = ViewCompatTags.tagsMap;
            // The strip can scroll to the selected tab only once it has a size. A view already
            // laid out with no pending layout scrolls at once; otherwise a layout-change listener
            // is registered with the same index.
            if (indicator.isLaidOut() && !indicator.isLayoutRequested()) {
                ((QuestionStartListBinding) getBinding()).textbookVersionIndicator.onPageScrolled(0f, selectedIndex);
            } else {
                indicator.addOnLayoutChangeListener(new IndicatorLayoutChangeListener(this, selectedIndex, (byte) 4));
            }
        } else {
            ((QuestionStartListBinding) getBinding()).textbookVersionIndicator.setVisibility(View.GONE);
        }

        // resolveSubjects re-filters with the corrected edition and falls back to the
        // intent-edition list if that filter is empty. An empty result skips pager setup entirely.
        List<SubjectBean> displaySubjects = resolveSubjects(defaultSubjects);
        if (!displaySubjects.isEmpty()) {
            int initialIndex = DEFAULT_INDEX;
            Iterator<SubjectBean> iterator = displaySubjects.iterator();
            int tempIndex = 0;
            // Walks the subjects, counting until one has the same module id as currentSubject. For
            // example, ids [3, 8, 2] with current 2 give 2, while a missing current subject or no
            // match gives -1.
            while (true) {
                if (iterator.hasNext()) {
                    SubjectBean subjectBean = iterator.next();
                    if (currentSubject == null || subjectBean.getModule_id() != currentSubject.getModule_id()) {
                        tempIndex++;
                        continue;
                    }
                    initialIndex = tempIndex;
                    break;
                } else {
                    initialIndex = -1;
                    break;
                }
            }
            // Any -1 start index is turned into page 0 by the clamp in setupSubjectPager.
            setupSubjectPager(initialIndex, displaySubjects);
        }
        // Runs whether or not a pager was set up, so the loading state always ends here.
        LoadingLayout.showContent(((QuestionStartListBinding) getBinding()).loadingLayout);
    }

    @Override
    public final void onDestroy() {
        // Cancelling before super.onDestroy stops the animator together with the activity, and
        // nulling the field drops the activity's reference to it.
        if (this.animator != null) {
            this.animator.cancel();
        }
        this.animator = null;
        super.onDestroy();
    }

    /**
     * Nothing to load: initView works entirely from intent extras.
     */
    @Override
    public final void initData(Bundle savedInstanceState) {
    }

    /**
     * Uses the fields systemSubjectsResponse, systemCode and currentTextbookVersion as they are
     * when called. When the response is null, systemCode is empty, or the filtered list is empty,
     * it returns fallback, or an empty list in place of a null fallback.
     */
    public final List<SubjectBean> resolveSubjects(List<SubjectBean> fallback) {
        if (systemSubjectsResponse == null) {
            if (fallback == null)
                return CollectionsKt.emptyList();
            else {
                return fallback;
            }
        }

        // 根据当前页面的 systemCode 与 currentTextbookVersion 过滤
        if (systemCode.length() != 0) {
            List<SubjectBean> filtered = systemSubjectsResponse.subjectsForEditionPage(systemCode, currentTextbookVersion);
            if (filtered.isEmpty()) {
                if (fallback == null)
                    return CollectionsKt.emptyList();
                else {
                    return fallback;
                }
            } else {
                return filtered;
            }
        } else {
            if (fallback == null)
                return CollectionsKt.emptyList();
            else {
                return fallback;
            }
        }
    }

    /**
     * Saves the list to subjects, then drives both the tab strip and the pager from it, so
     * positions line up one to one. It is only called with a non-empty list.
     */
    public final void setupSubjectPager(final int initialIndex, final List<SubjectBean> displaySubjects) {
        subjects = displaySubjects;

        MagicIndicatorNavigator commonNavigator = new MagicIndicatorNavigator(this);
        // The int-truncated result of applyDimensionOffset(12.0F, 0.5F, 1) is passed to
        // SubjectTabAdapter together with size minus one. For five subjects, that value is 4.
        int itemSpace = (int) CommonUtils.applyDimensionOffset(12.0F, 0.5F, 1);
        int count = displaySubjects.size() - 1;
        commonNavigator.setAdapter(new SubjectTabAdapter(displaySubjects, itemSpace, count, this, (byte) 5));
        final ViewPager2 pager = ((QuestionStartListBinding) getBinding()).viewPager;
        final MagicIndicator indicator = ((QuestionStartListBinding) getBinding()).subjectIndicator;
        // This strip is bound to viewPager, whereas the edition strip got null. The adapter is set
        // before setCurrentItem because ViewPager2 ignores a current-item request with no adapter.
        // The clamp maps -1 to page 0, and false skips the scroll animation.
        indicator.bindNavigator(commonNavigator, pager);

        ((QuestionStartListBinding) getBinding()).viewPager.setAdapter(new DiscoverPagerAdapter(this, displaySubjects, (byte) 5));
        ((QuestionStartListBinding) getBinding()).viewPager.setCurrentItem(androidx.core.math.MathUtils.clamp(initialIndex, 0, displaySubjects.size() - 1), false);
    }
}
