package unnamed;

/**
 * Colour-science helpers shared by CamColor and ViewingConditions: sRGB linearisation, the
 * sRGB/XYZ and XYZ/cone (CAT16) matrices, the D65 white point and the default adapting luminance.
 */
public abstract class ArgbEvaluator2 {
    /** Linear sRGB (0..100) to CIE XYZ, D65. */
    public static final float[][] SRGB_TO_XYZ = {
            {0.41233895f, 0.35762064f, 0.18051042f},
            {0.2126f, 0.7152f, 0.0722f},
            {0.01932141f, 0.11916382f, 0.95034478f}};

    /** CIE XYZ to CAT16 cone responses. */
    public static final float[][] XYZ_TO_CONE = {
            {0.401288f, 0.650173f, -0.051461f},
            {-0.250268f, 1.204414f, 0.045854f},
            {-0.002079f, 0.048952f, 0.953127f}};

    /** Inverse of XYZ_TO_CONE. */
    public static final float[][] CONE_TO_XYZ = {
            {1.8620678f, -1.0112547f, 0.14918678f},
            {0.38752654f, 0.62144744f, -0.00897398f},
            {-0.01584150f, -0.03412294f, 1.0499644f}};

    /** Matrix used by ViewingConditions to take the white point into cone space. */
    public static final float[][] rgbMatrix = XYZ_TO_CONE;

    /** D65 white point, Y normalised to 100. */
    public static final float[] whitePoint = {95.047f, 100.0f, 108.883f};

    /** Set while the image viewer's enter transition runs; DestroyCallbackObserver clears it. */
    public static boolean active;

    /**
     * Returns one 0..255 sRGB channel as linear light on a 0..100 scale.
     */
    public static float linearize(int channel) {
        float normalized = channel / 255.0f;
        if (normalized <= 0.04045f) {
            return normalized / 12.92f * 100.0f;
        }
        return (float) Math.pow((normalized + 0.055f) / 1.055f, 2.4f) * 100.0f;
    }

    /**
     * Adapting luminance of a mid-grey background: Y for L* = 50.
     */
    public static float getLuminance() {
        double fy = (50.0 + 16.0) / 116.0;
        return (float) (fy * fy * fy * 100.0);
    }
}
