/*
 * Builds one precomputed set of color-appearance viewing parameters, DEFAULT, at class load from
 * ArgbEvaluator2's white point, luminance and RGB matrix. The constructor only stores values; all
 * derivation happens in the static block, which has to run in order because each step feeds the
 * next.
 */
package unnamed;

public final class ViewingConditions {
    public static final ViewingConditions DEFAULT;
    public final float aw;
    public final float fl;
    public final float flRoot;
    public final float n;
    public final float nbb;
    public final float nc;
    public final float ncb;
    public final float[] rgbD;
    public final float surroundFactor;
    public final float z;

    static {
        float[] whitePoint = ArgbEvaluator2.whitePoint;
        // Adapting luminance is ArgbEvaluator2's luminance times 63.66197723675813, divided by
        // 100.
        float luminance = (float) (ArgbEvaluator2.getLuminance() * 63.66197723675813d / 100.0d);
        float[][] rgbMatrix = ArgbEvaluator2.rgbMatrix;
        float f = whitePoint[0];
        float[] fArr = rgbMatrix[0];
        // f2, f3 and f4 are the white point multiplied by the three rows of rgbMatrix.
        float f2 = (f * fArr[0]) + 0.0f + (whitePoint[1] * fArr[1]) + (whitePoint[2] * fArr[2]);
        float[] fArr2 = rgbMatrix[1];
        float f3 = (whitePoint[0] * fArr2[0]) + 0.0f + (whitePoint[1] * fArr2[1]) + (whitePoint[2] * fArr2[2]);
        float[] fArr3 = rgbMatrix[2];
        float f4 = (fArr3[0] * whitePoint[0]) + 0.0f + (fArr3[1] * whitePoint[1]) + (fArr3[2] * whitePoint[2]);
        float f5 = 1.0f - (0.2777778f * ((float) Math.exp(((-luminance) - 42.0f) / 92.0f)));
        // Clamp the degree of adaptation to [0, 1].
        double degree = f5;
        if (degree > 1.0d) {
            f5 = 1.0f;
        } else if (degree < 0.0d) {
            f5 = 0.0f;
        }
        float f6 = 100.0f / f2;
        float f7 = 100.0f / f3;
        float f8 = 100.0f / f4;
        // Each channel blends 100 over the white response with 1, weighted by the adaptation
        // degree. A degree of 0 therefore gives 1.0 for every channel.
        float[] fArr4 = {(f6 * f5) + 1.0f - f5, (f7 * f5) + 1.0f - f5, (f8 * f5) + 1.0f - f5};
        // fl (f11) comes from k = 1/(5·La+1); for example, La = 0 gives k = 1, f10 = 0 and fl = 0.
        float f9 = 1.0f / ((luminance * 5.0f) + 1.0f);
        float f10 = 1.0f - ((f9 * f9) * f9) * f9;
        float f11 = (f10 * 0.1f * f10 * ((float) Math.cbrt(luminance * 5.0d))) + (f9 * f9 * f9 * f9 * luminance);
        float luminance2 = ArgbEvaluator2.getLuminance() / whitePoint[1];
        // z is 1.48 plus √n, and nbb = ncb = 0.725/n^0.2, where n is the luminance relative to the
        // white point's Y.
        float sqrt = ((float) Math.sqrt((double) luminance2)) + 1.48f;
        float pow = 0.725f / ((float) Math.pow((double) luminance2, 0.2d));
        // Each adapted white response is discounted, scaled by fl, raised to 0.42 and then
        // compressed by 400x/(x+27.13).
        float[] fArr5 = {(float) Math.pow((fArr4[0] * f11 * f2) / 100.0d, 0.42d), (float) Math.pow((fArr4[1] * f11 * f3) / 100.0d, 0.42d), (float) Math.pow((fArr4[2] * f11 * f4) / 100.0d, 0.42d)};
        float[] fArr6 = {(fArr5[0] * 400.0f) / (fArr5[0] + 27.13f), (400.0f * fArr5[1]) / (fArr5[1] + 27.13f), (fArr5[2] * 400.0f) / (fArr5[2] + 27.13f)};
        float f12 = ((fArr6[2] * 0.05f) + (fArr6[1] + (fArr6[0] * 2.0f))) * pow;
        // The fixed values 0.69 and 1.0 fill surroundFactor and nc, and flRoot is fl^0.25.
        DEFAULT = new ViewingConditions(luminance2, f12, pow, pow, 0.69f, 1.0f, fArr4, f11, (float) Math.pow((double) f11, 0.25d), sqrt);
    }

    public ViewingConditions(float f, float f2, float f3, float f4, float f5, float f6, float[] fArr, float f7, float f8, float f9) {
        this.n = f;
        this.aw = f2;
        this.nbb = f3;
        this.ncb = f4;
        this.surroundFactor = f5;
        this.nc = f6;
        this.rgbD = fArr;
        this.fl = f7;
        this.flRoot = f8;
        this.z = f9;
    }
}
