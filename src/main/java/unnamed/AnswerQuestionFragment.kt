/*
 * Shows one practice question page inside AnswerQuestionActivity. It takes the question at its
 * position from the activity's list, renders each part's problem text and choices, and then either
 * collects an answer or replays a stored one. loadData picks a layout from the shape of the
 * question: a lone multiple-choice part uses the layout's own choice views, while any other shape
 * gets one generated choice list per multiple-choice part plus yes/no self-check buttons. Stored
 * answers are comma-separated capital letters, one per multiple-choice part in order, optionally
 * followed by "yes" or "no"; submitAnswer builds that form from selectedResults and
 * parseUserAnswer reads it back. playResultFeedback plays sound and animation, marks the page
 * answered and uploads the answer, and it clears that mark again if the upload fails.
 */
package unnamed

import android.app.Activity
import android.content.Intent
import android.graphics.Typeface
import android.media.MediaPlayer
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.coroutineScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding

import com.renvenia.base_library.widget.noscroll.NoScrollRecyclerView
import com.renvenia.base_library.widget.progress.HorizontalProgressBar
import com.renvenia.tac.R
import com.renvenia.tac.model.bean.study.Part
import com.renvenia.tac.model.bean.study.QuestionData
import com.renvenia.tac.ui.student.ui.activity.AnswerQuestionActivity
import com.renvenia.tac.widget.rich.RichChoiceOnlyOptionLayout
import com.renvenia.tac.widget.rich.TacRichContainer

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Fragment for one question page. Its arguments carry sectionName, topicName, position and
 * totalCount, but the question itself comes from the host AnswerQuestionActivity.
 */
class AnswerQuestionFragment : LazyLoadFragment<AnswerQuestionBinding>() {
    var questionData: QuestionData? = null
    /**
     * Zero-based index of this page's question in the activity's questionList; it is shown to the
     * user as position + 1.
     */
    var position: Int = 0
    /**
     * Number of questions in the set, used for the "n of total" text and the progress bar.
     */
    var totalCount: Int = 0
    var viewModel: StudyCenterViewModel? = null
    var buyDialog: PayNeedBuyDialog? = null
    var resultLauncher: ActivityResultLauncher<Intent>? = null
    /**
     * Read by updateTranslateButton to pick the button label; loadData resets it to false for each
     * question shown.
     */
    var showingEnglish: Boolean = false
    /**
     * Per-page seconds ticker started in loadData. It is cancelled before a restart, on answer and
     * in onDestroy, so only one runs at a time.
     */
    var timerJob: Job? = null
    // Set once the question is answered on this page (playResultFeedback).
    var answered: Boolean = false
    var startTime: Long = 0

    /**
     * Shared adapter used only when the question is a single multiple-choice part with choices;
     * multi-part questions get a fresh adapter per part in addChoiceList.
     */
    val choiceAdapter = ChoiceAdapter()

    // Chosen option and whether it is correct, keyed by the index of the multiple-choice part
    val selectedResults = LinkedHashMap<Int, kotlin.Pair<String, Boolean>>()

