/*
 * Runs one of several suspend jobs picked by the kind byte. The jobs are: applying an update to a
 * cached store, loading a downloaded exam paper for one of three exam screens, starring or
 * unstarring a question, saving and sending a share image, draining a channel of messages, and
 * emitting subject data from a one-day cache. Each branch casts input, target or receiver to the
 * type its job needs, so passing objects that don't fit the kind fails at the cast. The three exam
 * branches follow one order: check the download, read the detail and image index on the IO
 * dispatcher, set examData, read the saved answers, and only then touch the screen.
 */
package unnamed

import androidx.lifecycle.ViewModelProvider
import com.renvenia.base_library.widget.loadinglayout.LoadingLayout
import com.renvenia.tac.R
import com.renvenia.tac.model.bean.exam.ExamData
import com.renvenia.tac.model.bean.exam.ExamPaperDetailBean
import com.renvenia.tac.model.bean.fans.FansComment
import com.renvenia.tac.model.bean.study.QuestionData
import com.renvenia.tac.model.bean.study.SystemSubjectsResponse
import com.renvenia.tac.ui.exam.activity.DoExamImplComboActivity
import com.renvenia.tac.ui.exam.activity.DoExamImplInstitutionActivity
import com.renvenia.tac.ui.exam.activity.DoExamImplStandardActivity
import com.renvenia.tac.ui.student.ui.activity.QuestionDetailV2Activity
import android.graphics.Bitmap
import java.io.File
import java.io.FileOutputStream
import java.time.LocalDate
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.withContext

/**
 * Suspend block whose body is chosen by [kind]; [input] and [target] carry the objects the
 * chosen body works on, and the receiver passed to [invoke] is the flow collector for the
 * subject cache body.
 */
