package unnamed

import com.renvenia.tac.model.bean.exam.ExamJingSaiListData
import java.io.File

/**
 * Comparator whose order depends on kind: 3 puts competition paper groups in ascending group
 * index, 4 puts longer option indexes before shorter ones (so the longest index that prefixes the
 * text wins), 15 puts newer log files before older ones.
 */
class ByteStringPolicy(@JvmField val kind: Byte) : Comparator<Any?> {
    override fun compare(a: Any?, b: Any?): Int {
        return when (kind.toInt()) {
            3 -> compareValues((a as ExamJingSaiListData).groupIndex, (b as ExamJingSaiListData).groupIndex)
            4 -> compareValues((b as String).length, (a as String).length)
            15 -> compareValues((b as File).lastModified(), (a as File).lastModified())
            else -> 0
        }
    }
}
