/*
 * Runs one of a set of unrelated coroutine tasks, picked by the byte case index given at
 * construction. The tasks include request flows for screens, forwarding a flow or channel into
 * another collector, queueing a message to a store and awaiting its reply, refreshing exam
 * fragments, chat and institution requests, and loading a greetings asset. The constructors only
 * fill the receiver slot, the two argument slots and the index, and invoke casts those slots to
 * whatever its case expects. A slot filled with the wrong type for the index therefore fails with
 * a cast exception only when invoke runs.
 */
package unnamed

import android.content.Context
import com.renvenia.tac.config.StudentGreetings.GreetingsConfig
import com.renvenia.tac.model.bean.exam.ComboTestListData
import com.renvenia.tac.model.bean.exam.ExamPapersV2Bean
import com.renvenia.tac.ui.exam.activity.ExamAllPastPapersActivity
import com.renvenia.tac.ui.institution.activity.AddAdminActivity
import com.hyphenate.chat.EMMessage
import java.io.BufferedReader
import java.io.InputStreamReader
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ClosedSendChannelException
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

/**
 * The receiver, firstArg and secondArg slots have no fixed meaning; each case reads only the slots
 * it needs and casts them on use.
 */
class MultiTaskSuspendLambda(
    val receiver: Any?,
    val firstArg: Any?,
    val secondArg: Any?,
    private val caseIndex: Byte
) {

    /**
     * Leaves receiver null, so it suits only cases that never cast receiver; case 6 uses it to
     * build its index-5 instance.
     */
    constructor(firstArg: Any?, secondArg: Any?, caseIndex: Byte) : this(null, firstArg, secondArg, caseIndex)

    /**
     * Puts the fragment in secondArg, the slot that cases 7 and 14 read their fragment from;
     * receiver and firstArg stay null.
     */
    constructor(fragment: BaseBindingFragment<*>, caseIndex: Byte) : this(null, null, fragment, caseIndex)

    /**
     * Fixes the index at 1, so invoke collects this flow into the collector passed as input,
     * through the handler.
     */
    constructor(flow: Flow<*>, handler: ld) : this(null, flow, handler, 1)

    // Cases 1, 2, 4, 5, 6, 13 and 15 take their receiver from the input; the others use captured values.
    @Suppress("UNCHECKED_CAST")
    suspend operator fun invoke(input: Any?): Any? {
        // Any index outside 0 to 15, including a negative byte, falls through to the greetings
        // loader in the else branch.
        return when (caseIndex.toInt()) {
            0 -> {
                val c = receiver as AddAdminActivity
                val viewModel = c.institutionViewModel
                // collect suspends until the request flow completes, and onStart runs before
                // RequestBlock emits. catch only sees exceptions from upstream, so an exception
                // thrown inside ResultCollector still propagates to the caller.
                flow(
                    RequestBlock(viewModel, firstArg as String, secondArg as String, c.countryCode, null, 1)
                            as suspend FlowCollector<Any?>.() -> Unit
                )
                    .onStart(StartBlock(c, null, 0) as suspend FlowCollector<Any?>.() -> Unit)
                    .catch(CatchBlock(c, null, 0) as suspend FlowCollector<Any?>.(Throwable) -> Unit)
                    .collect(ResultCollector(c, 0))
                Unit
            }

            1 -> {
                val collector = input as FlowCollector<Any?>
                (firstArg as Flow<Any?>)
                    .collect(ForwardingCollector(collector, secondArg as ld, 0))
                Unit
            }

            2 -> {
                val scope = input as CoroutineScope
                val store = firstArg as y00
                val deferred = CompletableDeferred<Any?>()
                // A jz state is rewrapped with jf1 from its a field before it goes into the
                // message; any other state is passed as it is.
                val state = store.g.A()
                val currentState: td2 = if (state is jz) jf1(state.a) else state
                val message = ea1(
                    secondArg as suspend (Any?) -> Any?,
                    deferred,
                    currentState,
                    scope.coroutineContext
                )
                val actor = store.k
                // trySend never suspends; a closed channel rethrows its close cause, or a
                // ClosedSendChannelException if none, and check throws IllegalStateException on
                // any other failed send.
                val sendResult = actor.c.trySend(message)
                if (sendResult.isClosed) {
                    throw sendResult.exceptionOrNull() ?: ClosedSendChannelException("Channel was closed normally")
                }
                check(sendResult.isSuccess)
                // Only the first pending message starts the consumer
                if ((actor.d.b as AtomicInteger).getAndIncrement() == 0) {
                    actor.a.launch(block = n00(actor, null, 6) as suspend CoroutineScope.() -> Unit)
                }
                // The result of this case is whatever completes the deferred; if it is completed
                // exceptionally, await rethrows that exception here.
                deferred.await()
            }

            3 -> {
                val c = receiver as ExamAllPastPapersActivity
                val viewModel = c.examCenterViewModel
                flow(
                    PastPapersRequestBlock(viewModel, c.moduleId, firstArg as String, secondArg as String, null)
                            as suspend FlowCollector<Any?>.() -> Unit
                )
                    .onStart(PapersStartBlock(c, null, 0) as suspend FlowCollector<Any?>.() -> Unit)
                    .catch(CatchBlock(c, null, 6) as suspend FlowCollector<Any?>.(Throwable) -> Unit)
                    .collect(PapersCollector(c, 0))
                Unit
            }

            4 -> {
                val collector = input as FlowCollector<Any?>
                val accumulator = pz1(0)
                // The holder is seeded before collection starts, so the cs collector sees this
                // initial value on the first element.
                accumulator.a = t03.a_4
                (firstArg as Flow<Any?>)
                    .collect(cs(accumulator, secondArg as sk1, collector, 1))
                Unit
            }

            5 -> {
                val transform = firstArg as suspend ResultCollector.(Any?) -> Unit
                // secondArg becomes the receiver of the transform and the flow value arrives as
                // input.
                transform.invoke(secondArg as ResultCollector, input)
                Unit
            }

            6 -> {
                val collector = ResultCollector(input as za2)
                val action = MultiTaskSuspendLambda(secondArg, collector, 5)
                (firstArg as Flow<Any?>)
                    .collectLatest { action(it) }
                Unit
            }

            7 -> {
                // The loading view is shown before the request, and every outcome below replaces
                // it with content or error.
                val e = secondArg as StudentExamFragment
                (e.binding as StudentExamBinding?)?.loadingLayout?.showLoading()
                try {
                    val myPapers = pz1(0)
                    val pastPapers = pz1(0)
                    // coroutineScope returns only after every child launched by RequestBlock
                    // finishes, and rethrows a child's failure, which lands in the catch.
                    coroutineScope(
                        RequestBlock(myPapers, pastPapers, e, null, 0) as suspend CoroutineScope.() -> Unit
                    )
                    AppLog.info(
                        "StudentFragment3ExamSubV2",
                        "get my papers success. size: " + (myPapers.a as ComboTestListData).pagination.total
                    )
                    AppLog.info("StudentFragment3ExamSubV2", "past papers: " + pastPapers.a)
                    // A null or mistyped holder value makes these casts throw, which also ends in
                    // the error view.
                    e.setMyPapers(myPapers.a as ComboTestListData)
                    e.setPastPapers(pastPapers.a as ExamPapersV2Bean)
                    (e.binding as StudentExamBinding?)?.loadingLayout?.showContent()
                } catch (ex: Exception) {
                    ErrorLog.log("Failed to refresh exam data: ", ex.message, "StudentFragment3ExamSubV2")
                    (e.binding as StudentExamBinding?)?.loadingLayout?.showError()
                }
                Unit
            }

            8 -> {
                val c = receiver as UserModelPage
                val userModel = c.userModel
                flow(
                    UserRequestBlock(userModel, firstArg as String?, secondArg as String?, null, 1)
                            as suspend FlowCollector<Any?>.() -> Unit
                )
                    .onStart(StartBlock(c, null, 17) as suspend FlowCollector<Any?>.() -> Unit)
                    .catch(CatchBlock(c, null, 9) as suspend FlowCollector<Any?>.(Throwable) -> Unit)
                    .collect(ResultCollector(c, 26))
                Unit
            }

            9 -> {
                // Without a signed-in account, user or user id, the case returns at once and no
                // request is made.
                val account = UserSession.account ?: return Unit
                val user = account.user ?: return Unit
                val userId = user.user_id ?: return Unit
                val page = receiver as StudyCenterPage
                val viewModel = page.studyCenterViewModel
                // The holder passed in firstArg must already contain a String in its a field.
                val value = (firstArg as pz1).a as String
                flow(
                    StudyCenterRequestBlock(viewModel, userId, value, null, 0)
                            as suspend FlowCollector<Any?>.() -> Unit
                )
                    .catch(CatchFallbackBlock(3, null, 11) as suspend FlowCollector<Any?>.(Throwable) -> Unit)
                    .collect(ForwardingCollector(secondArg as List<*>, page, 1))
                Unit
            }

            10 -> {
                val callback = secondArg as (String) -> Unit
                try {
                    val repository = (receiver as ChatNavigator).chatRepository as Repository
                    val result = repository.checkBlackout(firstArg as String?)
                    callback(result as String)
                } catch (e: Exception) {
                    // On failure the callback gets an empty string instead of a result.
                    AppLog.warn("ImNavigator", "checkBlackout onFailure: " + e.message)
                    callback("")
                }
                Unit
            }

            11 -> {
                val callback = secondArg as (Boolean) -> Unit
                try {
                    val repository = (receiver as ChatNavigator).chatRepository as Repository
                    val message = firstArg as EMMessage?
                    val content = message?.body.toString()
                    val client = ((repository.dataSource as ChatDataSource).service as Repository).client()
                    client.request(
                        "/api/v1/common/review_content",
                        mapOf("content" to content),
                        ResponseConverter,
                        true,
                        HttpMethod.POST
                    )
                    // The callback reports true only if the request returned without throwing;
                    // otherwise a toast shows the message and it reports false.
                    callback(true)
                } catch (e: Exception) {
                    AppLog.warn("ImNavigator", "onContentReview onFailure: " + e.message)
                    ToastHelper.show(0, e.message ?: "")
                    callback(false)
                }
                Unit
            }

            12 -> {
                try {
                    val repository = (receiver as ChatNavigator).institutionRepository as Repository
                    val client = ((repository.dataSource as InstitutionDataSource).service as Repository).client()
                    val response = client.request(
                        "/api/v1/institution/consult",
                        mapOf("user_id" to firstArg as String?),
                        ResponseConverter,
                        true,
                        HttpMethod.POST
                    ) as String?
                    AppLog.info("ImNavigator", "onInstitutionConsult onSuccessful: $response")
                    runBlocking(
                        block = LaunchBlock(25, null, secondArg as String?, true) as suspend CoroutineScope.() -> Unit
                    )
                } catch (e: Exception) {
                    // Failures are only logged; the caller gets no signal.
                    ErrorLog.log("onInstitutionConsult onFailure: ", e.message, "ImNavigator")
                }
                Unit
            }

            13 -> {
                val c = input as CoroutineScope
                (firstArg as Channel<Any?>)
                    .consumeAsFlow()
                    .collect(ForwardingCollector(secondArg as el1, c, 5))
                Unit
            }

            14 -> {
                // Same refresh sequence as case 7, but an empty result gets its own view.
                val e = secondArg as ParentChildExamFragment
                (e.binding as ParentChildExamBinding?)?.loadingLayout?.showLoading()
                try {
                    val childPapers = pz1(0)
                    val pastPapers = pz1(0)
                    coroutineScope(
                        RequestBlock(childPapers, pastPapers, e, null, 2) as suspend CoroutineScope.() -> Unit
                    )
                    AppLog.info(
                        "ParentCheckChildExamFragment",
                        "get my child papers success. size: " + (childPapers.a as List<*>).size
                    )
                    AppLog.info("ParentCheckChildExamFragment", "past papers: " + pastPapers.a)
                    // Example: zero child papers with an empty map shows the empty view, while
                    // zero papers with one map entry still shows content.
                    if ((childPapers.a as List<*>).isEmpty() && (pastPapers.a as Map<*, *>).isEmpty()) {
                        (e.binding as ParentChildExamBinding?)?.loadingLayout?.showEmpty()
                    } else {
                        // A null adapter skips only the paper list; past papers and the content
                        // view are still set.
                        e.adapter?.setPapers(childPapers.a as List<Any?>)
                        e.setPastPapers(pastPapers.a as Map<Any?, Any?>)
                        (e.binding as ParentChildExamBinding?)?.loadingLayout?.showContent()
                    }
                } catch (ex: Exception) {
                    ErrorLog.log("Failed to refresh exam data: ", ex.message, "ParentCheckChildExamFragment")
                    (e.binding as ParentChildExamBinding?)?.loadingLayout?.showError()
                }
                Unit
            }

            15 -> {
                val c = input as CoroutineScope
                // The input scope and the channel from firstArg are passed to ab2, and the block
                // in secondArg receives that object.
                val producerScope = ab2(c, firstArg as Channel<Any?>)
                val block = secondArg as suspend (ab2) -> Any?
                block.invoke(producerScope)
                Unit
            }

            else -> {
                try {
                    val stream = (firstArg as Context)
                        .assets
                        .open("StudentGreetings.json")
                    // use closes the reader, and with it the asset stream, whether or not reading
                    // succeeds.
                    val json = BufferedReader(InputStreamReader(stream)).use { it.readText() }
                    val config = json.fromJson<GreetingsConfig>()
                    // withContext suspends until the main-thread block finishes, so the holder
                    // below is set only after the callback has received the config.
                    withContext(
                        Dispatchers.Main,
                        MainThreadBlock(secondArg as Function1<*, *>, config, null, 7)
                                as suspend CoroutineScope.() -> Any?
                    )
                    GreetingsHolder.config = config
                    AppLog.info("StudentGreetings", "StudentGreetingsData: $config")
                } catch (e: Exception) {
                    ErrorLog.log("\u8bfb\u53d6 StudentGreetings.json \u5931\u8d25: ", e.message, "StudentGreetings")
                }
                Unit
            }
        }
    }
}
