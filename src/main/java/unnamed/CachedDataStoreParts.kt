package unnamed

import androidx.datastore.core.DataMigration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.updateAndGet
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.CoroutineContext

/*
 * The parts CachedDataStore is built from. They are the internals of a file-backed DataStore
 * (androidx.datastore 1.1's Storage, StorageConnection, InterProcessCoordinator, ReadScope,
 * WriteScope, the in-memory state cache, InitDataStore, SimpleActor and the update message),
 * which the served datastore 1.0.0 does not have or keeps internal.
 */

/** Where a CachedDataStore keeps its value (datastore's Storage). */
interface DataStorage<T> {
    fun openConnection(): StorageConnection
}

/** An open connection to the stored value (datastore's StorageConnection). */
interface StorageConnection {
    /** Version counter and lock of the stored value. */
    val coordinator: VersionCoordinator

    /** Runs block with a reader; the flag is true when the coordinator lock is held. */
    suspend fun <R> read(block: suspend (Closeable2, Boolean) -> R): R

    /** Runs block with a writer. */
    suspend fun write(block: suspend (DataWriter) -> Unit)

    /** Releases what the connection holds; called once, when the store's scope ends. */
    fun close()
}

/** Reads the stored value (datastore's ReadScope); closed after use. */
interface Closeable2 {
    fun close()

    suspend fun readData(): Any?
}

/** Writes the stored value (datastore's WriteScope). */
interface DataWriter : Closeable2 {
    suspend fun writeData(t: Any)
}

/** Version and lock shared by every store of one file (datastore's InterProcessCoordinator). */
interface VersionCoordinator {
    /** Runs block while holding the lock, waiting for it. */
    suspend fun <R> lock(block: suspend () -> R): R

    /** Runs block at once; its argument tells whether the lock could be taken. */
    suspend fun <R> tryLock(block: suspend (Boolean) -> R): R

    suspend fun getVersion(): Int

    suspend fun incrementVersion(): Int
}

/** What a CachedDataStore knows about its value; version orders the states of one store. */
sealed class CacheState(@JvmField val version: Int)

/** Nothing has been read yet. */
object UninitializedState : CacheState(-1)

/** A value read or written at version; hash is the value's hash code (0 for null). */
class DataState(@JvmField val hash: Int, version: Int, @JvmField val value: Any?) : CacheState(version)

/** Reading the value at version failed with error. */
class ReadFailureState(version: Int, @JvmField val error: Throwable) : CacheState(version)

/** The store's scope has ended (cause null when it ended normally); no state follows it. */
class ClosedState(@JvmField val cause: Throwable?) : CacheState(Int.MAX_VALUE)

/** The latest state of a CachedDataStore. */
class StateCache {
    private val state = MutableStateFlow<CacheState>(UninitializedState)

    fun current(): CacheState = state.value

    /**
     * Keeps newState unless it is older than the data already cached; nothing replaces a closed
     * state. Returns the state now cached.
     */
    fun tryUpdate(newState: CacheState): CacheState = state.updateAndGet { cached ->
        when (cached) {
            is ReadFailureState, UninitializedState -> newState
            is DataState -> if (newState.version > cached.version) newState else cached
            is ClosedState -> cached
        }
    }
}

/**
 * Runs the migrations once before the first read (datastore's InitDataStore): under the lock the
 * stored value is read, each migration that wants to runs on it, a changed value is written, and
 * the migrations are cleaned up. The result goes into the store's cache.
 */
class DataInitializer<T>(private val store: CachedDataStore<T>, migrations: List<DataMigration<T>>) {
    private var migrations: List<DataMigration<T>>? = migrations.toList()
    private val mutex = Mutex()

    @Volatile
    private var done = false

    suspend fun runIfNeeded() {
        if (done) return
        mutex.withLock {
            if (done) return
            val pending = migrations ?: emptyList()
            if (pending.isEmpty()) {
                store.readState(false)
            } else {
                val state = store.coordinator.lock {
                    val read = store.readFromStorage(true)
                    @Suppress("UNCHECKED_CAST")
                    var data = read.value as T
                    for (migration in pending) {
                        if (migration.shouldMigrate(data)) {
                            data = migration.migrate(data)
                        }
                    }
                    if (data != read.value) {
                        val version = store.writeToStorage(data, false)
                        DataState(data?.hashCode() ?: 0, version, data)
                    } else {
                        read
                    }
                }
                for (migration in pending) {
                    migration.cleanUp()
                }
                store.cache.tryUpdate(state)
            }
            migrations = null
            done = true
        }
    }
}

/** One update of a CachedDataStore: transform runs in callerContext and its result goes to ack. */
class UpdateMessage<T>(
    @JvmField val transform: suspend (T) -> T,
    @JvmField val ack: CompletableDeferred<T>,
    @JvmField val callerContext: CoroutineContext
)

/**
 * Handles messages one at a time in scope, in the order offered (datastore's SimpleActor). When
 * scope ends, onComplete runs and every message not yet handled goes to onUndelivered.
 */
class UpdateActor<T>(
    private val scope: CoroutineScope,
    onComplete: (Throwable?) -> Unit,
    onUndelivered: (UpdateMessage<T>, Throwable?) -> Unit,
    private val consume: suspend (UpdateMessage<T>) -> Unit
) {
    private val messages = Channel<UpdateMessage<T>>(Channel.UNLIMITED)
    private val remaining = AtomicInteger(0)

    init {
        scope.coroutineContext[Job]?.invokeOnCompletion { cause ->
            onComplete(cause)
            messages.close(cause)
            while (true) {
                val message = messages.tryReceive().getOrNull() ?: break
                onUndelivered(message, cause)
            }
        }
    }

    fun offer(message: UpdateMessage<T>) {
        val sent = messages.trySend(message)
        if (sent.isClosed) throw sent.exceptionOrNull() ?: IllegalStateException("Channel was closed normally")
        // The first pending message starts the consumer, which runs until none are left.
        if (remaining.getAndIncrement() == 0) {
            scope.launch {
                do {
                    scope.ensureActive()
                    consume(messages.receive())
                } while (remaining.decrementAndGet() != 0)
            }
        }
    }
}

/** Context key of the update running in a coroutine. */
object TransactionContext : CoroutineContext.Key<TransactionState>

/** Marks a coroutine as running an update of store, inside the update parent if any. */
class TransactionState(
    @JvmField val parent: TransactionState?,
    @JvmField val store: CachedDataStore<*>
) : CoroutineContext.Element {
    override val key: CoroutineContext.Key<*> get() = TransactionContext

    /** Throws when candidate is already being updated by this coroutine. */
    fun checkNotNested(candidate: CachedDataStore<*>) {
        if (store === candidate) {
            error(
                "Calling updateData inside updateData on the same DataStore instance is not supported since " +
                    "updates made in the parent updateData call will not be visible to the nested updateData call."
            )
        }
        parent?.checkNotNested(candidate)
    }
}
