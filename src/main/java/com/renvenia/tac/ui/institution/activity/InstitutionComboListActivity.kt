/*
 * Shows a combination test's subjects as a tab strip over a ViewPager2, with one page per subject.
 * initView reads systemCode and the title from the intent and obtains StudyCenterViewModel, and
 * initData launches the screen load. filterSubjects chooses the subject list, preferring the
 * edition-page subjects that subjectsResponse gives for systemCode and textbookVersion.
 * selectSubjectByName and setupSubjectPager then build both the tab adapter and the page adapter
 * from that one list, so a tab position and a page position name the same subject. onDestroy
 * cancels any indicator animation still running.
 */
package com.renvenia.tac.ui.institution.activity

import unnamed.ViewModelDefaults

import unnamed.ModelProvider

import androidx.viewbinding.ViewBinding
import android.animation.ValueAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.viewpager2.widget.ViewPager2
import com.renvenia.base_library.widget.head.TacHeader
import com.renvenia.base_library.widget.indicator.magicindicator.MagicIndicator
import com.renvenia.base_library.widget.loadinglayout.LoadingLayout
import com.renvenia.tac.R
import com.renvenia.tac.model.bean.study.SubjectBean
import com.renvenia.tac.model.bean.study.SystemSubjectsResponse
import kotlinx.coroutines.launch
import unnamed.BaseActivity
import unnamed.CommonUtils
import unnamed.HeaderBinder
import unnamed.InstitutionComboListBinding
import unnamed.LifecycleScopes
import unnamed.MagicIndicatorNavigator
import unnamed.MultiRoleHolder
import unnamed.ThrowHelper
import unnamed.ScreenLoadSuspendLambda
import unnamed.StudyCenterViewModel
import unnamed.SubjectPagerAdapter
import unnamed.SubjectTabAdapter
import unnamed.ViewFinder

/**
 * 组合测试 - 科目列表
 *
 * 上方：科目 tab 导航栏（MagicIndicator）
 * 中部：科目对应页面内容（ViewPager2）
 */
class InstitutionComboListActivity : BaseActivity<ViewBinding>() {

    /**
     * Set in initView through the default-keyed provider lookup.
     */
    var viewModel: StudyCenterViewModel? = null
    /**
     * Read from the "systemCode" extra in initView and empty when the extra is absent. While it is
     * empty, filterSubjects ignores subjectsResponse.
     */
    var systemCode: String = ""
    /**
     * Starts empty and is passed with systemCode to subjectsForEditionPage.
     */
    var textbookVersion: String = ""
    /** 系统科目数据，用于取版本页科目 */
    var subjectsResponse: SystemSubjectsResponse? = null
    /**
     * currentSubjects copies this reference once, at construction, so later assignments to
     * subjects do not reach it.
     */
    var subjects: List<SubjectBean> = emptyList()
    /**
     * Cancelled and cleared in onDestroy.
     */
    var indicatorAnimator: ValueAnimator? = null

    /** 当前 ViewPager2 对应的科目列表，与 Indicator 使用同一份数据以保持 position 一致 */
    var currentSubjects: List<SubjectBean> = subjects

    /**
     * The lookup order is subject indicator, version indicator, loading layout, header and pager.
     * id follows each step, so the error names the view that was missing.
     */
    override fun getViewBinding(inflater: LayoutInflater): ViewBinding? {
        val view = inflater.inflate(R.layout.activity_institution_combo_list, null, false)
        // 逐个查找布局中的控件，缺少任一控件时报错
        var id = R.id.indicatorSubject
        val indicatorSubject = ViewFinder.findChild(R.id.indicatorSubject, view) as MagicIndicator?
        if (indicatorSubject != null) {
            id = R.id.indicatorTextbookVersion
            val indicatorTextbookVersion = ViewFinder.findChild(R.id.indicatorTextbookVersion, view) as MagicIndicator?
            if (indicatorTextbookVersion != null) {
                id = R.id.loadingLayout
                val loadingLayout = ViewFinder.findChild(R.id.loadingLayout, view) as LoadingLayout?
                if (loadingLayout != null) {
                    id = R.id.tacHeader
                    val tacHeader = ViewFinder.findChild(R.id.tacHeader, view) as TacHeader?
                    if (tacHeader != null) {
                        id = R.id.viewPager2
                        val viewPager2 = ViewFinder.findChild(R.id.viewPager2, view) as ViewPager2?
                        if (viewPager2 != null) {
                            // The root must be a LinearLayout for this cast to succeed.
                            return InstitutionComboListBinding(
                                view as LinearLayout,
                                indicatorSubject,
                                indicatorTextbookVersion,
                                loadingLayout,
                                tacHeader,
                                viewPager2
                            )
                        }
                    }
                }
            }
        }
        ThrowHelper.throwNullPointer("Missing required view with ID: " + view.resources.getResourceName(id))
        return null
    }