    // Indexes of the parts that are multiple-choice questions with options
    var multipleChoiceIndexes: List<Int> = emptyList()

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): AnswerQuestionBinding {
        val view = inflater.inflate(R.layout.item_answer_question, null, false)
        // id is set before each lookup, so when a lookup returns null the labelled block is left
        // and the exception after it names exactly that missing view.
        var id = R.id.choiceRecyclerView
        run missing@{
            val choiceRecyclerView =
                ViewLookup.findChildViewById(R.id.choiceRecyclerView, view) as NoScrollRecyclerView?
                    ?: return@missing
            id = R.id.chronometer
            val chronometer = ViewLookup.findChildViewById(R.id.chronometer, view) as TextView?
                ?: return@missing
            id = R.id.ivCorrect
            val ivCorrect = ViewLookup.findChildViewById(R.id.ivCorrect, view) as ImageView?
                ?: return@missing
            id = R.id.ivNotCorrect
            val ivNotCorrect = ViewLookup.findChildViewById(R.id.ivNotCorrect, view) as ImageView?
                ?: return@missing
            id = R.id.llChoiceLayout
            val llChoiceLayout =
                ViewLookup.findChildViewById(R.id.llChoiceLayout, view) as RichChoiceOnlyOptionLayout?
                    ?: return@missing
            id = R.id.llHowDidYouDo
            val llHowDidYouDo = ViewLookup.findChildViewById(R.id.llHowDidYouDo, view) as LinearLayout?
                ?: return@missing
            // The root itself must be a NestedScrollView, otherwise this cast throws. It fills
            // both the root slot and the nestedScrollView slot of the binding.
            val nestedScrollView = view as NestedScrollView
            id = R.id.progressBar
            val progressBar = ViewLookup.findChildViewById(R.id.progressBar, view) as HorizontalProgressBar?
                ?: return@missing
            id = R.id.richAnswer
            val richAnswer = ViewLookup.findChildViewById(R.id.richAnswer, view) as TacRichContainer?
                ?: return@missing
            id = R.id.richTitleContainer
            val richTitleContainer =
                ViewLookup.findChildViewById(R.id.richTitleContainer, view) as TacRichContainer?
                    ?: return@missing
            id = R.id.solutionLayout
            val solutionLayout = ViewLookup.findChildViewById(R.id.solutionLayout, view) as LinearLayout?
                ?: return@missing
            id = R.id.tvDifficulty
            val tvDifficulty = ViewLookup.findChildViewById(R.id.tvDifficulty, view) as TextView?
                ?: return@missing
            id = R.id.tvSectionName
            val tvSectionName = ViewLookup.findChildViewById(R.id.tvSectionName, view) as TextView?
                ?: return@missing
            id = R.id.tvTopicName
            val tvTopicName = ViewLookup.findChildViewById(R.id.tvTopicName, view) as TextView?
                ?: return@missing
            id = R.id.tvTotalCount
            val tvTotalCount = ViewLookup.findChildViewById(R.id.tvTotalCount, view) as TextView?
                ?: return@missing
            id = R.id.tvTranslate
            val tvTranslate = ViewLookup.findChildViewById(R.id.tvTranslate, view) as TextView?
                ?: return@missing
            id = R.id.tvViewAnswer
            val tvViewAnswer = ViewLookup.findChildViewById(R.id.tvViewAnswer, view) as TextView?
                ?: return@missing
            return AnswerQuestionBinding(
                nestedScrollView, choiceRecyclerView, chronometer, ivCorrect,
                ivNotCorrect, llChoiceLayout, llHowDidYouDo, nestedScrollView, progressBar,
                richAnswer, richTitleContainer, solutionLayout, tvDifficulty,
                tvSectionName, tvTopicName, tvTotalCount, tvTranslate, tvViewAnswer
            )
        }
        // Reached only when one of the lookups inside the block returned null.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun initListener() {
        this.binding?.let {
            // Scale-on-press click on the translate button; the same listener class is used with
            // tag 1 for the view-answer button.
            it.tvTranslate.setScaleClickListener(0.94f, ActionClickListener(this, 0.toByte()))
        }
    }

    override fun initView() {
        // The ViewModel is scoped to this fragment, not to the activity.
        viewModel = ViewModelProvider(this)[StudyCenterViewModel::class.java]
        // Missing arguments fall back to empty names and to zero for position and totalCount.
        val sectionName = arguments?.getString("sectionName", "") ?: ""
        val topicName = arguments?.getString("topicName", "") ?: ""
        position = arguments?.getInt("position", 0) ?: 0
        totalCount = arguments?.getInt("totalCount", 0) ?: 0
        binding?.tvSectionName?.text = sectionName
        binding?.tvTopicName?.text = topicName

        binding?.solutionLayout?.visibility = View.GONE
        updateTranslateButton()
        // Whatever activity is launched through this launcher, any result it returns makes the
        // host activity report RESULT_OK to its own caller.
        resultLauncher =
            registerForActivityResult(StartActivityForResult()) {
                activity?.setResult(
                    Activity.RESULT_OK
                )
            }
    }

    /**
     * Reads the question from the host activity, not from the arguments. With any other host
     * nothing changes, and with position out of range questionData is cleared and the page stays
     * as it is.
     */
    override fun loadData() {
        val parent = requireActivity()
        if (parent !is AnswerQuestionActivity) return
        val questions = parent.questionList
        val data = if (questions != null && position >= 0 && position < questions.size) questions[position] else null
        questionData = data
        if (data == null) return
        // Navigation is told whether the question already has a stored answer.
        val userAnswer = !TextUtils.isEmpty(data.user_answer)
        parent.updateNavigation(userAnswer)
        // Each question shown starts untranslated; clearTranslation is given hideLoading as its
        // callback.
        this.showingEnglish = false
        DebugLogger2.clearTranslation(::hideLoading)
        // A star value of exactly 1 means starred; null or any other value shows the unstarred
        // icon.
        val star = data.star
        // ivStart is the star button of the answer screen.
        (parent.requireBinding() as ActivityAnswerQuestionBinding).ivStart.setImageResource(
            if (star == null || star != 1) R.mipmap.icon_study_un_start else R.mipmap.icon_study_start
        )
        // Any exception while rendering is logged, and the rest of loadData (translate button,
        // timer) still runs.
        try {
            run body@{
                binding?.tvTotalCount?.text = getString(
                    R.string.study_qs,
                    position + 1,
                    totalCount
                )
                // Float math keeps the fraction, e.g. position 2 with totalCount 10 gives 3 / 10 *
                // 100 = 30.
                val progress = (position + 1.0f) / totalCount * 100.0f
                binding?.progressBar?.setProgress(progress.toInt())
                if (position < totalCount) {
                    binding?.tvDifficulty?.text = data.difficulty_level
                }
                binding?.richTitleContainer?.removeAllViews()
                // With no parts, only the header and progress are shown.
                val parts = data.question?.attributes?.parts ?: return@body
                // A question with exactly one multiple-choice part uses the layout's own choice
                // views; every other shape goes to the generated per-part layout below.
                if (parts.size == 1 && TextUtils.equals(
                        parts.get(0).question_type,
                        "multiple_choice"
                    )
                ) {
                    val part = parts.get(0)
                    binding?.richTitleContainer?.addProblems("", part.problem, false)
                    if (!TextUtils.equals(part.question_type, "multiple_choice")) {
                        return@body
                    }
                    // With choices the shared RecyclerView shows them; without choices the rich
                    // option layout takes over.
                    if (!part.choices.isEmpty()) {
                        binding?.choiceRecyclerView?.visibility = View.VISIBLE
                        binding?.choiceRecyclerView?.adapter = choiceAdapter
                        choiceAdapter.setChoices(part.choices)
                        // If allContentEmpty is set, the grid gets one column per choice, with at least
                        // 1; otherwise it is a vertical list.
                        binding?.choiceRecyclerView?.layoutManager = if (choiceAdapter.allContentEmpty)
                            GridLayoutManager(
                                requireContext(),
                                if (part.choices.size < 1) 1 else part.choices.size
                            )
                        else LinearLayoutManager(
                            requireContext()
                        )
                        binding?.llChoiceLayout?.visibility = View.GONE
                        binding?.llHowDidYouDo?.visibility = View.GONE
                        binding?.tvViewAnswer?.visibility = View.GONE
                        // Unanswered: taps go to SingleChoiceClickListener and nothing else is set
                        // up.
                        if (TextUtils.isEmpty(data.user_answer)) {
                            choiceAdapter.onItemClickListener = SingleChoiceClickListener(this, data, 0.toByte())
                            return@body
                        }
                        // Answered: the RecyclerView's current child rows are disabled, the stored
                        // answer is highlighted with its correctness, and the answer reveal is
                        // posted.
                        binding?.choiceRecyclerView?.let { recyclerView ->
                            for (i in 0 until recyclerView.childCount) {
                                val child = recyclerView.getChildAt(i)
                                child.isEnabled = false
                                child.isClickable = false
                            }
                        }
                        choiceAdapter.setKeyword(data.user_answer, data.is_correct == 1)
                        postDelayedCheck()
                    } else {
                        binding?.choiceRecyclerView?.visibility = View.GONE
                        binding?.llChoiceLayout?.visibility = View.VISIBLE
                        binding?.llHowDidYouDo?.visibility = View.GONE
                        binding?.tvViewAnswer?.visibility = View.GONE
                        // Unanswered rich options forward taps to RichChoiceClickListener;
                        // answered ones get the stored answer and its correctness, and the reveal
                        // is posted.
                        if (TextUtils.isEmpty(data.user_answer)) {
                            val richChoiceLayout = binding?.llChoiceLayout
                            richChoiceLayout?.setOnRichItemClickListener(
                                RichChoiceClickListener(this, data, 2.toByte())
                            )
                        } else {
                            val richChoiceLayout = binding?.llChoiceLayout
                            if (richChoiceLayout != null) {
                                val isCorrect = data.is_correct == 1
                                richChoiceLayout.userAnswer = data.user_answer!!
                                richChoiceLayout.isCorrect = isCorrect
                                // Lock the options once the question has been answered
                                for (i in 0 until richChoiceLayout.childCount) {
                                    val child = richChoiceLayout.getChildAt(i)
                                    child.isEnabled = false
                                    child.isClickable = false
                                }
                            }
                            postDelayedCheck()
                        }
                        // The options are set in both cases, after the listener or the stored
                        // answer.
                        binding?.llChoiceLayout?.setChoiceOption(part.choices)
                    }
                } else {
                    binding?.choiceRecyclerView?.visibility = View.GONE
                    binding?.llChoiceLayout?.visibility = View.GONE
                    binding?.llHowDidYouDo?.visibility = View.GONE

                    // Cleared on each load so that selections from an earlier question never count
                    // toward submitAnswer.
                    selectedResults.clear()
                    // For example, parts [structured, multiple_choice with choices,
                    // multiple_choice with choices] give [1, 2], and allMultipleChoice is then
                    // false because the structured part is not counted.
                    multipleChoiceIndexes = parts
                        .mapIndexedNotNull { index, p: Part ->
                            if (p.question_type == "multiple_choice" && p.choices.isNotEmpty()) index else null
                        }
                    val allMultipleChoice = parts.isNotEmpty() && multipleChoiceIndexes.size == parts.size

                    val parsedUserAnswers = parseUserAnswer(multipleChoiceIndexes.size, data.user_answer)
                    // The self-check is either the whole stored answer or its last comma-separated
                    // token: "A,C,yes" gives "yes", while "A,C" gives null.
                    val yesNoAnswer: String? = data.user_answer?.takeIf { it.isNotEmpty() }?.let { value ->
                        if (value == "yes" || value == "no") value
                        else value.split(",").lastOrNull()?.trim()
                            ?.let { last -> if (last == "yes" || last == "no") last else null }
                    }

                    // The stored self-check is shown and the reveal posted only when the letters
                    // before it parse, when there are no choice parts, or when the answer is just
                    // "yes" or "no". For example, "A,yes" against two choice parts fails to parse
                    // and falls through to the later branches.
                    if (yesNoAnswer != null && (parsedUserAnswers != null || multipleChoiceIndexes.isEmpty() || yesNoAnswer == data.user_answer)) {
                        showAnswerState(yesNoAnswer)
                        postDelayedCheck(currentAnswer = "")
                    } else if (TextUtils.isEmpty(data.user_answer) && !allMultipleChoice) {
                        // Not answered yet: offer the view-answer button and the self-check buttons
                        binding?.tvViewAnswer?.visibility = View.VISIBLE
                        binding?.let { it.tvViewAnswer.setScaleClickListener(0.8f, ActionClickListener(this, 1.toByte())) }
                        // Tag 0 goes to the correct button and tag 1 to the not-correct button of
                        // the self-check.
                        binding?.let { it.ivCorrect.setScaleClickListener(0.8f, AnswerClickListener(this, data, 0.toByte())) }
                        binding?.let { it.ivNotCorrect.setScaleClickListener(0.8f, AnswerClickListener(this, data, 1.toByte())) }
                    } else if (allMultipleChoice) {
                        // When every part is a choice part there is no self-check button; a stored
                        // answer that parses still posts the reveal.
                        binding?.tvViewAnswer?.visibility = View.GONE
                        parsedUserAnswers?.let { postDelayedCheck(currentAnswer = "") }
                    }

                    // Only multiple_choice and structured parts are drawn, and other types add
                    // nothing. A lone choice part gets no label, while each structured part always
                    // gets one and is followed by a divider.
                    parts.forEachIndexed { partIndex, part ->
                        if (part.question_type == "multiple_choice") {
                            if (parts.size > 1) {
                                addOptionLabel(partIndex)
                            }
                            binding?.richTitleContainer?.addProblems("", part.problem, false)
                            addChoiceList(part, data, partIndex, parsedUserAnswers)
                        } else if (part.question_type == "structured") {
                            addOptionLabel(partIndex)
                            binding?.richTitleContainer?.addProblems("", part.problem, false)

                            addDividerLine()
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // Logged under the tag "AnswerQuestionAdapter".
            logChoiceError(e)
        }
        updateTranslateButton()
        // Cancelling first keeps one ticker per page when loadData runs again. The coroutine lives
        // in the lifecycle scope, so it also stops when the lifecycle is destroyed.
        timerJob?.cancel()
        timerJob = null
        var passTime = 0
        timerJob = lifecycle.coroutineScope.launch {
            while (true) {
                delay(1000L)
                passTime++
            }
        }
    }

    private fun logChoiceError(e : Exception) {
        LogUtils.e("AnswerQuestionAdapter", e)
    }

    /**
     * Builds a separate list for one multiple-choice part and appends it to richTitleContainer
     * after that part's problem text.
     */
    fun addChoiceList(
        part: Part,
        data: QuestionData,
        partIndex: Int,
        userAnswers: List<String>?
    ) {
        // Parts without choices add nothing.
        if (!part.choices.isNotEmpty()) return
        // The shared single-question views stay hidden in this layout.
        binding?.choiceRecyclerView?.visibility = View.GONE
        binding?.llChoiceLayout?.visibility = View.GONE
        val adapter = ChoiceAdapter()
        adapter.setChoices(part.choices)
        val recyclerView = NoScrollRecyclerView(requireContext())
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT.
        val layoutParams = LinearLayout.LayoutParams(-1, -2)
        layoutParams.topMargin =
            CommonUtils.applyDimensionOffset(20.0f, 0.5f, 1).toInt()
        layoutParams.bottomMargin =
            CommonUtils.applyDimensionOffset(20.0f, 0.5f, 1).toInt()
        recyclerView.layoutParams = layoutParams
        recyclerView.adapter = adapter
        // Same rule as the single-part case: a grid with one column per choice when
        // allContentEmpty, otherwise a vertical list.
        recyclerView.layoutManager = if (adapter.allContentEmpty)
            GridLayoutManager(
                requireContext(),
                if (part.choices.size < 1) 1 else part.choices.size
            )
        else LinearLayoutManager(
            requireContext()
        )

        // Maps the part index to its position among the choice parts, e.g. indexes [1, 2] with
        // partIndex 2 give position 1, the second parsed letter. A part missing from the list
        // gives -1 and so null.
        val userAnswer = userAnswers?.getOrNull(multipleChoiceIndexes.indexOf(partIndex))
        if (userAnswer != null) {
            // Turns the letter into a choice index, e.g. "C" - 'A' = 2; a letter past the last
            // choice counts as incorrect.
            val isCorrect =
                part.choices.getOrNull(userAnswer[0] - 'A')?.is_correct ?: false
            adapter.setKeyword(userAnswer, isCorrect)
            // Recording stored answers lets submitAnswer count these parts as already chosen.
            selectedResults[partIndex] = kotlin.Pair(userAnswer, isCorrect)
            recyclerView.isEnabled = false
        } else if (TextUtils.isEmpty(data.user_answer)) {
            adapter.onItemClickListener =
                ChoiceClickListener(
                    this,
                    partIndex,
                    adapter,
                    recyclerView,
                    data
                )
        }

        binding?.richTitleContainer?.addView(recyclerView)
    }

    /**
     * Thin full-width line with a bottom margin, added after each structured part.
     */
    fun addDividerLine() {
        val divider = View(requireContext())
        val params = LinearLayout.LayoutParams(-1, CommonUtils.applyDimensionOffset(
            0.6f, 0.5f, 1).toInt())
        params.bottomMargin =
            CommonUtils.applyDimensionOffset(20.0f, 0.5f, 1).toInt()
        divider.layoutParams = params
        divider.setBackgroundColor(getResources().getColor(R.color.color_e7e7e7, null))
        binding?.richTitleContainer?.addView(divider)
    }

    fun addOptionLabel(index: Int) {
        val labelView = TextView(requireContext())
        // Unit 2 is scaled pixels (sp).
        labelView.setTextSize(2, 16.0f)
        labelView.setTextColor(getResources().getColor(R.color.color_1d2129, null))
        // Style 1 is bold.
        labelView.setTypeface(Typeface.defaultFromStyle(1))
        // Indexes 0 to 25 become "a." to "z."; any other index falls back to its one-based number,
        // e.g. 26 gives "27.".
        labelView.setText(
            if ((index < 0 || index >= 26)) (index + 1).toString() + "." else (('a' + index).toString() + ".")
        )
        binding?.richTitleContainer?.addView(labelView)
    }

    override fun onDestroy() {
        super.onDestroy()
        timerJob?.cancel()
        timerJob = null
    }

    /**
     * correctState 1 counts as correct and any other value as incorrect. Sound and animation play
     * only under AnswerQuestionActivity, but the answered flag and the upload below happen
     * regardless.
     */
    fun playResultFeedback(questionId: Int, correctState: Int, userAnswer: String) {
        val parent = activity
        if (parent is AnswerQuestionActivity) {
            if (correctState == 1) {
                // MediaPlayer.create returns null when the sound cannot be prepared, and then
                // start and release are skipped; otherwise each player releases itself once it
                // finishes.
                val mp = MediaPlayer.create(parent, R.raw.answer_correct)
                mp?.start()
                mp?.setOnCompletionListener { it.release() }
                val imageView = (parent.requireBinding() as ActivityAnswerQuestionBinding).ivAnswerGif
                // Both animations use the same load options; only the incorrect path also
                // vibrates.
                val options = ImageLoadOptions(null, null, null, null, false, false, false, false, true, 200, 0, 0, true, null, null)
                ImageLoaders.getImageLoader(null).load(imageView, R.drawable.answer_correct, options)
            } else {
                val mp = MediaPlayer.create(parent, R.raw.answer_incorrect)
                mp?.start()
                mp?.setOnCompletionListener { it.release() }
                vibrate()
                val imageView = (parent.requireBinding() as ActivityAnswerQuestionBinding).ivAnswerGif
                val options = ImageLoadOptions(null, null, null, null, false, false, false, false, true, 200, 0, 0, true, null, null)
                ImageLoaders.getImageLoader(null).load(imageView, R.drawable.answer_incorrect, options)
            }
        }

        // Set before the upload so that Next works at once; the failure handler resets it.
        answered = true
        // The answered question opens Next, or Done on the last one.
        (parent as? AnswerQuestionActivity)?.updateNavigation(true)
        // The timer stops once the question is answered.
        timerJob?.cancel()
        timerJob = null
        // The upload runs in the lifecycle scope, so leaving the fragment cancels it.
        lifecycle.coroutineScope.launch {
            Log.d("AnswerQuestionFragment", "$questionId: $userAnswer $correctState")
            // The answer is stored (check-answer); the mistake book and stats read it back.
            runCatching { StudyDataRepository(ApiClientProvider(8), 8.toByte()).checkAnswer(questionId, userAnswer, correctState, 1) }
                .onFailure { e ->
                    // An answer that was not stored does not open Next.
                    Log.e("AnswerQuestionFragment", "checkAnswer $questionId", e)
                    answered = false
                    (activity as? AnswerQuestionActivity)?.updateNavigation(false)
                }
        }
    }

    private fun vibrate() {
        val app = requireContext().applicationContext
        // On API 31 and up the default vibrator comes from VibratorManager, and older versions ask
        // the system service directly. Either may be null, and then nothing vibrates.
        val vibrator: Vibrator? = if (Build.VERSION.SDK_INT >= 31) {
            val manager: VibratorManager? = LanguageUtils.getVibratorManager(app)
            manager?.defaultVibrator
        } else {
            app.getSystemService("vibrator") as? Vibrator
        }
        // A single 50 ms pulse; -1 is the default amplitude.
        vibrator?.vibrate(VibrationEffect.createOneShot(50L, -1))
    }

    fun updateTranslateButton() {
        // The button is shown only when the app language is Chinese or Japanese ("ja" or "jp");
        // every other language hides it and stops here.
        if (!LanguageUtils.isLanguage("zh")) {
            val language = LanguageUtils.getLanguage()
            if (!TextUtils.equals("ja", language) && !TextUtils.equals("jp", language)) {
                binding?.tvTranslate?.visibility = View.GONE
                return
            }
        }
        binding?.tvTranslate?.visibility = View.VISIBLE
        val button = binding?.tvTranslate ?: return
        // While showingEnglish the label is exam_show_english. Otherwise it is
        // dialog_translate_tip for Chinese and a fixed Japanese label for Japanese.
        button.text =
            if (showingEnglish) getString(R.string.exam_show_english) else {
                val language = LanguageUtils.getLanguage()
                if (!TextUtils.equals("ja", language) && !TextUtils.equals("jp", language))
                    getString(R.string.dialog_translate_tip) else "翻訳"
            }
    }

    fun showAnswerState(answer: String) {
        binding?.tvViewAnswer?.visibility = View.GONE
        binding?.llHowDidYouDo?.visibility = View.VISIBLE
        // Any value other than "yes", including "no", shows the not-correct icon.
        val isYes = answer == "yes"
        if (isYes) {
            binding?.ivCorrect?.visibility = View.VISIBLE
            binding?.ivNotCorrect?.visibility = View.GONE
        } else {
            binding?.ivCorrect?.visibility = View.GONE
            binding?.ivNotCorrect?.visibility = View.VISIBLE
        }
    }

    fun postDelayedCheck(
        currentAnswer: String = "",
        delayMillis: Long = 0L
    ) {
        // Without a view nothing is posted.
        val binding = this.binding ?: return
        // Taken at the time of posting: true while questionData holds no stored answer.
        val isFirstAnswer = questionData?.user_answer.isNullOrEmpty()
        // Posting through the scroll view runs ShowAnswerRunnable on the UI thread after
        // delayMillis; with the default 0 it runs after the current work on that thread, such as
        // this loadData pass.
        binding.nestedScrollView.postDelayed(
            ShowAnswerRunnable(this, binding, currentAnswer, isFirstAnswer),
            delayMillis
        )
    }

    fun submitAnswer(
        data: QuestionData,
        currentAnswer: String
    ) {
        val indexes = multipleChoiceIndexes
        // Does nothing until every multiple-choice part has an entry in selectedResults; with no
        // choice parts it always goes on.
        if (selectedResults.keys.containsAll(indexes)) {
            val subAnswers = indexes.map { selectedResults[it]!!.first }
            // Builds the stored form: letters in part order and then the self-check, e.g. A and C
            // with "yes" give "A,C,yes". With no choice parts the answer is just "yes" or "no".
            val finalAnswer = if (subAnswers.isEmpty()) currentAnswer
            else subAnswers.joinToString(",") + "," + currentAnswer
            // Correct only when currentAnswer is "yes" and every picked choice is correct; "no"
            // always sends 0.
            val isCorrect = if (currentAnswer == "yes") indexes.all { selectedResults[it]!!.second } else false
            // Shows the self-check result and posts the reveal, then playResultFeedback records
            // and uploads the answer.
            showAnswerState(currentAnswer)
            postDelayedCheck(currentAnswer = "")
            playResultFeedback(data.id, if (isCorrect) 1 else 0, finalAnswer)
        }
    }

    /**
     * Next may move on once the shown question has an answer, stored or given on this page.
     */
    fun isNextCorrect(): Boolean = answered || !questionData?.user_answer.isNullOrEmpty()

    /**
     * Tells the user to answer the shown question before moving on.
     */
    fun showWarning() {
        SToast.showShort("请先完成本题作答～")
    }

    companion object {
        // Splits a stored answer into one capital letter per multiple-choice part; null when it doesn't fit
        fun parseUserAnswer(count: Int, userAnswer: String?): List<String>? {
            // A bare "yes" or "no", an empty or null answer, or a count of 0 or less gives null.
            if (userAnswer != null && userAnswer.isNotEmpty() && count > 0 && userAnswer != "yes" && userAnswer != "no") {
                var answers: List<String> = userAnswer.split(",").map { it.trim() }.filter { it.isNotEmpty() }
                // A trailing yes/no token is dropped, e.g. "A, B ,no" with count 2 becomes [A, B].
                // A compact answer is a single token whose whole string has exactly count
                // capitals, e.g. "AC" with count 2 gives [A, C].
                val last = answers.lastOrNull()
                if (last == "yes" || last == "no") {
                    answers = answers.dropLast(1)
                } else if (answers.size == 1 && userAnswer.length == count && userAnswer.all { it in 'A'..'Z' }) {
                    return userAnswer.map { it.toString() }
                }
                // Otherwise the number of tokens must equal count and each token must be a single
                // capital letter; "A,C" with count 3, or "AC,yes" with count 2, gives null.
                if (answers.size == count) {
                    return if (answers.all { it.length == 1 && it[0] in 'A'..'Z' }) answers else null
                }
            }
            return null
        }
    }
}
