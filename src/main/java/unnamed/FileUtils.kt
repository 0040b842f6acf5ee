package unnamed

import java.io.File

/**
 * Whole-file text reads and writes (UTF-8); writes create the parent folders.
 */
object FileUtils {

    @JvmStatic
    fun readText(file: File): String = file.readText()

    @JvmStatic
    fun writeText(file: File, text: String) {
        file.parentFile?.mkdirs()
        file.writeText(text)
    }

    /** Same as writeText. */
    @JvmStatic
    fun write(file: File, text: String) = writeText(file, text)
}