    override fun initListener() {

        HeaderBinder.bind((requireBinding() as InstitutionComboListBinding).tacHeader, this)


    }




    override fun initView() {
        val store = viewModelStore
        val factory = ViewModelDefaults.defaultFactory(this)
        val extras = ViewModelDefaults.defaultExtras(this)
        val provider = ModelProvider(store, factory, extras)
        val modelClass = StudyCenterViewModel::class
        val qualifiedName = modelClass.qualifiedName
        if (qualifiedName != null) {
            // This uses the same default key as ViewModelProvider.get, so default lookups on this
            // store share the instance.
            viewModel = provider.getViewModel(
                modelClass,
                "androidx.lifecycle.ViewModelProvider.DefaultKey:$qualifiedName"
            ) as StudyCenterViewModel

            // A missing extra becomes an empty string; systemName is used only for the header
            // title.
            systemCode = intent.getStringExtra("systemCode") ?: ""
            val systemName = intent.getStringExtra("systemName") ?: ""
            (requireBinding() as InstitutionComboListBinding).tacHeader.setTitle(systemName)
            return
        }
        ThrowHelper.throwIllegalArgument("Local and anonymous classes can not be ViewModels")
    }

    override fun onDestroy() {
        // Cancels before dropping the reference, so a running animation stops updating views while
        // the activity is torn down.
        indicatorAnimator?.cancel()
        indicatorAnimator = null
        super.onDestroy()
    }

    override fun initData(savedInstanceState: Bundle?) {
        LifecycleScopes.scopeOf(lifecycle).launch(block = ScreenLoadSuspendLambda(this, null, 20))
    }




    /**
     * 优先用版本页科目，为空或缺少数据时用传入的科目列表。
     */
    fun filterSubjects(allSubjects: ArrayList<SubjectBean>?): List<SubjectBean> {
        // With no response yet, the passed list is returned as is, or an empty list when that list
        // is null too.
        val response = subjectsResponse ?: return allSubjects ?: emptyList()
        if (systemCode.isEmpty()) {
            return allSubjects ?: emptyList()
        }
        // For example, if the edition page has no subjects for this code and version, the caller's
        // list is returned. A non-empty result replaces that list entirely.
        val editionSubjects = response.subjectsForEditionPage(systemCode, textbookVersion)
        return if (editionSubjects.isEmpty()) allSubjects ?: emptyList() else editionSubjects
    }

    /**
     * 装配 Indicator 与 ViewPager2 的 Adapter，并跳到指定位置。
     */
    fun setupSubjectPager(targetPosition: Int, subjectsList: List<SubjectBean>) {
        // Assigned before the adapters are built, so currentSubjects always matches the list both
        // adapters use.
        currentSubjects = subjectsList
        val commonNavigatorAdapterNew = MagicIndicatorNavigator(this)
        commonNavigatorAdapterNew.setAdapter(
            SubjectTabAdapter(
                subjectsList,
                CommonUtils.applyDimensionOffset(12f, 0.5f, 1).toInt(),
                subjectsList.lastIndex,
                this,
                3
            )
        )
        val viewPager2 = (requireBinding() as InstitutionComboListBinding).viewPager2
        (requireBinding() as InstitutionComboListBinding).indicatorSubject.bindNavigator(commonNavigatorAdapterNew, viewPager2)

        val pagerAdapter = SubjectPagerAdapter(this, systemCode, subjectsList)
        (requireBinding() as InstitutionComboListBinding).viewPager2.adapter = pagerAdapter

        (requireBinding() as InstitutionComboListBinding).viewPager2.setCurrentItem(
            targetPosition.coerceIn(0, subjectsList.size - 1),
            false
        )

    }



    /**
     * 根据模块名称选中科目并跳转到对应页
     */
    fun selectSubjectByName(selectedModuleName: String?) {
        // Passing null means only the edition-page subjects count. With no response, an empty
        // systemCode or an empty edition list, the result is empty.
        val effectiveSubjects = filterSubjects(null)
        if (effectiveSubjects.isEmpty()) {
            currentSubjects = emptyList()
            (requireBinding() as InstitutionComboListBinding).viewPager2.adapter = null
            return
        }
        setupSubjectPager(
            targetPosition = selectedModuleName
                ?.let { name -> effectiveSubjects.indexOfFirst { it.compatModuleName == name }.takeIf { it >= 0 } }
                ?: (requireBinding() as InstitutionComboListBinding).viewPager2.currentItem.coerceIn(0, effectiveSubjects.size - 1),
            effectiveSubjects
        )
    }

}
