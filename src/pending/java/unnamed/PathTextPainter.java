/*
 * Draws text along a Path on the context's canvas, centered on the current x offset by subtracting
 * half of the renderer's measure. Stroke is drawn before fill, so the fill sits on top. After each
 * call the x offset advances by the text width measured with the stroke paint, whether or not
 * anything was drawn.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Path;

public final class PathTextPainter extends TextOnPathBase {
    public final Path path;
    public final TextDrawContext builder;

    public PathTextPainter(TextDrawContext builder, Path path, float offsetX) {
        super(builder, offsetX, 0.0F);
        this.builder = builder;
        this.path = path;
    }

    @Override
    public final void drawText(String text) {
        TextDrawContext drawContext = this.builder;
        Canvas canvas = drawContext.canvas;
        if (drawContext.shouldDraw()) {
            boolean enableContext = TextDrawContext.drawFlag;
            // For example, a measure of 40 with offsetX at 100 starts the text 80 units along the
            // path.
            float halfMeasure = drawContext.paintConfig.renderer.metrics.measure(drawContext) / 2.0F;
            PaintConfig paintConfig;
            if ((paintConfig = drawContext.paintConfig).strokeEnabled) {
                canvas.drawTextOnPath(text, this.path, this.offsetX - halfMeasure, this.offsetY, paintConfig.strokePaint);
            }

            if ((paintConfig = drawContext.paintConfig).fillEnabled) {
                canvas.drawTextOnPath(text, this.path, this.offsetX - halfMeasure, this.offsetY, paintConfig.fillPaint);
            }
        }

        // Advancing even when shouldDraw is false keeps later runs positioned as if this run had
        // been drawn.
        this.offsetX += (float) TextDrawContext.measureText(drawContext.paintConfig.strokePaint, text);
    }
}
