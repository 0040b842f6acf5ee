/*
 * Runs an exam screen: it loads a paper through the view model, restores answers from the paper
 * detail and then from a per-user JSON file, and shows the questions in a ViewPager2 with a
 * numbered indicator and an answer sheet. The answers map is the shared state. setAnswer writes
 * it, the indicator and index helpers read it, and saving or syncing copies out its numeric-keyed
 * entries. onActivityCreate needs a positive paperId before loadExam, which must set examData and
 * load answers before renderExam. Submitting either opens the result page or switches to browse
 * mode in place.
 */
package unnamed

import android.content.Intent
import android.content.res.Resources
import android.graphics.Color
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import com.renvenia.base_library.widget.loadinglayout.LoadingLayout
import com.renvenia.tac.R
import com.renvenia.tac.model.bean.exam.ComboTestPaperCountV2
import com.renvenia.tac.model.bean.exam.ContentItem
import com.renvenia.tac.model.bean.exam.ExamAnswerData
import com.renvenia.tac.model.bean.exam.ExamData
import com.renvenia.tac.model.bean.exam.QuestionBean
import com.renvenia.tac.ui.exam.activity.ExamResultActivity
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.File
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

/**
 * Subclasses supply logTag and may override the open hooks. onResume and onActivityCreate are
 * final, so the load path and the browse-mode refresh always run.
 */
abstract class DoExamBaseActivity : BaseActivity<ActivityDoExamBinding>() {

    lateinit var fragmentAdapter: SubjectPagerAdapter
    lateinit var viewModel: ExamCenterViewModel
    var paperId = 0
    var examData: ExamData? = null
    /**
     * Keyed by question id as a decimal string, plus an optional "use_time" entry holding time.
     * Insertion order is kept, so exported answers follow the order in which they were set or
     * restored. Helpers that count or export answers skip keys that do not parse as Int.
     */
    val answers = LinkedHashMap<String, String>()
    abstract val logTag: String

    open fun shouldShowTimer(): Boolean = true
    var browseMode = false

    /**
     * This is true when browsing was entered explicitly or, by default, whenever canSubmit holds.
     * A fully answered paper therefore opens at question 1 in renderExam.
     */
    open fun isBrowseMode(): Boolean = browseMode || canSubmit()

    /**
     * A null or non-ExamData result shows the empty state and leaves examData unset. startTime is
     * set only for unfinished papers, so getElapsedSeconds stays 0 and autosave stays off for
     * completed ones.
     */
    open fun loadExam() {
        lifecycleScope.launch {
            val exam = viewModel.getExamPaperDetailSuspend(paperId) as? ExamData
            if (exam == null) {
                LoadingLayout.showEmpty(binding.loadingLayout)
                return@launch
            }
            examData = exam
            // Answers must be in place before rendering, because renderExam picks the starting
            // page and the indicator states from them.
            loadAnswers()
            if (!exam.isCompleted) {
                startTime = System.currentTimeMillis()
            }
            renderExam(true)
            if (exam.isCompleted) {
                showCompletedResult()
            } else {
                updateTimerDisplay()
            }
        }
    }

    open fun onAnswersChanged(fromLoad: Boolean) {}

    open fun onBeforeExit() {}

    open fun onExamTimeUpdated(exam: ExamData, elapsedMs: Long) {}

