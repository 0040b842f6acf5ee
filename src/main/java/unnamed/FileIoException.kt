/*
 * Builds an IOException whose message names a file, then optionally a second file after an arrow
 * and a reason after a colon.
 */
package unnamed

import java.io.File
import java.io.IOException

/**
 * Message format: `file[ -> other][: reason]`.
 */
class FileIoException : IOException {
    /**
     * For example, files a and b with reason "exists" give "a -> b: exists", and a null reason
     * gives "a -> b".
     */
    constructor(file: File, other: File? = null, reason: String? = null) :
        super(
            buildString {
                append(file.toString())
                if (other != null) {
                    append(" -> ")
                    append(other)
                }
                if (reason != null) {
                    append(": ")
                    append(reason)
                }
            },
        )
}
