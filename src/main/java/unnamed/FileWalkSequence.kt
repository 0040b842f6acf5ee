/*
 * Wraps File.walk as a reusable Sequence. Each iterator() call builds a new walk of root with the
 * stored direction, callbacks and depth, so every iteration rescans the file tree.
 */
package unnamed

import java.io.File
import java.io.IOException
import kotlin.io.FileWalkDirection
import kotlin.sequences.Sequence

/**
 * 表示以给定的root为根目录的文件树的每个文件和目录。
 */
class FileWalkSequence(
    root: File,
    direction: FileWalkDirection = FileWalkDirection.TOP_DOWN,
    onEnter: (File) -> Boolean,
    onLeave: (File) -> Unit,
    onFail: (File, IOException) -> Unit,
    maxDepth: Int = Int.MAX_VALUE
) : Sequence<File> {
    val root = root
    val direction = direction
    val onEnter = onEnter
    val onLeave = onLeave
    val onFail = onFail
    /**
     * Must be positive; FileTreeWalk.maxDepth rejects values of 0 or less when iterator() is
     * called.
     */
    val maxDepth = maxDepth

    /**
     * Returns an iterator walking through files.
     */
    override fun iterator(): Iterator<File> =
        root.walk(direction).onEnter(onEnter).onLeave(onLeave).onFail(onFail).maxDepth(maxDepth).iterator()
}