    /**
     * Returns silently when no exam is loaded. Image sources are rewritten in place before the
     * adapter gets the questions, so pages use local files wherever the image index has a match.
     */
    fun renderExam(fromLoad: Boolean) {
        val exam = examData ?: return
        binding.title.text = exam.paperDetail.paper.name

        for (q in exam.paperDetail.questions) {
            for (item in q.question) resolveImageSrc(exam, item)
            for (opt in q.options) for (item in opt.content) resolveImageSrc(exam, item)
            for (item in q.analysis) resolveImageSrc(exam, item)
        }

        val adapter = fragmentAdapter
        adapter.bItemList.run { clear(); addAll(exam.paperDetail.questions) }
        // Cached holders belong to the previous list. Clearing them keeps refreshCurrentQuestion
        // and the redraw loops from touching stale pages.
        adapter.holders.clear()
        adapter.notifyDataSetChanged()
        binding.countText.text = getString(R.string.exam_question_count_format, exam.getQuestionCount())

        val total = fragmentAdapter.bItemList.size
        // With no questions, no indicator is built and refreshQuestionItems finds no item views.
        if (total > 0) {
            val navigator = MagicIndicatorNavigator(this)
            // Converts dp to px with +0.5 rounding. At density 2.0, 8dp gives 16.5, which becomes
            // 16.
            navigator.setLeftPadding(
                (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8f, Resources.getSystem().displayMetrics) + 0.5f).toInt()
            )
            navigator.setRightPadding(
                (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8f, Resources.getSystem().displayMetrics) + 0.5f).toInt()
            )
            navigator.setAdapter(NavigatorAdapter(total, this))
            binding.magicIndicator.bindNavigator(navigator, binding.viewPager)
            navigator.setItemSpacing(
                (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6f, Resources.getSystem().displayMetrics) + 0.5f).toInt()
            )
            // Highlighting needs laid-out children. If the indicator has not been measured yet,
            // the selection is reapplied on every later layout change instead.
            if (binding.magicIndicator.isLaidOut && !binding.magicIndicator.isLayoutRequested) {
                binding.magicIndicator.onPageSelected(binding.viewPager.currentItem)
            } else {
                binding.magicIndicator.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
                    binding.magicIndicator.onPageSelected(binding.viewPager.currentItem)
                }
            }
        }

        refreshQuestionItems()
        // Browse mode starts at the first question, a fully answered paper at the last one,
        // and a locally stored paper at the first unanswered question.
        val initialPage = when {
            isBrowseMode() -> 0
            // For example, with 10 questions all answered, the pager starts on page 9.
            isAllAnswered() -> (fragmentAdapter.bItemList.size - 1).coerceAtLeast(0)
            isLocalStorage() -> {
                // If questions A, B and C have only A answered, this gives index 1. With no
                // unanswered question, it falls back to the last index.
                val firstUnanswered = exam.paperDetail?.questions?.indexOfFirst {
                    answers[it.questioin_id.toString()].isNullOrEmpty()
                } ?: -1
                if (firstUnanswered >= 0) firstUnanswered
                else (exam.paperDetail?.questions?.size?.minus(1))?.coerceAtLeast(0) ?: 0
            }
            else -> 0
        }
        showQuestion(initialPage)

        // The subclass hook is notified only on the load path, and always with false.
        if (fromLoad) onAnswersChanged(false)
        if (!shouldShowTimer()) binding.timerText.visibility = View.GONE
        LoadingLayout.showContent(binding.loadingLayout)
    }

    /**
     * Clamps the index, so -1 or an oversized index lands on the first or last page, and an empty
     * list goes to 0. Buttons and indicator are updated directly rather than only through the page
     * callback registered in initListener.
     */
    fun showQuestion(index: Int) {
        val safeIndex = index.coerceIn(0, (fragmentAdapter.bItemList.size - 1).coerceAtLeast(0))
        binding.viewPager.setCurrentItem(safeIndex, false)
        updateQuestionCount()
        updateNavButtons(safeIndex)
        binding.magicIndicator.onPageSelected(safeIndex)
    }

    /**
     * Shows the total question count, not the current position. It does nothing for an empty list,
     * so the header keeps what renderExam set.
     */
    fun updateQuestionCount() {
        val total = fragmentAdapter.bItemList.size
        if (total <= 0) return
        binding.countText.text = getString(R.string.exam_question_count_format, total)
    }

    /**
     * Rebuilds the sheet only while it is visible. The countText click makes it visible and then
     * calls here.
     */
    fun refreshNavigator() {
        if (binding.answerPanel.visibility == View.VISIBLE) {
            // The sheet numbers the questions 1..n.
            binding.answerPanel.questionAdapter.items.run { clear(); addAll(1..fragmentAdapter.bItemList.size) }
            binding.answerPanel.update(
                binding.viewPager.currentItem,
                getAnsweredIndexes(),
                browseMode,
                getCorrectIndexes(),
                getWrongIndexes()
            )
        }
    }

    /**
     * Walks the indicator's title children by question index, assuming one child per question in
     * the same order. Children that are missing or are not a QuestionNumberView are skipped. In
     * browse mode each item shows its correct or wrong state; otherwise it only shows whether an
     * answers key exists.
     */
    fun refreshQuestionItems() {
        val currentIndex = binding.viewPager.currentItem
        examData?.paperDetail?.questions?.forEachIndexed { index, question ->
            val itemView = binding.magicIndicator.navigator
                .let { it as? MagicIndicatorNavigator }
                ?.titleContainer?.getChildAt(index) as? QuestionNumberView
            itemView?.apply {
                if (this@DoExamBaseActivity.browseMode) {
                    this.browseMode = true
                    this.answerResult = getAnswerResult(index)
                } else {
                    this.browseMode = false
                    // Any present key counts here, even an empty string. isAllAnswered, by
                    // contrast, needs a non-empty value.
                    this.answered = answers.containsKey(question.questioin_id.toString())
                }
                applyState(index == currentIndex)
            }
        }
        refreshNavigator()
    }

    /**
     * Redraws only the current page, and only if its holder is cached in the adapter's map.
     */
    fun refreshCurrentQuestion() {
        (fragmentAdapter.holders[binding.viewPager.currentItem])?.showQuestion()
    }

    /**
     * At index 0 the prev button is disabled and dimmed to 0.4 alpha. Outside browse mode the last
     * page swaps next for submit; with 5 questions, index 4 shows submit. In browse mode submit
     * stays hidden.
     */
    fun updateNavButtons(index: Int) {
        val isLast = index >= fragmentAdapter.bItemList.size - 1
        binding.prevButton.isEnabled = index > 0
        binding.prevButton.alpha = if (index > 0) 1f else 0.4f
        if (browseMode) {
            binding.nextButton.visibility = View.VISIBLE
            binding.submitButton.visibility = View.GONE
        } else if (isLast) {
            binding.nextButton.visibility = View.GONE
            binding.submitButton.visibility = View.VISIBLE
        } else {
            binding.nextButton.visibility = View.VISIBLE
            binding.submitButton.visibility = View.GONE
        }
    }

    /**
     * Only image items with a non-empty src are touched. The lookup name is the URL's last path
     * segment, so ".../img/q1.png" gives "q1.png". An imageIndex entry in examData with the same
     * original URL and a name overrides it. When exam.getImageIndexInfo finds that name, src
     * becomes its local path; otherwise src is unchanged.
     */
    fun resolveImageSrc(exam: ExamData, item: ContentItem) {
        if (item.type != "image" || item.src.isNullOrEmpty()) return
        val originalUrl = item.src.orEmpty()

        val imageName = run {
            if (originalUrl.isEmpty()) return@run "unknown.jpg"
            val lastSlash = originalUrl.lastIndexOf("/")
            var name = if (lastSlash != -1) originalUrl.substring(lastSlash + 1) else originalUrl

            // If we have imageIndex data, try to find the image name by matching original_url
            if (examData != null && examData!!.imageIndex != null) {
                val imageIndexInfo = examData!!.imageIndex!!.find { it.originalUrl == originalUrl }
                if (imageIndexInfo != null && imageIndexInfo.imageName != null) {
                    name = imageIndexInfo.imageName!!
                }
            }
            name
        }

        val imageInfo = exam.getImageIndexInfo(imageName)
        if (imageInfo != null) item.src = imageInfo.localPath
    }

    /**
     * Answers from the server detail replace the map first. Then, if local storage is on and the
     * file exists, its answers replace them wholesale. When local storage is off, any leftover
     * file is deleted first.
     */
    fun loadAnswers() {
        if (!isLocalStorage()) {
            deleteLocalAnswers()
        }
        val map = answers
        examData?.let { exam ->
            if (exam.paperDetail.use_time != 0L) {
                exam.timeSpent = exam.paperDetail.use_time * 1000
            }
            val detail = exam.paperDetail.answers
            if (detail.isNotEmpty()) {
                map.clear()
                for ((qId, content) in detail) {
                    // Non-numeric keys such as "use_time" are not copied as answers. Choice
                    // answers are normalised through formatChoiceAnswer.
                    if (qId.toIntOrNull() != null) {
                        val question = exam.paperDetail.questions.find { it.questioin_id.toString() == qId }
                        val formattedContent = if (question?.isChoiceQuestion() == true) {
                            question.formatChoiceAnswer(content)
                        } else {
                            content
                        }
                        map[qId] = formattedContent
                    }
                }
                restoreTimeSpent(exam, detail["use_time"])
            }
        }
        if (isLocalStorage()) {
            try {
                // The file name is <user_id>_answers_<paperId>.json under exam_answers in the
                // app's external files; with no account the prefix is empty. deleteLocalAnswers
                // and saveAnswerToLocal build the same path.
                val localFile = File(
                    File(getExternalFilesDir(null), "exam_answers"),
                    (TacAccountManager.currentAccount?.user?.user_id ?: "") + "_answers_" + paperId + ".json"
                )
                if (localFile.exists()) {
                    val localData = Gson().fromJson<ExamAnswerData>(
                        FileUtils.readText(localFile),
                        object : TypeToken<ExamAnswerData>() {}.type
                    )
                    Logger3.i("DoExamBaseActivity", "loadAnswerFromLocalFile: $localData")
                    map.clear()
                    // The restored map can include the "use_time" entry that saveAnswerToLocal
                    // writes, and the else branch below reads it.
                    map.putAll(localData.answerMap)
                    examData?.let { exam ->
                        if (exam.timeSpent == 0L) {
                            val useTime = localData.useTime
                            if (useTime > 0) {
                                exam.timeSpent = useTime * 1000
                            } else {
                                restoreTimeSpent(exam, map["use_time"])
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                // A read or parse failure is logged and does not stop loading.
                Logger3.warn(logTag, "Failed to load local answer data: " + e.message)
            }
        }
    }

    // Stored use_time is in seconds; small values are scaled to milliseconds.
    fun restoreTimeSpent(exam: ExamData, useTimeStr: String?) {
        // If a time is already known, the map entry is rewritten from it in seconds, so 125000 ms
        // gives "125". Otherwise "90" becomes 90000 ms while "5000" is kept as 5000 ms. Null or
        // non-numeric input changes nothing.
        if (exam.timeSpent > 0) {
            answers["use_time"] = (exam.timeSpent / 1000).toString()
        } else {
            useTimeStr?.toLongOrNull()?.let { value ->
                exam.timeSpent = if (value <= 1000L) value * 1000 else value
                answers["use_time"] = value.toString()
            }
        }
    }

    fun deleteLocalAnswers(): Boolean {
        return try {
            val file = File(
                File(getExternalFilesDir(null), "exam_answers"),
                (TacAccountManager.currentAccount?.user?.user_id ?: "") + "_answers_" + paperId + ".json"
            )
            // Returns true when no file exists, the delete result otherwise, and false on an
            // exception.
            if (file.exists()) file.delete() else true
        } catch (e: Exception) {
            Logger3.warn(logTag, "deleteAnswerFromLocal failed: " + e.message)
            false
        }
    }

    /**
     * Uses getAnswer, so answers present only in the paper detail also count.
     * refreshQuestionItems, by contrast, checks only the answers map.
     */
    fun getAnsweredIndexes(): Set<Int> {
        return examData?.paperDetail?.questions?.mapIndexedNotNull { index, question ->
            if (!getAnswer(question.questioin_id).isNullOrEmpty()) index else null
        }?.toSet() ?: emptySet()
    }

    /**
     * Copies only numeric-keyed entries into the exam. Failures are logged and swallowed, so
     * callers carry on to browse mode or the result page.
     */
    fun syncAnswersToExam(exam: ExamData) {
        try {
            for ((questionId, answer) in answers) {
                if (questionId.toIntOrNull() != null) {
                    exam.setAnswer(questionId, answer)
                }
            }
            Logger3.i(logTag, "ExamData updated: ${exam.getAnsweredCount()}/${exam.getQuestionCount()}")
        } catch (e: Exception) {
            Logger3.warn(logTag, "Failed to update ExamData: " + e.message)
        }
    }

    fun countAnswered(): Int {
        // Excludes "use_time" and counts keys, so an empty answer still counts. checkCompletion
        // compares this figure with the question total.
        return answers.keys.count { it.toIntOrNull() != null }
    }

    fun hasShortAnswer(): Boolean {
        return examData?.paperDetail?.questions?.any { it.isShortAnswer() } ?: false
    }

    open fun canSubmit(): Boolean {
        return isAllAnswered()
    }

    fun isAllAnswered(): Boolean {
        val questions = examData?.paperDetail?.questions
        // Returns false for a missing or empty question list; otherwise every question needs a
        // non-empty entry in answers.
        return !questions.isNullOrEmpty() && questions.all { !answers[it.questioin_id.toString()].isNullOrEmpty() }
    }

    /**
     * Gives whole seconds since startTime, or 0 when the timer never started, as for completed
     * papers.
     */
    fun getElapsedSeconds(): Long =
        if (startTime <= 0) 0L else (System.currentTimeMillis() - startTime) / 1000L

    /**
     * Formats exam.timeSpent, not the time since startTime. For example, 3725000 ms gives 3725 s,
     * shown as 01:02:05.
     */
    fun updateTimerDisplay() {
        try {
            val exam = examData ?: return
            val totalSeconds = exam.timeSpent / 1000L
            val h = totalSeconds / 3600L
            val m = (totalSeconds % 3600L) / 60L
            val s = totalSeconds % 60L
            binding.timerText.text = String.format(Locale.getDefault(), "%02d:%02d:%02d", h, m, s)
            binding.timerText.setTextColor(Color.parseColor("#1D2129"))
        } catch (e: Exception) {
            Logger3.e(logTag, "Failed to display exam time: ${e.message}")
            binding.timerText.text = "00:00:00"
        }
    }

    open fun openResultPage() {
        val exam = examData ?: return
        val intent = Intent(this, ExamResultActivity::class.java)
        // ExamData travels as an intent extra for ExamResultActivity to read under
        // "extra_exam_data".
        intent.putExtra("extra_exam_data", exam)
        startActivity(intent)
    }

    /**
     * Used for papers that load already completed. It jumps to question 1, refreshes the indicator
     * and time, then marks the exam completed and pushes answers into it. Papers without
     * short-answer questions go straight to the result page; the others redraw every cached page.
     * Any exception is logged and the screen stays as it is.
     */
    fun showCompletedResult() {
        try {
            showQuestion(0)
            refreshQuestionItems()
            syncTimeSpent()
            refreshCurrentQuestion()

            examData?.let { exam ->
                exam.isCompleted = true
                syncAnswersToExam(exam)
                Logger3.i(logTag, "Exam already completed, show browse mode from question 1")
                if (!hasShortAnswer()) {
                    openResultPage()
                } else {
                    for (index in fragmentAdapter.bItemList.indices) {
                        fragmentAdapter.holders[index]?.showQuestion()
                    }
                }
            }
        } catch (e: Exception) {
            Logger3.warn(logTag, "Failed to show completed exam result: " + e.message)
        }
    }

    fun enterBrowseMode() {
        // A second call returns at once. onBeforeExit runs after browseMode is set but before the
        // UI refresh.
        if (browseMode) return
        browseMode = true
        onBeforeExit()
        if (shouldShowTimer()) updateTimerDisplay() else binding.timerText.visibility = View.GONE
        refreshQuestionItems()
        updateNavButtons(binding.viewPager.currentItem)
        refreshCurrentQuestion()
        Logger3.i(logTag, "Entered browse mode")
    }

    /**
     * Defaults to true. When a subclass returns false, loadAnswers deletes the local file and
     * finishExam submits instead of saving.
     */
    open fun isLocalStorage(): Boolean = true

    fun submit() {
        // With any short-answer question, the exam is marked completed, answers are synced and
        // browse mode is entered. Every cached page is then redrawn from page 0, and the activity
        // stays open. Otherwise the result page opens and this activity finishes.
        if (hasShortAnswer()) {
            val exam = examData ?: return
            exam.isCompleted = true
            syncAnswersToExam(exam)
            enterBrowseMode()
            showQuestion(0)
            for (index in fragmentAdapter.bItemList.indices) {
                fragmentAdapter.holders[index]?.showQuestion()
            }
            refreshQuestionItems()
            Logger3.i(logTag, "Short answer paper submitted, stay on page in browse mode")
            return
        }
        openResultPage()
        finish()
    }

    fun finishExam() {
        onBeforeExit()
        // Local-storage papers save on the IO dispatcher while blocking the caller, so the file is
        // written before finish. Nothing is saved if the timer never started. Other papers sync
        // time, pass elapsed seconds to the subclass hook and submit.
        if (isLocalStorage()) {
            if (startTime > 0) {
                runBlocking(Dispatchers.IO) { saveAnswerToLocal(getElapsedSeconds()) }
            }
            finish()
            return
        }
        lifecycleScope.launch {
            val exam = examData ?: return@launch
            syncTimeSpent()
            onExamTimeUpdated(exam, getElapsedSeconds())
            submit()
        }
    }

    fun autoSaveAnswers() {
        if (isLocalStorage() && startTime > 0) {
            // Elapsed time is captured on the calling thread before the write moves to IO.
            // setAnswer triggers this after every answer.
            val elapsed = getElapsedSeconds()
            lifecycleScope.launch(Dispatchers.IO) { saveAnswerToLocal(elapsed) }
        }
    }

    /**
     * Returns false without an exam or on any exception. total prefers the exam's question count
     * and falls back to the adapter size. The percentage uses integer division, so 7 of 9 answered
     * gives 77. totalTime goes into the map as use_time only when positive, and is always passed
     * as the last constructor argument.
     */
    fun saveAnswerToLocal(totalTime: Long): Boolean {
        val exam = examData ?: return false
        return try {
            val dir = File(getExternalFilesDir(null), "exam_answers")
            if (!dir.exists()) dir.mkdirs()
            val answerFile = File(dir, (TacAccountManager.currentAccount?.user?.user_id ?: "") + "_answers_" + paperId + ".json")
            val total = examData?.paperDetail?.questions?.size ?: fragmentAdapter.bItemList.size
            val answered = countAnswered()

            val answerMap = LinkedHashMap<String, String>()
            for ((qId, answer) in answers) {
                if (qId.toIntOrNull() != null) {
                    answerMap[qId] = answer
                }
            }
            val saveMap = LinkedHashMap(answerMap)
            if (totalTime > 0) saveMap["use_time"] = totalTime.toString()

            val data = ExamAnswerData(
                exam.paperId,
                saveMap,
                System.currentTimeMillis(),
                answered,
                total,
                if (total > 0) (answered * 100 / total) else 0,
                totalTime
            )
            FileUtils.writeText(answerFile, JsonUtils.gson.toJson(data))
            true
        } catch (e: Exception) {
            Logger3.warn(logTag, "saveAnswerToLocal failed: " + e.message)
            false
        }
    }

    /**
     * Page changes from any source update the header and buttons. The submit button confirms
     * through checkCompletion, while the answer sheet's submit calls submit directly.
     */
    override fun initListener() {
        binding.backButton.setScaleClickListener(0.6f) { finish() }
        binding.answerPanel.setOnQuestionClick { index -> showQuestion(index) }
        binding.answerPanel.setOnSubmitClick { submit() }
        binding.countText.setScaleClickListener(0.9f) { binding.answerPanel.visibility = View.VISIBLE; binding.answerPanel.show(); refreshNavigator() }
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                updateQuestionCount()
                updateNavButtons(position)
            }
        })
        binding.prevButton.setScaleClickListener(0.92f) {
            val current = binding.viewPager.currentItem
            if (current > 0) showQuestion(current - 1)
        }
        binding.nextButton.setScaleClickListener(0.92f) {
            val current = binding.viewPager.currentItem
            if (current < fragmentAdapter.bItemList.size - 1) showQuestion(current + 1)
        }
        binding.submitButton.setScaleClickListener(0.94f) { checkCompletion() }
        binding.exitButton.setScaleClickListener(0.9f) { finishExam() }
    }

    /**
     * Reads only the answers map, without the paper-detail fallback that getAnswer uses.
     */
    fun countCorrect(): Int {
        val questions = examData?.paperDetail?.questions ?: emptyList()
        return questions.count { question ->
            val answer = answers[question.questioin_id.toString()]
            answer != null && isAnswerCorrect(question, answer)
        }
    }

    /**
     * Returns NONE for an out-of-range index, for no answer, or for a non-short-answer question
     * with no option flagged correct. Otherwise it returns CORRECT or WRONG.
     */
    fun getAnswerResult(index: Int): AnswerState {
        val question = examData?.paperDetail?.questions?.getOrNull(index) ?: return AnswerState.NONE
        val answer = getAnswer(question.questioin_id) ?: return AnswerState.NONE
        if (getCorrectAnswerKey(question) == null && !question.isShortAnswer()) return AnswerState.NONE
        return if (isAnswerCorrect(question, answer)) AnswerState.CORRECT else AnswerState.WRONG
    }

    fun getCorrectIndexes(): Set<Int> {
        val questions = examData?.paperDetail?.questions ?: return emptySet()
        return questions.mapIndexedNotNull { index, question ->
            val answer = getAnswer(question.questioin_id) ?: return@mapIndexedNotNull null
            if (isAnswerCorrect(question, answer)) index else null
        }.toSet()
    }

    /**
     * Unanswered indexes fall in neither set. An answered question with no correct key lands here,
     * because isAnswerCorrect then returns false.
     */
    fun getWrongIndexes(): Set<Int> {
        val questions = examData?.paperDetail?.questions ?: return emptySet()
        return questions.mapIndexedNotNull { index, question ->
            val answer = getAnswer(question.questioin_id) ?: return@mapIndexedNotNull null
            if (!isAnswerCorrect(question, answer)) index else null
        }.toSet()
    }

    /**
     * A value of 0 means not started. loadExam sets it only for unfinished papers, and autosave
     * and finishExam check it.
     */
    var startTime = 0L

    /**
     * Null by default; subclasses may override it.
     */
    open val comboTestPaperCount: ComboTestPaperCountV2?
        get() = null

    /**
     * Unlike restoreTimeSpent, this writes exam.timeSpent into the map unconverted, in
     * milliseconds. When the exam has no time, a map value of 1000 or less is read as seconds, so
     * "60" becomes 60000.
     */
    fun syncTimeSpent() {
        val exam = examData ?: return
        if (exam.timeSpent != 0L) {
            answers["use_time"] = exam.timeSpent.toString()
        }
        else {
            answers["use_time"]?.toLongOrNull()?.let {
                    timeSpent -> exam.timeSpent = if (timeSpent <= 1000L) timeSpent * 1000 else timeSpent
            }
        }
    }

    /**
     * Builds a flat JSON object by concatenation: the numeric keys in map order, then use_time in
     * seconds from milliseconds, so 65000 gives "use_time":"65". Values are placed between quotes
     * as they are.
     */
    fun buildAnswersJson(totalTime: Long): String {
        val answerMap = LinkedHashMap<String, String>()
        for ((qId, answer) in answers) {
            if (qId.toIntOrNull() != null) {
                answerMap[qId] = answer
            }
        }
        val saveMap = LinkedHashMap(answerMap)
        saveMap["use_time"] = (totalTime / 1000L).toString()
        return saveMap.entries.joinToString(",", "{", "}") {
            "\"${it.key}\":\"${it.value}\""
        }
    }

    /**
     * When answered reaches the total, a dialog asks to confirm and then submits; otherwise a
     * one-button notice appears. Without examData, the total falls back to the adapter size.
     */
    fun checkCompletion() {
        val total = examData?.paperDetail?.questions?.size ?: fragmentAdapter.bItemList.size
        val answered = countAnswered()
        Logger3.i(logTag, "Check paper completion: answered $answered / total $total")
        if (answered >= total) {
            val builder = AlertDialogBuilder(this)
            builder.title = getString(R.string.exam_tips)
            builder.message = getString(R.string.exam_ready_submit)
            builder.negativeText = getString(R.string.exam_cancel)
            builder.negativeListener = {}
            builder.positiveText = getString(R.string.exam_ok)
            builder.positiveListener = { submit() }
            builder.build().show()
            return
        }
        val builder = AlertDialogBuilder(this)
        builder.title = getString(R.string.exam_tips)
        builder.message = getString(R.string.exam_hold_on)
        builder.setPositiveButton(getString(R.string.exam_got_it)) {}
        builder.build().show()
    }

    /**
     * Swiping is disabled, so pages change only through showQuestion. Non-students see the hint
     * and the exit button.
     */
    override fun initView() {
        fragmentAdapter = SubjectPagerAdapter(this)
        binding.viewPager.adapter = fragmentAdapter
        binding.viewPager.offscreenPageLimit = 1
        binding.viewPager.isUserInputEnabled = false
        if (!TacAccountManager.isStudent()) {
            binding.hintView.visibility = View.VISIBLE
            binding.exitButton.visibility = View.VISIBLE
        } else {
            binding.hintView.visibility = View.GONE
            binding.exitButton.visibility = View.GONE
        }
    }

    override fun getViewBinding(inflater: LayoutInflater): ActivityDoExamBinding =
        ActivityDoExamBinding.inflate(inflater)

    override fun initData() {}

    override fun onDestroy() {
        // onBeforeExit also runs here, so it can run more than once per screen, for example after
        // enterBrowseMode or finishExam.
        onBeforeExit()
        super.onDestroy()
    }

    final override fun onResume() {
        super.onResume()
        // Only in browse mode are the current page and the indicator redrawn on return.
        if (browseMode) {
            refreshCurrentQuestion()
            refreshQuestionItems()
        }
    }

    final override fun onActivityCreate(savedInstanceState: Bundle?) {
        viewModel = ViewModelProvider(this)[ExamCenterViewModel::class.java]
        paperId = intent.getIntExtra("extra_paper_id", 0)
        // A missing or non-positive extra_paper_id shows the empty state and nothing loads.
        if (paperId <= 0) {
            Logger3.e(logTag, "invalid paperId: $paperId")
            LoadingLayout.showEmpty(binding.loadingLayout)
            return
        }
        loadExam()
    }

    /**
     * When answers has no entry, this falls back to the paper detail's raw answer, formatted for
     * choice questions. The fallback is not stored into answers.
     */
    fun getAnswer(questionId: Int): String? {
        val saved = answers[questionId.toString()]
        if (saved != null) return saved
        val rawAnswer = examData?.paperDetail?.answers?.get(questionId.toString()) ?: return null
        val question = examData?.paperDetail?.questions?.find { it.questioin_id == questionId }
        Logger3.i("DoExamBaseActivity", "getAnswer questionId: $questionId, rawAnswer: $rawAnswer")
        return if (question != null && question.isChoiceQuestion()) question.formatChoiceAnswer(rawAnswer)
        else rawAnswer
    }

    fun setAnswer(questionId: Int, answer: String) {
        // Ignored in browse mode. Otherwise it writes both answers and examData, refreshes the
        // indicator and sheet, and autosaves.
        if (browseMode) return
        answers[questionId.toString()] = answer
        examData?.setAnswer(questionId.toString(), answer)

        refreshQuestionItems()
        autoSaveAnswers()
    }

    companion object {
        /**
         * Joins the index of each option with is_answer == 1 by commas, in option order. Flagged
         * options "B" and "D" give "B,D", and the result is null when none are flagged.
         */
        fun getCorrectAnswerKey(question: QuestionBean): String? {
            val correctOptions = question.options.filter { it.is_answer == 1 }
            val keys = correctOptions.map { it.index }
            return if (keys.isEmpty()) null else correctOptions.joinToString(",") { it.index as CharSequence }
        }

        /**
         * Short-answer questions count as correct only when the answer is the string "1". Choice
         * answers are normalised by formatChoiceAnswer before comparison with the key, and other
         * types are compared as they are.
         */
        fun isAnswerCorrect(question: QuestionBean, answer: String): Boolean {
            if (answer.isEmpty()) return false
            if (question.isShortAnswer()) return answer == "1"

            val correctKey = getCorrectAnswerKey(question) ?: return false

            return if (question.isChoiceQuestion()) {
                question.formatChoiceAnswer(answer) == correctKey
            } else {
                answer == correctKey
            }
        }
    }
}
