/*
 * Runs one suspend body picked by kind against an untyped receiver and target. Kinds 0, 1, 2, 4
 * and the default branch emit into a FlowCollector. Kind 0 emits the store's starting state and
 * then its later cache updates. Kinds 1, 2 and 4 each emit one service result. The default branch
 * serves subject lists from a per-day cache keyed by scene type. Kind 3 applies one paging event
 * to a PagesPresenter: it updates the page store, the combined load states and the hint flag, then
 * notifies page listeners.
 */
package unnamed

import com.renvenia.tac.model.bean.study.SystemSubjectsResponse
import java.time.LocalDate
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.dropWhile
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.takeWhile
import kotlinx.coroutines.withContext
import kotlinx.coroutines.yield

/**
 * state carries the PagingEvent for kind 3 and the scene type string for the default branch.
 * snapshot is dereferenced only by a kind 3 refresh insert, so it must be non-null there.
 */
class FlowSourceFactory(
    private val kind: Int,
    private val target: Any,
    private val state: Any?,
    private val snapshot: PagingSnapshot? = null,
) {
    // kind 3 的 receiver 是 CoroutineScope，其余分支的 receiver 都是 FlowCollector
    suspend operator fun invoke(receiver: Any?) {
        when (kind) {
            0 -> {
                val collector = receiver as FlowCollector<Any?>
                val current = target as ExamPaperLoader
                // Reads the starting state on the loader scope's context. Only StoreData emits,
                // StoreFinal ends with nothing emitted, a read error is rethrown and the remaining
                // states fail with error.
                val startState = withContext(current.scope.coroutineContext, StoreReadBlock(current, null))
                when (startState) {
                    is StoreData -> collector.emit(startState.value)
                    is StoreUninitialized -> error("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
                    is StoreReadError -> throw startState.error
                    is StoreFinal -> return
                    is StoreTransient -> error("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
                    else -> throw NoWhenBranchMatchedException()
                }
                // The cache flow starts with StoreStartBlock, is cut off once StatePredicate
                // fails, and skips leading items while StartStateFilter, built from startState,
                // matches.
                val flow = current.cache.flow
                    .onStart(StoreStartBlock(current, null, 11))
                    .takeWhile(StatePredicate(2, null, 0))
                    .dropWhile(StartStateFilter(startState, null, 3))
                // onCompletion runs StoreCompletionBlock whether the wrapped flow ends normally,
                // with an exception or by cancellation.
                collector.emitAll(
                    FlowWrapper(flow, 1).onCompletion(StoreCompletionBlock(current, null)),
                )
            }

            1 -> {
                val collector = receiver as FlowCollector<Any?>
                val s = target as EventsViewModel
                collector.emit((s.repository.service as StudyService).getPaperSets())
            }

            2 -> {
                val collector = receiver as FlowCollector<Any?>
                val current = target as PagedResourceViewModel
                collector.emit((current.repository.service as StudyService).getPastsByModule())
            }

            3 -> {
                val current = target as PagesPresenter
                val event = state as PagingEvent

                when {
                    // A refresh insert hands everything to presentPages with the flag true and the
                    // snapshot receiver. It skips the store apply, load-state merge and hint steps
                    // of the plain insert branch.
                    event is PagesInserted && event.loadType == LoadKind.REFRESH -> {
                        current.presentPages(
                            event.pages,
                            event.placeholdersBefore,
                            event.placeholdersAfter,
                            true,
                            event.sourceLoadStates,
                            event.mediatorLoadStates,
                            snapshot!!.receiver,
                        )
                    }

                    event is PagesInserted -> {
                        // When yieldOnEvent is set, other coroutines get a turn before the page
                        // store changes.
                        if (current.yieldOnEvent.value) {
                            yield()
                        }
                        current.dispatchChange(current.pageStore.apply(event))

                        val collection = current.loadStates
                        val states = collection.mutableStates
                        // Compare-and-set loop that recomputes from the latest value on each try.
                        // It stops without notifying when the merge changes nothing, retries if
                        // another writer swapped the value in between, and notifies listeners once
                        // after a successful swap.
                        while (true) {
                            val previous = states.value
                            val next = combineLoadStates(previous, event.sourceLoadStates, event.mediatorLoadStates)
                            if (previous == next) {
                                break
                            }
                            if (!states.compareAndSet(previous, next)) {
                                continue
                            }
                            for (listener in collection.listeners) {
                                listener(next)
                            }
                            break
                        }

                        // After the merge above the combined state is expected to be non-null;
                        // otherwise the call fails with error.
                        val source = current.loadStates.states.value?.source
                            ?: error("PagingDataPresenter.combinedLoadStatesCollection.stateFlow should not hold null CombinedLoadStates after Insert event.")
                        val prependEnd = source.prepend.endReached
                        val appendEnd = source.append.endReached
                        // The end counts only when the insert direction matches the side whose
                        // source end is reached. For example, APPEND with append.endReached
                        // counts, but PREPEND with only append.endReached does not.
                        val endReached = event.loadType == LoadKind.PREPEND && prependEnd ||
                            event.loadType == LoadKind.APPEND && appendEnd
                        val allPagesEmpty = event.pages.all { it.data.isEmpty() }

                        // Reaching the end clears any pending hint. Otherwise a hint is handled
                        // when one is pending or every inserted page is empty.
                        if (endReached) {
                            current.hintPending = false
                        } else if (current.hintPending || allPagesEmpty) {
                            // 最近访问的位置已落在已加载数据内时不再重发 hint
                            val index = current.lastAccessedIndex
                            val store = current.pageStore
                            // Example: with 10 placeholders before and 20 loaded items, an index
                            // from 10 through 30 counts as inside and clears the flag. Index 35,
                            // or an all-empty insert, sends a hint for lastAccessedIndex instead.
                            if (!allPagesEmpty && index >= store.placeholdersBefore &&
                                index <= store.placeholdersBefore + store.dataCount
                            ) {
                                current.hintPending = false
                            } else {
                                // With a null receiver no hint is sent and hintPending keeps its
                                // value.
                                current.receiver?.sendHint(current.pageStore.hintFor(current.lastAccessedIndex))
                            }
                        }
                    }

                    event is PagesDropped -> {
                        if (current.yieldOnEvent.value) {
                            yield()
                        }
                        current.dispatchChange(current.pageStore.apply(event))
                    }

                    // Only the source and mediator states are merged here, through the same
                    // compare-and-set loop. The pages are untouched.
                    event is LoadStatesUpdated -> {
                        val collection = current.loadStates
                        val states = collection.mutableStates
                        while (true) {
                            val previous = states.value
                            val next = combineLoadStates(previous, event.source, event.mediator)
                            if (previous == next) {
                                break
                            }
                            if (states.compareAndSet(previous, next)) {
                                for (listener in collection.listeners) {
                                    listener(next)
                                }
                                break
                            }
                        }
                    }
                }

                // Page listeners run after an insert, refresh included. A load-state update alone
                // does not run them.
                if (event is PagesInserted || event is PagesDropped) {
                    for (listener in current.pageUpdateListeners) {
                        listener()
                    }
                }
            }

            4 -> {
                val collector = receiver as FlowCollector<Any?>
                val current = target as PaymentPollViewModel
                collector.emit((current.repository.service as ReceiverService).getModuleStats())
            }

            else -> {
                val collector = receiver as FlowCollector<Any?>
                val current = target as StudyCenterViewModel
                val sceneType = state as String
                // Entries from earlier days are purged on every call, so afterwards the map holds
                // only entries dated today or later.
                val date = LocalDate.now()
                StudyCenterViewModel.cache.entries.removeIf {
                    it.value.cacheDay.isBefore(date)
                }
                val cacheEntry = StudyCenterViewModel.cache[sceneType]
                val cacheList = if (cacheEntry != null) {
                    // An entry not dated exactly today is removed and treated as a miss. An
                    // example is one cached at 23:59 and read after midnight.
                    if (cacheEntry.cacheDay == LocalDate.now()) cacheEntry.data else {
                        StudyCenterViewModel.cache.remove(sceneType)
                        null
                    }
                } else {
                    null
                }
                if (cacheList != null) {
                    Logger3.i("StudyCenterViewModel", "getSubjectListNotLogin hit cache, sceneType=$sceneType")
                    collector.emit(cacheList)
                    return
                } else {
                    // On a miss the result is stored with today's date, so later calls that day
                    // with the same sceneType emit it without fetching. A failing fetch propagates
                    // and leaves the cache unchanged.
                    val result: SystemSubjectsResponse =
                        (current.repository.service as SubjectService).fetchSystemSubjects(sceneType)
                    StudyCenterViewModel.cache[sceneType] = SubjectListNotLoginCacheEntry(result, LocalDate.now())
                    Logger3.i("StudyCenterViewModel", "getSubjectListNotLogin refresh cache, sceneType=$sceneType")
                    collector.emit(result)
                    return
                }
            }
        }
    }
}
