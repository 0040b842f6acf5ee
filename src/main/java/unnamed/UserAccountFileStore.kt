/*
 * Reads the stored user account from one okio path, using the UserAccountSerializer held in
 * serializerAdapter.target. close only sets the guard flag. Any later read goes to
 * Logger2.throwIllegalState and returns null if that call does not throw. A missing file yields
 * the serializer's default value instead of an error.
 */
package unnamed

import com.renvenia.tac.model.datastore.UserAccountSerializer
import java.io.FileNotFoundException
import okio.FileSystem
import okio.Path
import okio.buffer

open class UserAccountFileStore(
    val fileSystem: FileSystem,
    val filePath: Path,
    val serializerAdapter: AppApiRepository,
) : Closeable2 {

    val closeGuard = MutationGuard()

    final override fun close() {
        closeGuard.closed.set(true)
    }

    final override suspend fun readData(): Any? = readAccountFromFile()

    private suspend fun readAccountFromFile(): Any? {
        if (closeGuard.closed.get()) {
            Logger2.throwIllegalState("This scope has already been closed.")
            return null
        }
        try {
            // In the first attempt, a FileNotFoundException is swallowed so control falls to the
            // existence check.
            return fileSystem.source(filePath).buffer().use {
                (serializerAdapter.target as UserAccountSerializer).readFrom(it.inputStream())
            }
        } catch (e: FileNotFoundException) {
            // A missing file falls back to the existence check below.
        }
        val serializer = serializerAdapter.target as UserAccountSerializer
        // When the file does not exist, the serializer's default value is returned.
        if (!fileSystem.exists(filePath)) return serializer.defaultValue
        try {
            return fileSystem.source(filePath).buffer().use { serializer.readFrom(it.inputStream()) }
        } catch (e: Exception) {
            // A FileNotFoundException on the second read is wrapped with the parent directory
            // path, and other exceptions are rethrown unchanged.
            throw if (e is FileNotFoundException) FileErrors.readFailure(filePath.parent.toString(), e) else e
        }
    }
}