class LoadExamCoroutine(
    val input: Any?,
    val target: Any?,
    val kind: Byte
) : suspend (Any?) -> Any? {

    /**
     * Used by the jobs that read only target; input stays null, so this constructor can't serve
     * kinds 0, 4 or 5, whose casts of input fail on null.
     */
    constructor(target: Any?, kind: Byte) : this(null, target, kind)

    /**
     * Only the branch for kinds outside 0 to 6 uses receiver, and negative bytes also land there.
     * Kind 0 returns whatever the update's ack yields; every other path returns Unit, either
     * directly or by falling through to the end.
     */
    override suspend fun invoke(receiver: Any?): Any? {
        when (kind.toInt()) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val loadParams = target as UpdateMessage<Any?>
                @Suppress("UNCHECKED_CAST")
                val examPaperLoader = input as CachedDataStore<Any?>
                // The state is read once, before the update is queued. An uninitialized state
                // raises an error, and a closed state rethrows its stored cause, or an
                // IllegalStateException when there is none.
                return when (val currentState = examPaperLoader.cache.current()) {
                    is UninitializedState -> error("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
                    is ReadFailureState -> {
                        // The store is reloaded before the update runs, so the transform never
                        // runs against the failed state; a failure of the reload is rethrown as is.
                        examPaperLoader.readState(true)
                        // Updates go through the store's exclusive section, so two updates on the
                        // same store never run their transforms at once.
                        examPaperLoader.syncStates(loadParams)
                        // The branch suspends until the ack completes, and that completed value
                        // becomes the result of invoke.
                        loadParams.ack.await()
                    }
                    is ClosedState -> throw (currentState.cause ?: IllegalStateException("DataStore is closed"))
                    is DataState -> {
                        // A store that already holds data needs no reload, so the update is queued
                        // straight away.
                        examPaperLoader.syncStates(loadParams)
                        loadParams.ack.await()
                    }
                }
            }
            1 -> {
                val instance = target as DoExamImplComboActivity
                val tag = instance.logTag
                try {
                    // An incomplete download shows the error view and returns before paperDetail
                    // or examData are changed.
                    val downloadState = instance.jobHolder.checkLocalExamDataComplete(instance.paperId)
                    if (!downloadState.isComplete) {
                        Logger3.e(tag, "combo paper ${instance.paperId} not downloaded")
                        val loadingLayout = (instance.binding as ActivityDoExamBinding).loadingLayout
                        LoadingLayout.showError(loadingLayout)
                        return Unit
                    } else {
                        val context = Dispatchers.IO
                        val loaded5 =
                            withContext(context) { instance.jobHolder.getLocalExamDetail(instance.paperId) }
                        // A null detail from local storage gets the same error view and early
                        // return as a missing download.
                        if (loaded5 == null) {
                            Logger3.e(tag, "load combo exam detail failed")
                            val loadingLayout2 = (instance.binding as ActivityDoExamBinding).loadingLayout
                            LoadingLayout.showError(loadingLayout2)
                            return Unit
                        } else {
                            // paperDetail keeps the raw detail, while examData below receives the
                            // converted detail together with the image index.
                            instance.paperDetail = loaded5
                            val context2 = Dispatchers.IO
                            val loaded6 =
                                withContext(context2) { instance.jobHolder.getImageIndex(instance.paperId) }
                            instance.examData =
                                ExamData(instance.paperId, DoExamImplComboActivity.convertComboPaperDetail(loaded5), imageIndex = loaded6)
                            val context4 = Dispatchers.IO
                            // The saved answers are read only once examData holds both the detail
                            // and the image index, and the auto-submit check runs last.
                            withContext(context4) { instance.loadAnswers() }
                            // Unlike the other two exam branches, this one ends with the
                            // auto-submit check rather than a call to renderExam.
                            instance.checkAutoSubmit()
                        }
                    }
                } catch (e: Exception) {
                    // Any Exception from the check, the IO reads or the conversion is logged with
                    // its message and turns into the error view. CancellationException is also an
                    // Exception, so a cancelled load takes this path too.
                    Logger3.e(tag, "loadExamData failed: ${e.message}")
                    val loadingLayout3 = (instance.binding as ActivityDoExamBinding).loadingLayout
                    LoadingLayout.showError(loadingLayout3)
                }
            }
            2 -> {
                // The steps are the same as in the combo branch, except that the detail goes
                // through the institution converter and the old answers are cleared before new
                // ones are read.
                val instance = target as DoExamImplInstitutionActivity
                val tag = instance.logTag
                try {
                    val downloadState = instance.jobHolder.checkLocalExamDataComplete(instance.paperId)
                    if (!downloadState.isComplete) {
                        Logger3.e(tag, "combo paper ${instance.paperId} not downloaded")
                        val loadingLayout = (instance.binding as ActivityDoExamBinding).loadingLayout
                        LoadingLayout.showError(loadingLayout)
                        return Unit
                    } else {
                        val context = Dispatchers.IO
                        val loaded8 =
                            withContext(context) { instance.jobHolder.getLocalExamDetail(instance.paperId) }
                        if (loaded8 == null) {
                            Logger3.e(tag, "load combo exam detail failed")
                            val loadingLayout2 = (instance.binding as ActivityDoExamBinding).loadingLayout
                            LoadingLayout.showError(loadingLayout2)
                            return Unit
                        } else {
                            instance.paperDetail = loaded8
                            val context2 = Dispatchers.IO
                            val loaded9 = withContext(
                                context2,
                            ) { instance.jobHolder.getImageIndex(instance.paperId) }
                            instance.examData =
                                ExamData(instance.paperId, DoExamImplInstitutionActivity.convertInstitutionPaperDetail(loaded8), imageIndex = loaded9)
                            // Answers are cleared after the new examData is set and before the
                            // saved answers are read and the paper is shown.
                            instance.answers.clear()
                            val context3 = Dispatchers.IO
                            withContext(context3) { instance.loadAnswers() }
                            // The paper is shown only after the answers have been read.
                            instance.renderExam(false)
                        }
                    }
                } catch (e: Exception) {
                    Logger3.e(tag, "loadExamData failed: ${e.message}")
                    val loadingLayout3 = (instance.binding as ActivityDoExamBinding).loadingLayout
                    LoadingLayout.showError(loadingLayout3)
                }
            }
            3 -> {
                val instance = target as DoExamImplStandardActivity
                val tag = instance.logTag
                try {
                    // This branch checks with checkLocalDataComplete, while the combo and
                    // institution branches use checkLocalExamDataComplete.
                    val downloadState = instance.jobHolder.checkLocalDataComplete(instance.paperId)
                    if (!downloadState.isComplete) {
                        Logger3.e(tag, "paper ${instance.paperId} not downloaded")
                        val loadingLayout = (instance.binding as ActivityDoExamBinding).loadingLayout
                        LoadingLayout.showError(loadingLayout)
                        return Unit
                    } else {
                        val context = Dispatchers.IO
                        // runCatching also turns a parse failure into null, so a malformed file
                        // takes the error view below instead of reaching the catch block.
                        val loaded = withContext(context) {
                            // The downloaded paper_detail.json of the paper, or null when it can't be read.
                            runCatching {
                                JsonUtils.gson.fromJson(
                                    FileUtils.readText(File(instance.jobHolder.getExamDataDir(instance.paperId), "paper_detail.json")),
                                    ExamPaperDetailBean::class.java,
                                )
                            }.getOrNull()
                        }
                        if (loaded == null) {
                            Logger3.e(tag, "load exam detail failed")
                            val loadingLayout2 = (instance.binding as ActivityDoExamBinding).loadingLayout
                            LoadingLayout.showError(loadingLayout2)
                            return Unit
                        } else {
                            val context2 = Dispatchers.IO
                            // The image index comes from readImageIndex here. This branch sets no
                            // paperDetail and clears no answers before loading them.
                            val loaded2 = withContext(context2) { instance.jobHolder.readImageIndex(instance.paperId) }
                            instance.examData = ExamData(instance.paperId, loaded, imageIndex = loaded2)
                            val context3 = Dispatchers.IO
                            withContext(context3) { instance.loadAnswers() }
                            instance.renderExam(true)
                        }
                    }
                } catch (e: Exception) {
                    Logger3.e(tag, "loadExamData failed: ${e.message}")
                    val loadingLayout3 = (instance.binding as ActivityDoExamBinding).loadingLayout
                    LoadingLayout.showError(loadingLayout3)
                }
            }
            4 -> {
                // Only a star of exactly 1 counts as starred. Null or any other value takes the
                // star path, so the question is starred.
                val star = (input as QuestionData).star
                val questionDetailV2Activity = target as QuestionDetailV2Activity
                if (star == null || star != 1) {
                    // The view model is scoped to the activity, so repeated taps get the same
                    // instance back.
                    val studyCenterViewModel = ViewModelProvider(questionDetailV2Activity)[StudyCenterViewModel::class.java]
                    // The star request is built with block kind 5 and start/catch kind 2; the
                    // unstar path below uses 6 and 1 instead.
                    val starFlow =
                        flow(
                            QuestionStarFlowBlock(
                                studyCenterViewModel,
                                (input as QuestionData).id,
                                null,
                                5
                            )
                        ).onStart(OnStartBlock(questionDetailV2Activity, null, 2))
                            .catch(CatchBlock(questionDetailV2Activity, null, 2))
                    // showStar runs once for each value the request emits, so the question and
                    // icon change only after a result arrives. A failure handled by catch emits
                    // nothing and leaves the star unchanged.
                    starFlow.collect { showStar(questionDetailV2Activity, input as QuestionData, 1) }
                } else {
                    val studyCenterViewModel = ViewModelProvider(questionDetailV2Activity)[StudyCenterViewModel::class.java]
                    val starFlow =
                        flow(
                            QuestionStarFlowBlock(
                                studyCenterViewModel,
                                (input as QuestionData).id,
                                null,
                                6
                            )
                        ).onStart(OnStartBlock(questionDetailV2Activity, null, 1))
                            .catch(CatchBlock(questionDetailV2Activity, null, 1))
                    // This mirrors the star path: each emitted value sets the question and icon to
                    // unstarred (0).
                    starFlow.collect { showStar(questionDetailV2Activity, input as QuestionData, 0) }
                }
                return Unit
            }
            5 -> {
                // With no bitmap, the job ends without writing a file or sending anything.
                val bitmapResult = (input as ShareAlertDialogFragment).resolveShareBitmap()
                if (bitmapResult == null) {
                    return Unit
                } else {
                    val context = Dispatchers.IO
                    val path = withContext(context) {
                        // The bitmap is written as a JPEG into the cache; the image message sends
                        // that file.
                        val file = File((input as ShareAlertDialogFragment).requireContext().cacheDir, "share_" + System.currentTimeMillis() + ".jpg")
                        // The image is written as a JPEG at quality 90, and use closes the stream
                        // even when compress throws.
                        FileOutputStream(file).use { bitmapResult.compress(Bitmap.CompressFormat.JPEG, 90, it) }
                        file.absolutePath
                    }
                    // The file is written on IO first, and sending then moves to the main
                    // dispatcher. The sender gets the saved path, the comment from target, the
                    // dialog and this block's CoroutineScope.
                    val context2 = Dispatchers.Main
                    withContext(context2) {
                        FansCommentSender(
                            path, (target as FansComment), (input as ShareAlertDialogFragment),
                        ).invoke(this)
                    }
                }
            }
            6 -> {
                // holder.lock is an AtomicInteger counting the messages still to handle; check
                // throws IllegalStateException unless that count is above 0.
                val holder = target as ChannelHolder
                check((holder.lock as AtomicInteger).get() > 0)
                while (true) {
                    // Cancellation of the holder's scope is checked before each receive, so a
                    // cancelled scope stops the loop between messages.
                    holder.scope.ensureActive()
                    holder.store.invoke(holder.channel.receive())
                    // The loop stops only when a decrement reaches 0. For example, a count of 2
                    // handles two messages (2 to 1, then 1 to 0). If other callers raise the count
                    // meanwhile, the same loop handles their messages too.
                    if ((holder.lock as AtomicInteger).decrementAndGet() == 0) break
                }
            }
            else -> {
                val instance = target as StudyCenterViewModel
                @Suppress("UNCHECKED_CAST")
                val collector = receiver as FlowCollector<SystemSubjectsResponse>
                // subjectCache lives on StudyCenterViewModel and holds the last response with the
                // date it was stored. Every collector reads and writes it.
                val cacheEntry = StudyCenterViewModel.subjectCache
                // The cached subjects are only valid on the day they were fetched.
                val cachedData =
                    if (cacheEntry != null) {
                        // The check uses LocalDate.now() in the default time zone. An entry saved
                        // one day is cleared on the next day's first call, which then fetches
                        // again.
                        if (cacheEntry.date == LocalDate.now()) {
                            cacheEntry.response
                        } else {
                            StudyCenterViewModel.subjectCache = null
                            null
                        }
                    } else {
                        null
                    }
                if (cachedData != null) {
                    Logger3.i("StudyCenterViewModel", "getSubjectForCombo hit cache")
                    collector.emit(cachedData)
                    return Unit
                } else {
                    val refreshedData =
                        instance.getSubjectList().getOrThrow()
                    StudyCenterViewModel.subjectCache =
                        SubjectCacheEntry(refreshedData, LocalDate.now())
                    Logger3.i("StudyCenterViewModel", "getSubjectForCombo refresh cache")
                    collector.emit(refreshedData)
                    return Unit
                }
            }
        }
        return Unit
    }

    /**
     * After a star (1) or unstar (0) went through: hides the loading dialog, keeps the new state
     * on the question (sent back to the caller on finish) and shows the matching star icon.
     */
    private fun showStar(activity: QuestionDetailV2Activity, question: QuestionData, star: Int) {
        activity.hideLoading()
        question.star = star
        // The icon always follows the value just stored on the question, so the two stay in step.
        activity.binding.ivStart.setImageResource(
            if (star == 1) R.mipmap.icon_study_start else R.mipmap.icon_study_un_start
        )
    }
}
