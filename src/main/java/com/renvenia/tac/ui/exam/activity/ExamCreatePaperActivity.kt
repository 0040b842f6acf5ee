/*
 * Builds a custom paper from a chain of choices: system, textbook edition, subject and tag, plus a
 * paper name and, outside JINGSAI, a list of topics. The choices cascade. refreshEditions resets
 * the edition to its first entry and calls refreshSubjects, which resets the subject and calls
 * refreshTags, so a change at one level resets every level below it. updateSubmitEnabled enables
 * submit based on the trimmed name and the topic count. initData restores the localized-topics
 * flag, creates two view models, registers the result launcher and starts the first load in a
 * coroutine. onDestroy cancels the download manager's jobs and the paper loader before the
 * superclass runs.
 */
package com.renvenia.tac.ui.exam.activity

import androidx.viewbinding.ViewBinding
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.coroutineScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.renvenia.base_library.widget.flowlayout.FlowLayout
import com.renvenia.base_library.widget.head.TacHeader
import com.renvenia.base_library.widget.indicator.magicindicator.MagicIndicator
import com.renvenia.base_library.widget.loadinglayout.LoadingLayout
import com.renvenia.base_library.widget.noscroll.NoScrollRecyclerView
import com.renvenia.tac.R
import com.renvenia.tac.model.bean.study.SubjectBean
import com.renvenia.tac.model.bean.study.SystemSubjectsResponse
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import unnamed.ActivityStudentExamComboTestsBinding
import unnamed.AppCommonUtils
import unnamed.BaseActivity
import unnamed.ComboExamDownloadManager
import unnamed.GenerateMode
import unnamed.CommentWatcherAdapter
import unnamed.ThrowHelper
import unnamed.ExamCenterViewModel
import unnamed.ExamCreatePaperClickListener
import unnamed.ExamCreatePaperSupplier
import unnamed.ExamDownloadProgressDialogFragment
import unnamed.ExamPaperConfigAction
import unnamed.ExamPaperCoroutine
import unnamed.FlowItemLabels
import unnamed.FlowLayoutAdapter
import unnamed.ExamPaperResultHandler
import unnamed.HeaderBinder
import unnamed.AppSession
import unnamed.ResultContract
import unnamed.SelectedTopicAdapter
import unnamed.StudyCenterViewModel
import unnamed.ViewFinder

class ExamCreatePaperActivity : BaseActivity<ViewBinding>() {
    companion object {
        /** Read by the screen's callbacks as a placeholder; it carries no value of its own. */
        const val NO_VALUE = 0
    }

    @JvmField var viewModel: ExamCenterViewModel? = null
    @JvmField var paperViewModel: StudyCenterViewModel? = null
    /**
     * While this is null, refreshEditions and refreshSubjects treat their lists as empty and hide
     * their rows.
     */
    @JvmField var systemSubjects: SystemSubjectsResponse? = null

    @JvmField var editions: List<*> = emptyList<Any?>()
    @JvmField var systemIndex = 0
    /**
     * Compared to "JINGSAI" ignoring case in three places: submit enabling, loadTopics and
     * updateTopicsVisibility.
     */
    @JvmField var systemCode = ""
    /**
     * Each index and code pair is reset to 0 and to the first entry (or "") whenever the level
     * above is refreshed.
     */
    @JvmField var editionIndex = 0
    @JvmField var editionCode = ""
    @JvmField var subjectIndex = 0
    @JvmField var selectedSubject: SubjectBean? = null
    @JvmField var tagIndex = 0
    @JvmField var selectedTag = ""
    /**
     * updateSubmitEnabled reads only the size of this list; updateTopicsVisibility empties it for
     * JINGSAI.
     */
    @JvmField var selectedTopics: List<*> = emptyList<Any?>()
    @JvmField var maxTopics = 10
    @JvmField var generateMode = GenerateMode.RANDOM
    @JvmField var topicAdapter: SelectedTopicAdapter? = null
    /**
     * Saved in onSaveInstanceState, restored in initData and mirrored into topicAdapter.selectable
     * each time it is set there.
     */
    @JvmField var showLocalizedTopics = false
    /**
     * Cancelled in onDestroy, and only if it has been set.
     */
    @JvmField var paperLoader: Job? = null
    /** The download progress dialog while a drawn paper downloads. */
    @JvmField var tagHolder: ExamDownloadProgressDialogFragment? = null
    /**
     * Set and read only by code outside this class, as far as the shown code goes.
     */
    @JvmField var topicHolder: ExamDownloadProgressDialogFragment? = null

