/*
 * Writes a value into the file at filePath through the inherited serializer adapter's
 * UserAccountSerializer, after checking that the shared close guard is not set. A missing file is
 * rethrown through FileErrors.wrapFileNotFound with the parent directory's path.
 */
package unnamed

import com.renvenia.tac.model.datastore.UserAccountSerializer
import java.io.FileNotFoundException
import okio.FileSystem
import okio.Path
import okio.buffer

class AtomicFileWriter(
    system: FileSystem,
    path: Path,
    scope: AppApiRepository
) : UserAccountFileStore(system, path, scope), DataWriter {
    /**
     * The argument must be a String, because it is cast before serialization and any other type
     * throws ClassCastException.
     */
    override suspend fun writeData(t: Any) {
        check(!closeGuard.closed.get()) { "This scope has already been closed." }
        try {
            fileSystem.openReadWrite(filePath).use { fh ->
                fh.sink().buffer().use { sink ->
                    (serializerAdapter.target as UserAccountSerializer).writeTo(t as String, sink.outputStream())
                    // The buffered sink is flushed first so its bytes reach the file handle before
                    // the handle itself is flushed.
                    sink.flush()
                    fh.flush()
                }
            }
        } catch (e: FileNotFoundException) {
            throw FileErrors.wrapFileNotFound(filePath.parent.toString(), e)
        }
    }
}
