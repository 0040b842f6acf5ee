/*
 * Serves a typed value through a cache that is checked against a version counter from the storage
 * connection, and rereads storage whenever that counter has moved. Collecting data counts
 * collectors, starts one background initialization for the first, reads the current state and
 * emits it, then releases its count. updateData queues each transform to an actor that runs them
 * one at a time. Each one reads under the coordinator's lock, applies the transform, writes, bumps
 * the version and refreshes the cache, and a failure reaches the caller through the message's
 * deferred.
 */
package unnamed

import androidx.datastore.core.DataMigration
import androidx.datastore.core.DataStore
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.completeWith
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlin.coroutines.coroutineContext

class CachedDataStore<T>(
    val source: DataStorage<T>,
    migrations: List<DataMigration<T>>,
    logger: Any?,
    val scope: CoroutineScope
) : DataStore<T> {

    // 当前活跃的收集者数量
    var refCount = 0

    /**
     * Holds the initialization job launched for the first collector; it is read and changed only
     * under mutex, together with refCount.
     */
    var job: Job? = null

    /**
     * Every collection reaches releases through finally, so an error or cancellation during the
     * read still drops the count.
     */
    override val data: Flow<T> = flow {
        retains()
        try {
            val state = readState(false)
            if (state is DataState) {
                @Suppress("UNCHECKED_CAST")
                emit(state.value as T)
            }
        } finally {
            releases()
        }
    }

    val mutex = Mutex()

    val cache = StateCache()

    val initializer = DataInitializer(this, migrations)

    /** Kept so that closing can tell whether the connection was ever opened. */
    val connectionDelegate: Lazy<StorageConnection> = lazy { source.openConnection() }

    /**
     * The first access opens the connection through connectionDelegate; the coordinator and the
     * read and write paths all reach it here.
     */
    val connection: StorageConnection by connectionDelegate

    val coordinator: VersionCoordinator by lazy { connection.coordinator }

    // 按顺序处理更新请求
    val actor = UpdateActor<T>(
        scope,
        { cause -> cache.tryUpdate(ClosedState(cause)) },
        { message, cause -> message.ack.completeExceptionally(cause ?: CancellationException()) },
        { message -> syncStates(message) }
    )

    override suspend fun updateData(block: suspend (T) -> T): T {
        val parent = coroutineContext[TransactionContext]
        parent?.checkNotNested(this)
        return withContext(TransactionState(parent, this)) {
            val ack = CompletableDeferred<T>()
            // The message carries the caller's context so syncStates can run the transform in it;
            // this call suspends on ack until the actor completes it with the new value or the
            // failure.
            actor.offer(UpdateMessage(block, ack, coroutineContext))
            ack.await()
        }
    }

    suspend fun retains() {
        mutex.withLock {
            refCount++
            if (refCount == 1) {
                // Only the step from zero to one collector launches initialization; later
                // collectors share the running job.
                job = scope.launch {
                    initializeData()
                }
            }
        }
    }

    suspend fun releases() {
        mutex.withLock {
            refCount--
            if (refCount == 0) {
                // The last collector leaving cancels initialization if it is still running, and
                // the next first collector launches it again.
                job?.cancel()
                job = null
            }
        }
    }

    suspend fun syncStates(update: UpdateMessage<T>) {
        val ack = update.ack
        val result = runCatching {
            // The actor's context is added after the caller's, so its elements win where keys
            // clash, while other caller elements such as the transaction state still apply.
            withContext(update.callerContext + coroutineContext) {
                // Every path through readState that returns yields a DataState, and requireLock
                // makes a stale cache be reread under the lock.
                val current = readState(true) as DataState
                @Suppress("UNCHECKED_CAST")
                val newData = update.transform(current.value as T)
                writeToStorage(newData, true)
                newData
            }
        }
        // Success or failure of the transform or write completes the caller's deferred, and the
        // actor goes on to the next message.
        ack.completeWith(result)
    }

    suspend fun initializeData() {
        // This is read before initialization so that a failure is recorded with the version it
        // started from.
        val version = coordinator.getVersion()
        try {
            initializer.runIfNeeded()
        } catch (e: Throwable) {
            cache.tryUpdate(ReadFailureState(version, e))
            // It is rethrown after caching, so the launched job ends failed.
            throw e
        }
    }

    suspend fun readState(requireLock: Boolean): CacheState {
        val current = cache.current()
        if (current is ClosedState) {
            error("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
        }
        // Example: a cached version of 3 with a latest version of 3 returns the cache, while a
        // latest version of 4 forces a read from storage.
        val latestVersion = coordinator.getVersion()
        val isData = current is DataState
        // With no cached data the -1 is never compared, because isData is tested first.
        val cachedVersion = if (isData) (current as DataState).version else -1
        // 缓存版本与最新版本一致时直接使用缓存
        if (isData && latestVersion == cachedVersion) {
            return current
        }
        val (state, locked) = if (requireLock) {
            coordinator.lock { Pair(readFromStorage(true), true) }
        } else {
            // tryLock hands the block whether the lock was won, and that flag decides both how
            // storage is read and whether the result is cached.
            coordinator.tryLock { hasLock -> Pair(readFromStorage(hasLock), hasLock) }
        }
        // 仅在持有锁时更新缓存
        if (locked) {
            // A state read without the lock is returned to the caller but not cached.
            cache.tryUpdate(state)
        }
        return state
    }

    suspend fun readFromStorage(hasLock: Boolean): DataState {
        if (hasLock) {
            val data = connection.read { reader, _ -> reader.readData() }
            // A null value is hashed as 0.
            val hash = data?.hashCode() ?: 0
            val version = coordinator.getVersion()
            return DataState(hash, version, data)
        }
        // This is taken before trying the lock; if the lock is not won, the state carries this
        // earlier version.
        val version = coordinator.getVersion()
        return coordinator.tryLock { locked ->
            val data = connection.read { reader, _ -> reader.readData() }
            DataState(data?.hashCode() ?: 0, if (locked) coordinator.getVersion() else version, data)
        }
    }

    suspend fun writeToStorage(newData: Any?, updateCache: Boolean): Int {
        var newVersion = 0
        connection.write { writer ->
            writer.writeData(newData as Any)
            // The counter is incremented inside write after writeData returns, so it moves only
            // once the data is written, and readers comparing versions then reread it.
            newVersion = coordinator.incrementVersion()
            if (updateCache) {
                // The new version is stored with the data, so the next readState finds the
                // versions equal and skips storage.
                cache.tryUpdate(DataState(newData?.hashCode() ?: 0, newVersion, newData))
            }
        }
        return newVersion
    }
}
