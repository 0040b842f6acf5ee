package com.renvenia.tac.ui.exam.activity

import androidx.viewbinding.ViewBinding
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.activity.result.ActivityResultLauncher
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.coroutineScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.renvenia.base_library.widget.head.TacHeader
import com.renvenia.base_library.widget.indicator.magicindicator.MagicIndicator
import com.renvenia.base_library.widget.loadinglayout.LoadingLayout
import com.renvenia.base_library.widget.noscroll.NoScrollRecyclerView
import com.renvenia.tac.R
import com.renvenia.tac.model.bean.exam.ExamPastPaperBean
import com.renvenia.tac.model.bean.study.SubjectBean
import kotlinx.coroutines.launch
import unnamed.ActivityResultHandler
import unnamed.ActivityStudentExamAllPastBinding
import unnamed.BaseActivity
import unnamed.DataCollectCoroutine
import unnamed.ThrowHelper
import unnamed.ExamCenterViewModel
import unnamed.ExamPastPapersClickListener
import unnamed.HeaderBinder
import unnamed.IndicatorLayoutListener
import unnamed.IndicatorTabsAdapter
import unnamed.IntentExtras
import unnamed.LaunchContract
import unnamed.ListAdapter2
import unnamed.PaperItemActions
import unnamed.PaperLoadCoroutine
import unnamed.PastExamAdapter
import unnamed.PastPapersRetryListener
import unnamed.TabNavigator
import unnamed.TabTitles
import unnamed.ViewBinding2
import unnamed.ViewFinder

/**
 * 历年真题列表页
 */
class ExamAllPastPapersActivity : BaseActivity<ViewBinding>() {

    var viewModel: ExamCenterViewModel? = null
    var adapter: PastExamAdapter? = null
    var launcher: ActivityResultLauncher<Intent>? = null
    var moduleId = -1
    var selectedYear = ""
    var selectedPaper = ""

    /** 逐个查找布局中的必需控件，任一缺失时报错 */
    override fun getViewBinding(inflater: LayoutInflater): ViewBinding2? {
        val view = inflater.inflate(R.layout.activity_student_exam_all_past, null, false)
        // id is set before each lookup, so when a lookup fails it still names that view, and the
        // error message reports the first missing ID.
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
                                // papersContainer must exist in the layout, but only its presence
                                // is checked. It is not passed to the binding.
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
        ThrowHelper.throwNullPointer("Missing required view with ID: " + view.resources.getResourceName(id))
        // Reached only when a required view is missing. id then holds the resource ID of the first
        // view that was not found.
        return null
    }

    override fun initListener() {
        HeaderBinder.bindBack((binding as ActivityStudentExamAllPastBinding).tacHeader, this)
        val adapter = this.adapter
        // Item listeners are set only if initView has already created the adapter. The launcher
        // passed on may still be null if it has not been registered yet.
        if (adapter != null) {
            adapter.itemListener = PaperItemActions(adapter, this, 4.toByte())
            adapter.launchListener = ExamPastPapersClickListener(this, launcher)
        }
        (binding as ActivityStudentExamAllPastBinding).loadingLayout
            .setOnRetryClickListener(PastPapersRetryListener(this, 0.toByte()))
        (binding as ActivityStudentExamAllPastBinding).loadingLayoutContent
            .setOnRetryClickListener(PastPapersRetryListener(this, 1.toByte()))
    }

    override fun initView() {
        // AndroidX requires registerForActivityResult to be called before the activity reaches
        // STARTED.
        launcher = registerForActivityResult(LaunchContract(2.toByte()), ActivityResultHandler(this, 18.toByte()))
        val systemCode = intent.getStringExtra("systemCode") ?: ""
        // API 33+ 与旧版分别读取 subjectBean
        val subjectBean = (if (Build.VERSION.SDK_INT >= 33) {
            IntentExtras.getSubjectBean(intent) as Parcelable?
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableExtra<Parcelable>("subjectBean")
        }) as SubjectBean?
        adapter = PastExamAdapter()
        (binding as ActivityStudentExamAllPastBinding).recyclerView.setLayoutManager(LinearLayoutManager(this))
        (binding as ActivityStudentExamAllPastBinding).recyclerView.setAdapter(adapter)
        // Without a subjectBean, moduleId stays -1 and the header title is left unchanged.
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
        viewModel = ViewModelProvider(this).get(ExamCenterViewModel::class.java)
        // lifecycle.coroutineScope is cancelled when the activity is destroyed, which stops this
        // collection with it.
        lifecycle.coroutineScope.launch(block = DataCollectCoroutine(this, null, 15.toByte()))
    }

    fun loadPapersForYear(serverKey: String?, year: String?) {
        lifecycle.coroutineScope.launch(block = PaperLoadCoroutine(this, serverKey, year, null, 3.toByte()))
    }

    fun setupIndicator(indicator: MagicIndicator, tabs: TabTitles, mode: Int, onTabSelected: (Int) -> Unit) {
        val navigator = TabNavigator(this)
        navigator.setAdapter(IndicatorTabsAdapter(mode, indicator, this, tabs, onTabSelected))
        indicator.c(navigator, null)
        // 已完成布局时直接定位到第 0 项，否则等待布局回调
        if (indicator.isLaidOut && !indicator.isLayoutRequested) {
            indicator.b(0)
            return
        }
        indicator.addOnLayoutChangeListener(IndicatorLayoutListener(indicator, 3.toByte()))
    }

    companion object {
        /**
         * 更新指定套卷的状态，只刷新该条目
         *
         * @param currentAdapter 当前列表适配器
         * @param paperId        需要更新的套卷 ID
         * @param status         新的状态值
         */
        @JvmStatic
        fun updatePaperStatus(
            currentAdapter: ListAdapter2<ExamPastPaperBean>?, paperId: Int,
            status: Int
        ) {
            // Linear search that stops at the first matching paper_id. With duplicate IDs only the
            // first row changes. A null adapter or an unknown ID leaves the list untouched.
            var targetPosition = -1
            if (currentAdapter != null) {
                val list = currentAdapter.items
                for (i in list.indices) {
                    if (list[i].paper_id == paperId) {
                        targetPosition = i
                        break
                    }
                }
            }

            if (targetPosition >= 0 && currentAdapter != null) {
                val list = currentAdapter.items
                val old = list.getOrNull(targetPosition)
                if (old != null) {
                    // copy() keeps every other field of the row. items must be a mutable list for
                    // set() to succeed.
                    list.set(targetPosition, old.copy(status = status))
                    // Rebinds only this row instead of the whole list.
                    currentAdapter.notifyItemChanged(targetPosition)
                }
            }
        }
    }
}
