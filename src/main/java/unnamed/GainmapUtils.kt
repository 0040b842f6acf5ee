package unnamed

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.ColorMatrixColorFilter
import android.graphics.Gainmap
import android.graphics.Paint
import androidx.annotation.RequiresApi

/**
 * Gainmap helpers for the hardware-bitmap copy (AppContextProvider.copyHardwareBitmap): a hardware
 * bitmap cannot carry a single-channel (ALPHA_8) gainmap, so it is turned into an opaque
 * three-channel one with the same parameters.
 */
object GainmapUtils {

    @RequiresApi(34)
    @JvmStatic
    fun toSupportedGainmap(gainmap: Gainmap): Gainmap {
        val contents = gainmap.gainmapContents
        if (contents.config != Bitmap.Config.ALPHA_8) {
            return gainmap
        }
        val converted = Gainmap(copyAlpha8ToOpaqueArgb8888(contents))
        val ratioMin = gainmap.ratioMin
        converted.setRatioMin(ratioMin[0], ratioMin[1], ratioMin[2])
        val ratioMax = gainmap.ratioMax
        converted.setRatioMax(ratioMax[0], ratioMax[1], ratioMax[2])
        val gamma = gainmap.gamma
        converted.setGamma(gamma[0], gamma[1], gamma[2])
        val epsilonHdr = gainmap.epsilonHdr
        converted.setEpsilonHdr(epsilonHdr[0], epsilonHdr[1], epsilonHdr[2])
        val epsilonSdr = gainmap.epsilonSdr
        converted.setEpsilonSdr(epsilonSdr[0], epsilonSdr[1], epsilonSdr[2])
        converted.displayRatioForFullHdr = gainmap.displayRatioForFullHdr
        converted.minDisplayRatioForHdrTransition = gainmap.minDisplayRatioForHdrTransition
        return converted
    }

    // The alpha channel is copied into red, green and blue; the result is fully opaque.
    private fun copyAlpha8ToOpaqueArgb8888(bitmap: Bitmap): Bitmap {
        val result = Bitmap.createBitmap(bitmap.width, bitmap.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(result)
        val paint = Paint()
        paint.colorFilter = ColorMatrixColorFilter(
            floatArrayOf(
                0f, 0f, 0f, 1f, 0f,
                0f, 0f, 0f, 1f, 0f,
                0f, 0f, 0f, 1f, 0f,
                0f, 0f, 0f, 0f, 255f
            )
        )
        canvas.drawBitmap(bitmap, 0f, 0f, paint)
        canvas.setBitmap(null)
        return result
    }
}
