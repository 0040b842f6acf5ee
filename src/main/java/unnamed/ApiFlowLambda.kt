/*
 * Runs one of several suspend bodies picked by an integer kind, casting the untyped scope,
 * receiver and argument to whatever that branch needs, so a caller must pass matching types or the
 * cast throws ClassCastException. Most branches emit a single API result into a FlowCollector.
 * Kind 1 emits a running fold of an upstream flow, kind 4 starts a paging snapshot's producer
 * coroutines, and kind 6 runs an action under a mutex. Kinds 4 and 5 share the snapshot's
 * state-holder mutex, so their load-state writes and reads do not interleave.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

@Suppress("UNCHECKED_CAST")
suspend fun apiFlowLambda(kind: Int, scope: Any?, self: Any, arg0: Any? = null) {
        when (kind) {
            0 -> {
                val self = self as BaseRepository
                // A null visited id is sent as an empty user_id; the request result is emitted
                // once.
                val visitedUserId = arg0 as String?
                val client = self.requestClient()
                val params = mapOf("user_id" to (visitedUserId ?: ""))
                (scope as FlowCollector<Any?>).emit(client.request("/api/v1/user/set_visit", params, DataParser, true, "data"))
            }
            1 -> {
                val collector = scope as FlowCollector<Any?>
                val self = self as Flow<Any?>
                // The reducer gets the previous accumulated value first and the new item second.
                val reducer = arg0 as suspend (Any?, Any?) -> Any?
                // Starts with null and emits every accumulated value of the upstream flow
                var accumulated: Any? = null
                // For upstream items a then b, the emissions are null, r(null, a) and then
                // r(r(null, a), b).
                collector.emit(null)
                self.collect { value ->
                    accumulated = reducer(accumulated, value)
                    collector.emit(accumulated)
                }
            }
            2 -> {
                val self = self as MedalViewModel
                val targetUserId = arg0 as String?
                // The medals of every status (-1) of the user.
                (scope as FlowCollector<Any?>).emit(self.getMedals(targetUserId ?: "", false))
            }
            3 -> {
                val self = self as PagedResourceViewModel
                val userId = arg0 as String?
                // The view model's paged loader, first page, for the user (a null id is sent empty).
                (scope as FlowCollector<Any?>).emit(self.pageFlow(1, userId ?: ""))
            }
            4 -> {
                val producer = scope as kotlinx.coroutines.channels.ProducerScope<Any?>
                val self = self as PagingSnapshot
                // compareAndSet lets only the first collection pass, even under concurrent
                // collection; any later one throws IllegalStateException.
                check(self.started.compareAndSet(false, true)) { "Attempt to collect twice from pageEventFlow, which is an illegal operation. Did you forget to call Flow<PagingData<*>>.cachedIn(coroutineScope)?" }
                producer.launch {
                    self.emitEvents(producer)
                }
                // Shared by the forward and refresh coroutines; with rendezvous capacity, each
                // send waits for a matching receive.
                val receiver = Channel<Unit>(Channel.RENDEZVOUS)
                producer.launch {
                    self.forward(receiver)
                }
                producer.launch {
                    self.refresh(receiver)
                }
                // Runs in the producer's own coroutine after the three children are launched,
                // though they may not have started running yet.
                self.loadInitial()
                // The REFRESH update is made under the holder's mutex, the same lock kind 5 takes
                // when it reads a snapshot.
                self.stateHolder.mutex.withLock {
                    self.stateHolder.state.loadStates.update(LoadKind.REFRESH)
                }
                self.start(producer)
            }
            5 -> {
                val self = self as PagingSnapshot
                val holder = self.stateHolder
                // The snapshot is read under the lock, so it never sees a half-done update from
                // kind 4.
                val status = holder.mutex.withLock {
                    holder.state.loadStates.snapshot()
                }
                (scope as FlowCollector<Any?>).emit(LoadStateEvent(status, null))
            }
            6 -> {
                val self = self as Mutex
                val action = arg0 as (suspend CoroutineScope.() -> Unit)
                // coroutineScope makes withLock wait for every child the action launches, so the
                // lock stays held until all of that work ends.
                self.withLock {
                    coroutineScope { action() }
                }
            }
            else -> {
                // Kind 7 and any other unmatched kind land here; a null invitation id is sent as
                // 0.
                val self = self as UserModel
                val invitationId = arg0 as Int?
                // The invitation is a link request; accepting it answers "agree".
                (scope as FlowCollector<Any?>).emit(self.handleRelation(invitationId ?: 0, true))
            }
        }
    }
