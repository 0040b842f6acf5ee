/*
 * Shows the past papers of one subject module, filtered by a row of year tabs and a row of tag
 * tabs. initView takes the module id and title parts from the intent and sets up the list for
 * loose papers. initData creates the view model and calls loadFilters, which fills both tab rows
 * and then loads the papers. Each tab tap stores its choice in selectedYear or selectedPaper and
 * calls loadPapers with both choices. showGroups splits the result into the top list and collapsed
 * sections. Two loading layouts keep the filter load and the paper load apart, each with its own
 * retry.
 */
package com.renvenia.tac.ui.exam.activity

import androidx.viewbinding.ViewBinding
import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.coroutineScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.renvenia.base_library.widget.head.TacHeader
import com.renvenia.base_library.widget.indicator.magicindicator.MagicIndicator
import com.renvenia.base_library.widget.loadinglayout.LoadingLayout
import com.renvenia.base_library.widget.noscroll.NoScrollRecyclerView
import com.renvenia.tac.R
import com.renvenia.tac.model.bean.exam.ExamJingSaiListData
import com.renvenia.tac.model.bean.exam.ExamPastPaperBean
import com.renvenia.tac.model.bean.study.SubjectBean
import kotlinx.coroutines.launch
import unnamed.ActivityStudentExamAllPastBinding
import unnamed.BaseActivity
import unnamed.ExamCenterViewModel
import unnamed.ExpandablePaperListView
import unnamed.HeaderBinder
import unnamed.MagicIndicatorNavigator
import unnamed.PastExamAdapter
import unnamed.PastExamGroupAdapter
import unnamed.PastPaperClickListener
import unnamed.TabTitleAdapter
import unnamed.ViewFinder

/**
 * 历年真题列表页
 */
class ExamAllPastPapersActivity : BaseActivity<ViewBinding>() {

    /**
     * Created in initData; loadFilters and loadPapers dereference it with !!, so neither may run
     * before initData.
     */
    var viewModel: ExamCenterViewModel? = null
    /**
     * Holds only the papers of group 99. It is created in initView, and initListener attaches its
     * click listener only if it already exists.
     */
    var adapter: PastExamAdapter? = null
    /**
     * Handed to every PastPaperClickListener, so a RESULT_OK from any screen opened from either
     * the top list or a section reloads the papers with the current filters.
     */
    var launcher: ActivityResultLauncher<Intent>? = null
    /**
     * Stays -1 when the intent carries no subjectBean, and is then sent unchanged to both
     * view-model calls.
     */
    var moduleId = -1
    /**
     * "" stands for all years; the year tab handler sets it, and both the content retry and the
     * activity result read it.
     */
    var selectedYear = ""
    var selectedPaper = ""
    /**
     * Numbers each loadPapers call. Only the coroutine whose number still matches may touch the
     * content layout. Example: tapping a year and then a tag makes requests 1 and 2; if request 1
     * answers last, 1 != 2 and its result is dropped.
     */
    private var papersRequest = 0

