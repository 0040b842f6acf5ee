package unnamed

import com.renvenia.base_library.widget.loadinglayout.LoadingLayout
import com.renvenia.tac.model.bean.exam.ExamData
import com.renvenia.tac.model.bean.fans.FansComment
import com.renvenia.tac.model.bean.study.QuestionData
import com.renvenia.tac.model.bean.study.SystemSubjectsResponse
import com.renvenia.tac.ui.exam.activity.DoExamImplComboActivity
import com.renvenia.tac.ui.exam.activity.DoExamImplInstitutionActivity
import com.renvenia.tac.ui.exam.activity.DoExamImplStandardActivity
import com.renvenia.tac.ui.student.ui.activity.QuestionDetailV2Activity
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
     * Leaves input null, for kinds that only use target.
     */
    constructor(target: Any?, kind: Byte) : this(null, target, kind)

    /**
     * Kind 0 returns the result of the exclusive update. Every other kind returns Unit.
     */
    override suspend fun invoke(receiver: Any?): Any? {
        when (kind.toInt()) {
            0 -> {
                val loadParams = target as UpdateRequest
                val examPaperLoader = input as PersistentStore
                return when (val currentState = examPaperLoader.stateCache.current()) {
                    is UnknownState -> error("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
                    is ClosedState, is FailedState -> {
                        // Only the state this update last saw may be retried by reloading first.
                        if (currentState !== loadParams.lastState) {
                            // A failure other than the one this update last saw is rethrown as is,
                            // not retried.
                            val failed = currentState as FailedState
                            throw failed.exception
                        } else {
                            // The store is reloaded before the update runs, so the transform never
                            // runs against the failed state.
                            examPaperLoader.reload()
                            examPaperLoader.coordinator().runExclusive(
                                StoreUpdateBlock(
                                    examPaperLoader,
                                    loadParams.context,
                                    loadParams.transform,
                                    null
                                )
                            )
                        }
                    }
                    is ClosedToken -> throw currentState.exception
                    is ReadyState -> {
                        // Updates go through the coordinator's exclusive section, so two updates
                        // on the same store never run their transforms at once.
                        examPaperLoader.coordinator().runExclusive(
                            StoreUpdateBlock(
                                examPaperLoader,
                                loadParams.context,
                                loadParams.transform,
                                null
                            )
                        )
                    }
                }
            }
            1 -> {
                val instance = target as DoExamImplComboActivity
                val tag = instance.logTag
                try {
                    val downloadState = instance.downloadManager.queryState(instance.paperId)
                    // The exam loads only from a downloaded paper. Nothing is fetched when the
                    // paper is missing.
                    if (!downloadState.isDownloaded) {
                        Logger3.e(tag, "combo paper ${instance.paperId} not downloaded")
                        val loadingLayout = (instance.binding as ActivityDoExamBinding).loadingLayout
                        LoadingLayout.showError(loadingLayout)
                        return Unit
                    } else {
                        val context = Dispatchers.IO
                        val loaded5 =
                            withContext(context, ComboLoadBlock(instance, null, 1))
                        // A null detail stops the load before anything is written to the activity.
                        if (loaded5 == null) {
                            Logger3.e(tag, "load combo exam detail failed")
                            val loadingLayout2 = (instance.binding as ActivityDoExamBinding).loadingLayout
                            LoadingLayout.showError(loadingLayout2)
                            return Unit
                        } else {
                            // The detail is stored before the question load is started.
                            instance.comboDetail = loaded5
                            val context2 = Dispatchers.IO
                            val loaded6 =
                                withContext(context2, ComboLoadBlock(instance, null, 2))
                            instance.examData =
                                ExamData(instance.paperId, DoExamImplComboActivity.toPaperDetail(loaded5), questions = loaded6)
                            val context4 = Dispatchers.IO
                            // Block kind 0 runs only once examData holds both the detail and the
                            // questions, and onExamLoaded is called last.
                            withContext(context4, ComboLoadBlock(instance, null, 0))
                            instance.onExamLoaded()
                        }
                    }
                } catch (e: Exception) {
                    Logger3.e(tag, "loadExamData failed: ${e.message}")
                    val loadingLayout3 = (instance.binding as ActivityDoExamBinding).loadingLayout
                    LoadingLayout.showError(loadingLayout3)
                }
            }
            2 -> {
                val instance = target as DoExamImplInstitutionActivity
                val tag = instance.logTag
                try {
                    val downloadState = instance.downloadManager.queryState(instance.paperId)
                    if (!downloadState.isDownloaded) {
                        Logger3.e(tag, "combo paper ${instance.paperId} not downloaded")
                        val loadingLayout = (instance.binding as ActivityDoExamBinding).loadingLayout
                        LoadingLayout.showError(loadingLayout)
                        return Unit
                    } else {
                        val context = Dispatchers.IO
                        val loaded8 =
                            withContext(context, InstitutionLoadBlock(instance, null, 1))
                        if (loaded8 == null) {
                            Logger3.e(tag, "load combo exam detail failed")
                            val loadingLayout2 = (instance.binding as ActivityDoExamBinding).loadingLayout
                            LoadingLayout.showError(loadingLayout2)
                            return Unit
                        } else {
                            instance.comboDetail = loaded8
                            val context2 = Dispatchers.IO
                            val loaded9 = withContext(
                                context2,
                                InstitutionLoadBlock(instance, null, 2)
                            )
                            instance.examData =
                                ExamData(instance.paperId, DoExamImplInstitutionActivity.toPaperDetail(loaded8), questions = loaded9)
                            // Answers are cleared after the new examData is set and before block
                            // kind 0 and updateStatus run.
                            instance.answerCache.clear()
                            val context3 = Dispatchers.IO
                            withContext(context3, InstitutionLoadBlock(instance, null, 0))
                            // The status is refreshed only after block kind 0 has finished, right
                            // before onExamLoaded.
                            instance.updateStatus(false)
                            instance.onExamLoaded()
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
                    val downloadState = instance.downloadManager.queryState(instance.paperId)
                    if (!downloadState.isDownloaded) {
                        Logger3.e(tag, "paper ${instance.paperId} not downloaded")
                        val loadingLayout = (instance.binding as ActivityDoExamBinding).loadingLayout
                        LoadingLayout.showError(loadingLayout)
                        return Unit
                    } else {
                        val context = Dispatchers.IO
                        val loaded = withContext(context, StandardLoadBlock(instance, null, 1))
                        if (loaded == null) {
                            Logger3.e(tag, "load exam detail failed")
                            val loadingLayout2 = (instance.binding as ActivityDoExamBinding).loadingLayout
                            LoadingLayout.showError(loadingLayout2)
                            return Unit
                        } else {
                            val context2 = Dispatchers.IO
                            val loaded2 = withContext(context2, StandardLoadBlock(instance, null, 2))
                            // Unlike the combo and institution paths, the loaded detail goes into
                            // ExamData directly, with no conversion.
                            instance.examData = ExamData(instance.paperId, loaded, questions = loaded2)
                            val context3 = Dispatchers.IO
                            withContext(context3, StandardLoadBlock(instance, null, 0))
                            instance.onExamLoaded()
                        }
                    }
                } catch (e: Exception) {
                    Logger3.e(tag, "loadExamData failed: ${e.message}")
                    val loadingLayout3 = (instance.binding as ActivityDoExamBinding).loadingLayout
                    LoadingLayout.showError(loadingLayout3)
                }
            }
            4 -> {
                val star = (input as QuestionData).star
                val questionDetailV2Activity = target as QuestionDetailV2Activity
                // A null star counts the same as any value other than 1, so only star == 1 takes
                // the second branch.
                if (star == null || star != 1) {
                    val studyCenterViewModel = questionDetailV2Activity.studyCenterViewModel
                    val starFlow =
                        flow(
                            QuestionStarFlowBlock(
                                studyCenterViewModel,
                                (input as QuestionData).id,
                                null,
                                5
                            )
                        ).onStart(StartHandler(questionDetailV2Activity, null, 2))
                            .catch(CatchErrorBlock(questionDetailV2Activity, null, 2))
                    // The flow, start handler, error handler and collector each get the kind for
                    // this branch. Errors are handled by catch, so collect ends normally.
                    starFlow.collect(StarCollector(questionDetailV2Activity, input as QuestionData, 1))
                } else {
                    val studyCenterViewModel = questionDetailV2Activity.studyCenterViewModel
                    val starFlow =
                        flow(
                            QuestionStarFlowBlock(
                                studyCenterViewModel,
                                (input as QuestionData).id,
                                null,
                                6
                            )
                        ).onStart(StartHandler(questionDetailV2Activity, null, 1))
                            .catch(CatchErrorBlock(questionDetailV2Activity, null, 1))
                    starFlow.collect(StarCollector(questionDetailV2Activity, input as QuestionData, 0))
                }
                return Unit
            }
            5 -> {
                // Without a bitmap nothing is written or sent.
                val bitmapResult = (input as ShareAlertDialogFragment).captureBitmap()
                if (bitmapResult == null) {
                    return Unit
                } else {
                    val context = Dispatchers.IO
                    // The bitmap is handled on the IO dispatcher. Only the resulting path crosses
                    // to the main thread for sending.
                    val path = withContext(context, WithContextLambda(input as ShareAlertDialogFragment, bitmapResult, null, 6))
                    val context2 = Dispatchers.Main
                    withContext(context2,
                        FansCommentSender(
                            path, (target as FansComment), (input as ShareAlertDialogFragment),
                            null
                        ))
                }
            }
            6 -> {
                val holder = target as ChannelHolder
                // Callers must set pending above zero before this runs. The loop only exits when
                // the decrement reaches exactly zero, so starting at zero would never stop on that
                // test.
                check((holder.pending.value as AtomicInteger).get() > 0)
                while (true) {
                    // Checked before every receive, so cancelling the scope ends the loop between
                    // elements and not in the middle of a handler call.
                    holder.scope.ensureActive()
                    holder.handler.invoke(holder.channel.receive())
                    // One element is handled per count. With pending at 3, exactly three received
                    // values go to the handler before the loop breaks.
                    if ((holder.pending.value as AtomicInteger).decrementAndGet() == 0) break
                }
            }
            else -> {
                val instance = target as StudyCenterViewModel
                @Suppress("UNCHECKED_CAST")
                val collector = receiver as FlowCollector<SystemSubjectsResponse>
                val cacheEntry = StudyCenterViewModel.subjectCache
                // The cached subjects are only valid on the day they were fetched.
                val cachedData =
                    if (cacheEntry != null) {
                        // The date comes from the device's default time zone. An entry fetched at
                        // 23:59 is dropped and fetched again by a call at 00:01.
                        if (cacheEntry.date == LocalDate.now()) {
                            cacheEntry.response
                        } else {
                            // A stale entry is cleared here, so a failing fetch below leaves no
                            // cache and the next call tries the network again.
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
                        (instance.dataSource.api as StudyDataRepository).fetchSystemSubjects()
                    // The cache lives on the companion, so every view model instance shares it. It
                    // is written only after the fetch returns; if the fetch throws, the exception
                    // reaches the flow with the cache left empty.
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
}