    var launcher: ActivityResultLauncher<Intent>? = null
    /**
     * A Kotlin lazy value. Reading value in onDestroy creates the value if nothing has read it
     * before, and the result is then cast to ComboExamDownloadManager.
     */
    val topicsLazy = lazy(ExamCreatePaperSupplier(this, (3 and 0xFF).toByte()))

    /**
     * "" when the intent has no such extra.
     */
    var initialSystemCode: String = ""

    /** 点击输入框以外的区域时收起软键盘 */
    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        // Only a press that begins outside the focused EditText's visible bounds hides the
        // keyboard. The event is always passed on to super, so the tap still reaches its target.
        if (event.action == MotionEvent.ACTION_DOWN) {
            val focused = currentFocus
            if (focused is EditText) {
                val rect = Rect()
                focused.getGlobalVisibleRect(rect)
                if (!rect.contains(event.rawX.toInt(), event.rawY.toInt())) {
                    AppSession.hideKeyboard(this, focused)
                }
            }
        }
        return super.dispatchTouchEvent(event)
    }

    /** 逐个查找布局中的必需控件，任一缺失时报错 */
    override fun getViewBinding(inflater: LayoutInflater): ViewBinding? {
        // Inflated with no parent; the binding constructor casts the root to LinearLayout.
        val view = inflater.inflate(R.layout.activity_student_exam_combo_tests, null, false)
        // Always holds the id looked up last, so the error message names the first view that was
        // missing.
        var id = R.id.btnAddPoint
        val btnAddPoint = ViewFinder.findById(R.id.btnAddPoint, view) as TextView?
        if (btnAddPoint != null) {
            id = R.id.btnSubmit
            val btnSubmit = ViewFinder.findById(R.id.btnSubmit, view) as Button?
            if (btnSubmit != null) {
                id = R.id.edtTestPaperName
                val edtTestPaperName = ViewFinder.findById(R.id.edtTestPaperName, view) as EditText?
                if (edtTestPaperName != null) {
                    id = R.id.flSubject
                    val flSubject = ViewFinder.findById(R.id.flSubject, view) as FlowLayout?
                    if (flSubject != null) {
                        id = R.id.flSystem
                        val flSystem = ViewFinder.findById(R.id.flSystem, view) as FlowLayout?
                        if (flSystem != null) {
                            id = R.id.flTags
                            val flTags = ViewFinder.findById(R.id.flTags, view) as FlowLayout?
                            if (flTags != null) {
                                id = R.id.flTextbookVersion
                                val flTextbookVersion = ViewFinder.findById(R.id.flTextbookVersion, view) as FlowLayout?
                                if (flTextbookVersion != null) {
                                    id = R.id.indicatorDifficulty
                                    val indicatorDifficulty =
                                        ViewFinder.findById(R.id.indicatorDifficulty, view) as MagicIndicator?
                                    if (indicatorDifficulty != null) {
                                        id = R.id.indicatorTopicCount
                                        val indicatorTopicCount =
                                            ViewFinder.findById(R.id.indicatorTopicCount, view) as MagicIndicator?
                                        if (indicatorTopicCount != null) {
                                            id = R.id.llTagsContainer
                                            val llTagsContainer =
                                                ViewFinder.findById(R.id.llTagsContainer, view) as LinearLayout?
                                            if (llTagsContainer != null) {
                                                id = R.id.llTextbookContainer
                                                val llTextbookContainer =
                                                    ViewFinder.findById(R.id.llTextbookContainer, view) as LinearLayout?
                                                if (llTextbookContainer != null) {
                                                    id = R.id.llTopicsLayout
                                                    val llTopicsLayout =
                                                        ViewFinder.findById(R.id.llTopicsLayout, view) as LinearLayout?
                                                    if (llTopicsLayout != null) {
                                                        id = R.id.loadingLayout
                                                        val loadingLayout =
                                                            ViewFinder.findById(R.id.loadingLayout, view) as LoadingLayout?
                                                        if (loadingLayout != null) {
                                                            id = R.id.rvTopics
                                                            val rvTopics = ViewFinder.findById(
                                                                R.id.rvTopics,
                                                                view
                                                            ) as NoScrollRecyclerView?
                                                            if (rvTopics != null) {
                                                                id = R.id.tacHeader
                                                                val tacHeader =
                                                                    ViewFinder.findById(R.id.tacHeader, view) as TacHeader?
                                                                if (tacHeader != null) {
                                                                    return ActivityStudentExamComboTestsBinding(
                                                                        view as LinearLayout, btnAddPoint, btnSubmit,
                                                                        edtTestPaperName, flSubject, flSystem, flTags,
                                                                        flTextbookVersion, indicatorDifficulty,
                                                                        indicatorTopicCount, llTagsContainer,
                                                                        llTextbookContainer, llTopicsLayout,
                                                                        loadingLayout, rvTopics, tacHeader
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
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups above returned null.
        ThrowHelper.throwNullPointer("Missing required view with ID: " + view.resources.getResourceName(id))
        return null
    }

    override fun initListener() {
        // Every listener here is attached once per activity instance and reads the binding through
        // the same cast.
        HeaderBinder.bindBack((binding as ActivityStudentExamComboTestsBinding).tacHeader, this)
        (binding as ActivityStudentExamComboTestsBinding).edtTestPaperName
            .addTextChangedListener(CommentWatcherAdapter(this, (4 and 0xFF).toByte()))
        // Each button gets its own ExamCreatePaperClickListener instance, and the buttons use
        // different press scales.
        AppCommonUtils.setScaleClick(
            (binding as ActivityStudentExamComboTestsBinding).btnAddPoint,
            0.96f,
            ExamCreatePaperClickListener(this, (0 and 0xFF).toByte())
        )
        AppCommonUtils.setScaleClick(
            (binding as ActivityStudentExamComboTestsBinding).btnSubmit,
            0.98f,
            ExamCreatePaperClickListener(this, (1 and 0xFF).toByte())
        )
        // Registered with this activity as the lifecycle owner, so each result key goes to its own
        // ExamPaperResultHandler while the activity is at least started.
        supportFragmentManager.setFragmentResultListener(
            "combo_show_localized",
            this,
            (ExamPaperResultHandler(this, (0 and 0xFF).toByte()))
        )
        supportFragmentManager.setFragmentResultListener(
            "select_topic_list",
            this,
            (ExamPaperResultHandler(this, (1 and 0xFF).toByte()))
        )
    }

    override fun initView() {
        // Read before any loading starts, so the loading code sees the value from the intent.
        initialSystemCode = (intent.getStringExtra("initialSystemCode") ?: "")

        topicAdapter = SelectedTopicAdapter()
        // The adapter takes the flag's default here; initData applies the restored value
        // afterwards, since the saved state is read there.
        topicAdapter?.selectable = showLocalizedTopics
        (binding as ActivityStudentExamComboTestsBinding).rvTopics.setLayoutManager(LinearLayoutManager(this))
        (binding as ActivityStudentExamComboTestsBinding).rvTopics.setAdapter(topicAdapter)
    }

    override fun onDestroy() {
        (topicsLazy.value as ComboExamDownloadManager).cancelJobs()
        if (paperLoader != null) {
            paperLoader?.cancel()
        }
        super.onDestroy()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Only this flag survives recreation; the other selections are rebuilt by the load in
        // initData.
        outState.putBoolean("state_show_localized_topics", showLocalizedTopics)
    }

    override fun initData(savedInstanceState: Bundle?) {
        // Null on a first launch, where the flag keeps its default of false.
        if (savedInstanceState != null) {
            showLocalizedTopics = savedInstanceState.getBoolean("state_show_localized_topics")
            // The adapter may not exist yet if initView has not run, hence the check.
            if (topicAdapter != null) {
                topicAdapter?.selectable = showLocalizedTopics
            }
        }
        viewModel = ViewModelProvider(this).get(ExamCenterViewModel::class.java)
        // Both view models are scoped to this activity and survive configuration changes.
        paperViewModel = ViewModelProvider(this).get(StudyCenterViewModel::class.java)
        // Results from the launched screen go to an ExamPaperResultHandler bound to this activity.
        launcher = registerForActivityResult(
            ResultContract(2),
            ExamPaperResultHandler(this, (2 and 0xFF).toByte())
        )
        // Runs on the lifecycle's coroutine scope, so it is cancelled when the activity is
        // destroyed.
        lifecycle.coroutineScope.launch(block = ExamPaperCoroutine(this, null, (0 and 0xFF).toByte()))
    }

    /**
     * Example: the name "  " trims to "" and disables submit for every system. The name "A" with
     * no topics enables it for "jingsai" in any case, but not for other systems.
     */
    fun updateSubmitEnabled() {
        val name = (binding as ActivityStudentExamComboTestsBinding).edtTestPaperName.text.toString().trim()
        val topicCount = selectedTopics.size
        // 试卷名称必填；JINGSAI 以外的体系还需至少选择 1 项
        (binding as ActivityStudentExamComboTestsBinding).btnSubmit.setEnabled(
            if (systemCode.equals("JINGSAI", ignoreCase = true)) !TextUtils.isEmpty(name)
            else (!TextUtils.isEmpty(name) && topicCount != 0)
        )
    }

    /**
     * Replaces the subject chips with a new adapter on each call; an empty list leaves no chips.
     */
    fun showSubjects(list: List<SubjectBean>) {
        (binding as ActivityStudentExamComboTestsBinding).flSubject.setAdapter(
            FlowLayoutAdapter(
                list,
                ExamCreatePaperSupplier(this, (1 and 0xFF).toByte()),
                FlowItemLabels((16 and 0xFF).toByte()),
                ExamPaperConfigAction(this, (1 and 0xFF).toByte())
            )
        )
    }

    /**
     * Falls back to an empty list when systemSubjects is null or has no editions for systemCode.
     * Both branches end in refreshSubjects, so the subject and tag rows always follow the current
     * edition.
     */
    fun refreshEditions() {
        val editionList: List<String>? =
            if (systemSubjects != null) systemSubjects!!.editionsForSystem(systemCode) else null
        val safeEditions = editionList ?: emptyList()
        if (safeEditions.isNotEmpty()) {
            (binding as ActivityStudentExamComboTestsBinding).llTextbookContainer.setVisibility(View.VISIBLE)
            editionIndex = 0
            // The first edition becomes the selection without any tap.
            editionCode = safeEditions.first()
            (binding as ActivityStudentExamComboTestsBinding).flTextbookVersion.setAdapter(
                FlowLayoutAdapter(
                    safeEditions,
                    ExamCreatePaperSupplier(this, (0 and 0xFF).toByte()),
                    FlowItemLabels((15 and 0xFF).toByte()),
                    ExamPaperConfigAction(this, (0 and 0xFF).toByte())
                )
            )
            refreshSubjects()
        } else {
            (binding as ActivityStudentExamComboTestsBinding).llTextbookContainer.setVisibility(View.GONE)
            editionIndex = 0
            // An empty editionCode is still passed to subjectsForEditionPage by refreshSubjects.
            editionCode = ""
            refreshSubjects()
        }
    }

    /**
     * Uses the current systemCode and editionCode, so refreshEditions must set the edition code
     * before calling this.
     */
    fun refreshSubjects() {
        val subjects: List<SubjectBean>? =
            if (systemSubjects != null) systemSubjects!!.subjectsForEditionPage(systemCode, editionCode) else null
        val safeSubjects = subjects ?: emptyList()
        if (safeSubjects.isNotEmpty()) {
            (binding as ActivityStudentExamComboTestsBinding).flSubject.setVisibility(View.VISIBLE)
            subjectIndex = 0
            // The first subject becomes the selection, and refreshTags then reads its tags.
            selectedSubject = safeSubjects.first()
            showSubjects(safeSubjects)
            refreshTags()
        } else {
            (binding as ActivityStudentExamComboTestsBinding).flSubject.setVisibility(View.GONE)
            subjectIndex = 0
            // With no subject, refreshTags finds no tags and hides the tag row.
            selectedSubject = null
            showSubjects(emptyList())
            refreshTags()
        }
    }

    fun refreshTags() {
        // splitTagsList is read only when a subject is selected; otherwise the tag list is empty.
        val tags: List<String>? = if (selectedSubject != null) selectedSubject!!.splitTagsList else null
        val safeTags = tags ?: emptyList()
        if (safeTags.isEmpty()) {
            // 无 tags 时隐藏标签布局
            (binding as ActivityStudentExamComboTestsBinding).llTagsContainer.setVisibility(View.GONE)
            tagIndex = 0
            selectedTag = ""
        } else {
            (binding as ActivityStudentExamComboTestsBinding).llTagsContainer.setVisibility(View.VISIBLE)
            tagIndex = 0
            // The first tag becomes the selection, so selectedTag is "" only when the row is
            // hidden.
            selectedTag = safeTags.first()
            (binding as ActivityStudentExamComboTestsBinding).flTags.setAdapter(
                FlowLayoutAdapter(
                    safeTags,
                    ExamCreatePaperSupplier(this, (2 and 0xFF).toByte()),
                    FlowItemLabels((17 and 0xFF).toByte()),
                    ExamPaperConfigAction(this, (2 and 0xFF).toByte())
                )
            )
        }
    }

    /**
     * Does nothing for JINGSAI. Otherwise it starts a coroutine on the lifecycle scope that is not
     * stored in paperLoader, so only the destruction of the activity cancels it.
     */
    fun loadTopics() {
        if (systemCode.equals("JINGSAI", ignoreCase = true)) {
            return
        }
        lifecycle.coroutineScope.launch(block = ExamPaperCoroutine(this, null, (2 and 0xFF).toByte()))
    }

    /**
     * For JINGSAI the topic layout and list are hidden and the chosen topics are cleared;
     * otherwise only llTopicsLayout is made visible again.
     */
    fun updateTopicsVisibility() {
        if (systemCode.equals("JINGSAI", ignoreCase = true)) {
            (binding as ActivityStudentExamComboTestsBinding).llTopicsLayout.setVisibility(View.GONE)
            // The same new list goes to both the field and the adapter, so the count and the
            // visible rows stay in step.
            val empty = ArrayList<String>()
            selectedTopics = empty
            if (topicAdapter != null) {
                topicAdapter?.setItems(empty)
            }
            (binding as ActivityStudentExamComboTestsBinding).rvTopics.setVisibility(View.GONE)
        } else {
            (binding as ActivityStudentExamComboTestsBinding).llTopicsLayout.setVisibility(View.VISIBLE)
        }
    }
}
