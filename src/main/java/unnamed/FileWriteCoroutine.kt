/*
 * Writes the data, cast to String, through the serializer into the writer's file, and syncs the
 * descriptor so the bytes reach storage before the stream closes.
 */
package unnamed

import com.renvenia.tac.model.datastore.UserAccountSerializer
import java.io.FileNotFoundException
import java.io.FileOutputStream

class FileWriteCoroutine(
    private val source: FileScopeWriter,
    private val data: Any
) {

    suspend fun execute() {
        val file = source.file
        try {
            FileOutputStream(file).use { fos ->
                UserAccountSerializer.writeTo(data as String, FileOutputStreamWrapper(fos))

                fos.fd.sync()
            }
        } catch (ioe: Exception) {
            // Only a missing file is wrapped, with its parent directory; other errors pass on
            // unchanged.
            if (ioe is FileNotFoundException) {
                throw FileErrors.wrapFileNotFound(file.parent, ioe)
            }
            throw ioe
        }
    }

}
