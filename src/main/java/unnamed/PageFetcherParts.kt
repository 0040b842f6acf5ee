package unnamed

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow

/*
 * Shapes of androidx.paging internals (PageFetcher and its page-event holder) that
 * AppTaskCoroutine's paging kinds 16 to 18 name. androidx.paging is not served here, so they are
 * declared with only the members those kinds use; whatever runs a paged source implements them.
 */

/**
 * A paged source's fetcher (paging's PageFetcher): refresh requests come in, and each one leads
 * to a new generation whose paging data is handed out.
 */
interface PageFetcherSource {
    /** Refresh requests; true also refreshes the remote mediator. */
    val refreshEvents: Flow<Boolean>

    /**
     * The generation that follows previous (null before the first) for one refresh request, or
     * null when none is made.
     */
    suspend fun nextGeneration(previous: Any?, triggerRemoteRefresh: Boolean): Any?

    /** The paging data handed out for one generation. */
    suspend fun pagingDataOf(generation: Any): Any?
}

/**
 * The page events of one paged list (a paging internal, kept under its shrunk name): g holds the
 * events not yet handed on, c is the flow of live events.
 */
class el1(
    @JvmField val g: Channel<Any?>,
    @JvmField val c: Flow<Any?>,
)
