package unnamed

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64

/**
 * Turns an equation block of the rich text into a bitmap for an ImageSpan. The equation's src is
 * an inline image ("data:image/...;base64,...") that is decoded on the spot; width and height are
 * in dp and, when both are positive, give the bitmap's size. Anything that cannot be decoded gives
 * null, and the callers then leave the equation out.
 */
object EquationBitmapRenderer {

    @JvmStatic
    fun render(width: Int?, src: String?, height: Int?): Bitmap? {
        if (src.isNullOrEmpty()) return null
        val marker = src.indexOf(";base64,")
        if (!src.startsWith("data:") || marker < 0) {
            Logger3.w("EquationBitmapRenderer", "equation src is not an inline image: $src")
            return null
        }
        return try {
            val bytes = Base64.decode(src.substring(marker + ";base64,".length), Base64.DEFAULT)
            val bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size) ?: return null
            if (width != null && height != null && width > 0 && height > 0) {
                val density = Resources.getSystem().displayMetrics.density
                Bitmap.createScaledBitmap(
                    bitmap,
                    (width * density + 0.5f).toInt().coerceAtLeast(1),
                    (height * density + 0.5f).toInt().coerceAtLeast(1),
                    true
                )
            } else {
                bitmap
            }
        } catch (e: IllegalArgumentException) {
            Logger3.w("EquationBitmapRenderer", "equation decode failed: ${e.message}")
            null
        }
    }

    /** Opens the combo test screen (DoExamImplComboActivity) for paperId. */
    @JvmStatic
    fun startComboExam(paperId: Int, context: android.content.Context) {
        val intent = android.content.Intent(context, com.renvenia.tac.ui.exam.activity.DoExamImplComboActivity::class.java)
        context.startActivity(intent.putExtra("extra_paper_id", paperId))
    }
}
