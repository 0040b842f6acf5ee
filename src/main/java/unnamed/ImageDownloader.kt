/*
 * Downloads the original image of info into file and returns whether the download succeeded.
 * invoke ignores the scope it is given, because create copies only info, file and kind.
 */
package unnamed

import com.renvenia.tac.model.bean.exam.ImageIndexInfo
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Downloads the original image of [info] into [file] on the IO dispatcher.
class ImageDownloader(
    private val info: ImageIndexInfo,
    private val file: File,
    private val kind: Byte
) {
    fun create(value: Any?): ImageDownloader = ImageDownloader(info, file, kind)

    suspend fun invoke(scope: CoroutineScope): Any? = create(scope).invokeSuspend()

    suspend fun invokeSuspend(): Boolean {
        var downloaded = false
        val url = info.originalUrl
        // With no original URL, nothing runs on IO and the result is false.
        if (url != null) {
            downloaded = withContext(Dispatchers.IO) { ExamImageDownloader(url, file, null).invokeSuspend(Unit) as Boolean }
        }
        return downloaded
    }
}