    /** 逐个查找布局中的必需控件，任一缺失时报错 */
    override fun getViewBinding(inflater: LayoutInflater): ViewBinding? {
        // Inflated with no parent; the cast at the return requires the layout root to be a
        // LinearLayout.
        val view = inflater.inflate(R.layout.activity_student_exam_all_past, null, false)
        // Always holds the id looked up last, so the exception below names the first view that was
        // missing.
        var id = R.id.expandableGroupsContainer
        val expandableGroupsContainer = ViewFinder.findById(R.id.expandableGroupsContainer, view) as LinearLayout?
        if (expandableGroupsContainer != null) {
            id = R.id.indicatorP
            val indicatorP = ViewFinder.findById(R.id.indicatorP, view) as MagicIndicator?
            if (indicatorP != null) {
                id = R.id.indicatorYear
                val indicatorYear = ViewFinder.findById(R.id.indicatorYear, view) as MagicIndicator?
                if (indicatorYear != null) {
                    id = R.id.loadingLayout
                    val loadingLayout = ViewFinder.findById(R.id.loadingLayout, view) as LoadingLayout?
                    if (loadingLayout != null) {
                        id = R.id.loadingLayoutContent
                        val loadingLayoutContent = ViewFinder.findById(R.id.loadingLayoutContent, view) as LoadingLayout?
                        if (loadingLayoutContent != null) {
                            id = R.id.mainPastPapersSection
                            val mainPastPapersSection =
                                ViewFinder.findById(R.id.mainPastPapersSection, view) as LinearLayout?
                            if (mainPastPapersSection != null) {
                                id = R.id.papersContainer
                                // papersContainer is only checked for presence; it is not passed
                                // into the binding.
                                if ((ViewFinder.findById(R.id.papersContainer, view) as LinearLayout?) != null) {
                                    id = R.id.recyclerView
                                    val recyclerView =
                                        ViewFinder.findById(R.id.recyclerView, view) as NoScrollRecyclerView?
                                    if (recyclerView != null) {
                                        id = R.id.scrollView
                                        val scrollView = ViewFinder.findById(R.id.scrollView, view) as NestedScrollView?
                                        if (scrollView != null) {
                                            id = R.id.tacHeader
                                            val tacHeader = ViewFinder.findById(R.id.tacHeader, view) as TacHeader?
                                            if (tacHeader != null) {
                                                return ActivityStudentExamAllPastBinding(
                                                    view as LinearLayout, expandableGroupsContainer, indicatorP,
                                                    indicatorYear, loadingLayout, loadingLayoutContent,
                                                    mainPastPapersSection, recyclerView, scrollView, tacHeader
                                                )
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives the full resource name of the missing id.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun initListener() {
        // The cast holds because getViewBinding only ever returns an
        // ActivityStudentExamAllPastBinding.
        HeaderBinder.bindBack((binding as ActivityStudentExamAllPastBinding).tacHeader, this)
        val adapter = this.adapter
        if (adapter != null) {
            adapter.setOnItemClickListener(PastPaperClickListener(this, launcher))
        }
        (binding as ActivityStudentExamAllPastBinding).loadingLayout
            .setOnRetryClickListener { loadFilters() }
        (binding as ActivityStudentExamAllPastBinding).loadingLayoutContent
            .setOnRetryClickListener { loadPapers(selectedYear, selectedPaper) }
    }

    override fun initView() {
        // AndroidX requires registerForActivityResult to be called before the activity reaches
        // STARTED.
        // A paper bought from the PDF screen comes back RESULT_OK: the list is loaded again, so
        // its badge turns to purchased.
        launcher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) loadPapers(selectedYear, selectedPaper)
        }
        // Used only in the title; a missing extra gives "", which the blank filter drops.
        val systemCode = intent.getStringExtra("systemCode") ?: ""
        // API 33+ 与旧版分别读取 subjectBean
        val subjectBean = (if (Build.VERSION.SDK_INT >= 33) {
            intent.getParcelableExtra("subjectBean", SubjectBean::class.java) as Parcelable?
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableExtra<Parcelable>("subjectBean")
        }) as SubjectBean?
        adapter = PastExamAdapter()
        (binding as ActivityStudentExamAllPastBinding).recyclerView.setLayoutManager(LinearLayoutManager(this))
        (binding as ActivityStudentExamAllPastBinding).recyclerView.setAdapter(adapter)
        // Without a subjectBean the title is left as it is. Example: systemCode "A", a blank
        // edition and module name "B" give the title "A-B".
        if (subjectBean != null) {
            moduleId = subjectBean.module_id
            // 标题拼接：systemCode - edition - moduleName（空白值自动过滤）
            (binding as ActivityStudentExamAllPastBinding).tacHeader.setTitle(
                listOf(
                    systemCode,
                    subjectBean.compatEdition,
                    subjectBean.compatModuleName
                ).filter { !it.isNullOrBlank() }.joinToString("-")
            )
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        // Scoped to this activity, so the same instance survives a configuration change; it must
        // exist before loadFilters runs.
        viewModel = ViewModelProvider(this).get(ExamCenterViewModel::class.java)
        loadFilters()
    }

    /**
     * Loads the years and tags of the subject's past papers into the two rows ("All" first), then
     * the papers of all years and tags.
     */
    fun loadFilters() {
        val b = binding as ActivityStudentExamAllPastBinding
        // The outer layout covers the filter rows; it shows content only after the filter call
        // succeeds.
        LoadingLayout.showLoading(b.loadingLayout)
        lifecycle.coroutineScope.launch {
            try {
                // Any exception thrown here, including one raised while building the tabs, ends in
                // the outer error state.
                val ops = viewModel!!.pastOpsByModule(moduleId)
                LoadingLayout.showContent(b.loadingLayout)
                // "All" is put first so tab 0 maps to "" and tab i maps to years[i]. Example:
                // ops.year ["Y1","Y2"] gives ["All","Y1","Y2"], and tapping index 2 selects "Y2".
                val all = getString(R.string.exam_filter_all)
                val years = listOf(all) + ops.year
                val tags = listOf(all) + ops.tags
                // Each handler changes only its own field and passes the other row's current
                // choice along.
                setupIndicator(b.indicatorYear, years, R.color.color_1d2129) { index ->
                    selectedYear = if (index == 0) "" else years[index]
                    loadPapers(selectedYear, selectedPaper)
                }
                setupIndicator(b.indicatorP, tags, R.color.color_45454d) { index ->
                    selectedPaper = if (index == 0) "" else tags[index]
                    loadPapers(selectedYear, selectedPaper)
                }
                // The first load asks for every year and tag, matching the first tab selected in
                // each row.
                loadPapers("", "")
            } catch (e: Exception) {
                LoadingLayout.showError(b.loadingLayout)
            }
        }
    }

    /**
     * Loads the papers of one year and tag ("" for all): each group becomes a collapsed section;
     * group 99 holds the papers listed on their own above the sections.
     */
    fun loadPapers(year: String, tag: String) {
        val b = binding as ActivityStudentExamAllPastBinding
        // Only the inner layout shows loading, so the tab rows stay usable while papers load.
        LoadingLayout.showLoading(b.loadingLayoutContent)
        // The number is taken before launching, on the main thread, so the later check compares
        // against the newest call.
        val request = ++papersRequest
        lifecycle.coroutineScope.launch {
            try {
                val groups = viewModel!!.getPastsByModule(moduleId, year, tag)
                if (request != papersRequest) return@launch
                // Even when the result is empty, showGroups still runs, which clears the sections
                // of the previous load.
                if (groups.isEmpty()) LoadingLayout.showEmpty(b.loadingLayoutContent) else LoadingLayout.showContent(b.loadingLayoutContent)
                showGroups(groups)
            } catch (e: Exception) {
                // Failures of stale requests are ignored, so they cannot cover a newer result with
                // the error view.
                if (request == papersRequest) LoadingLayout.showError(b.loadingLayoutContent)
            }
        }
    }

    private fun showGroups(groups: List<ExamJingSaiListData>) {
        val b = binding as ActivityStudentExamAllPastBinding
        // The papers of every group numbered 99 are joined in their original order.
        val single = groups.filter { it.groupIndex == 99 }.flatMap { it.list }
        b.mainPastPapersSection.visibility = if (single.isEmpty()) android.view.View.GONE else android.view.View.VISIBLE
        adapter?.setItems(single)
        // Sections are rebuilt from scratch on every load.
        b.expandableGroupsContainer.removeAllViews()
        // Groups numbered 99 and empty groups are skipped, and the rest are ordered by ascending
        // groupIndex. sortedBy is stable, so equal indexes keep their server order.
        for (group in groups.filter { it.groupIndex != 99 && it.list.isNotEmpty() }.sortedBy { it.groupIndex }) {
            val section = ExpandablePaperListView(this)
            // The margin converts dp to pixels; at density 3.0, 12dp becomes 36px. The childCount
            // check leaves no margin above the first section.
            val params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
            // Sections after the first are 12dp apart.
            if (b.expandableGroupsContainer.childCount != 0) params.topMargin = (12f * resources.displayMetrics.density).toInt()
            section.layoutParams = params
            section.setTitle(group.groupName ?: "")
            section.setPaperCount(group.list.size)
            // Every section starts collapsed, whatever state it had before the reload.
            section.setExpanded(false)
            val groupAdapter = PastExamGroupAdapter()
            // Each section gets its own adapter and listener, but they share the activity's
            // launcher.
            groupAdapter.setOnItemClickListener(PastPaperClickListener(this, launcher))
            section.setAdapter(groupAdapter)
            groupAdapter.setItems(group.list)
            b.expandableGroupsContainer.addView(section)
        }
    }

    /**
     * Builds a new navigator on each call, replacing the tabs of an earlier filter load. The
     * tapped tab's index goes to onTabSelected, and page 0 is marked as selected.
     */
    fun setupIndicator(indicator: MagicIndicator, tabs: List<String>, colorRes: Int, onTabSelected: (Int) -> Unit) {
        val navigator = MagicIndicatorNavigator(this)
        navigator.setAdapter(TabTitleAdapter(colorRes, indicator, this, tabs) { index: Int -> onTabSelected(index) })
        indicator.bindNavigator(navigator, null)
        indicator.onPageSelected(0)
    }

    /**
     * updatePaperStatus searches the given adapter's items for the first paper with paperId. It
     * replaces that item with a copy holding the new pay_id and redraws only that row. A null
     * adapter or a missing id changes nothing.
     */
    companion object {
        /**
         * 更新指定套卷的状态，只刷新该条目
         *
         * @param currentAdapter 当前列表适配器
         * @param paperId        需要更新的套卷 ID
         * @param status         新的状态值（购买后的 pay_id）
         */
        @JvmStatic
        fun updatePaperStatus(
            currentAdapter: PastExamAdapter?, paperId: Int,
            status: Int
        ) {
            // -1 stands for not found and blocks the update below.
            var targetPosition = -1
            if (currentAdapter != null) {
                val list = currentAdapter.items
                for (i in list.indices) {
                    // The first match wins; later items with the same id are left unchanged.
                    if (list[i].paper_id == paperId) {
                        targetPosition = i
                        break
                    }
                }
            }

            if (targetPosition >= 0 && currentAdapter != null) {
                val list = currentAdapter.items
                // getOrNull guards against the list having shrunk since the search.
                val old = list.getOrNull(targetPosition)
                if (old != null) {
                    // copy keeps every other field, and the replacement requires the adapter's
                    // item list to be mutable.
                    list.set(targetPosition, old.copy(pay_id = status))
                    currentAdapter.notifyItemChanged(targetPosition)
                }
            }
        }
    }
}
