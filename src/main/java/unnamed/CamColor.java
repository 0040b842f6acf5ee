package unnamed;

import android.graphics.Color;

import androidx.core.graphics.ColorUtils;

public final class CamColor {

    public final float hue;

    public final float chroma;

    public final float lightness;

    /**
     * Derived from lightness J as 1.7·J/(1 + 0.007·J), so J = 100 gives 100 and J = 50 gives
     * 85/1.35 ≈ 62.96.
     */
    public final float brightness;

    /**
     * aStar and bStar are colorfulness times the cosine and sine of the hue, so their length is
     * the log-compressed colorfulness and their angle is the hue.
     */
    public final float aStar;

    public final float bStar;

    public CamColor(float hue, float chroma, float lightness, float brightness, float aStar, float bStar) {
        this.hue = hue;
        this.chroma = chroma;
        this.lightness = lightness;
        this.brightness = brightness;
        this.aStar = aStar;
        this.bStar = bStar;
    }

    public static CamColor fromInt(int argb) {
        // 1. 默认视域条件
        ViewingConditions vc = ViewingConditions.DEFAULT;

        // Alpha is never read, so colours that differ only in alpha give equal results.
        int r = Color.red(argb);
        int g = Color.green(argb);
        int b = Color.blue(argb);

        // 2. sRGB→XYZ
        float redL  = ArgbEvaluator2.linearize(r);
        float greenL= ArgbEvaluator2.linearize(g);
        float blueL = ArgbEvaluator2.linearize(b);
        float x = ArgbEvaluator2.SRGB_TO_XYZ[0][0] * redL + ArgbEvaluator2.SRGB_TO_XYZ[0][1] * greenL + ArgbEvaluator2.SRGB_TO_XYZ[0][2] * blueL;
        float y = ArgbEvaluator2.SRGB_TO_XYZ[1][0] * redL + ArgbEvaluator2.SRGB_TO_XYZ[1][1] * greenL + ArgbEvaluator2.SRGB_TO_XYZ[1][2] * blueL;
        float z = ArgbEvaluator2.SRGB_TO_XYZ[2][0] * redL + ArgbEvaluator2.SRGB_TO_XYZ[2][1] * greenL + ArgbEvaluator2.SRGB_TO_XYZ[2][2] * blueL;

        // 3. XYZ→LMS
        float rS = ArgbEvaluator2.XYZ_TO_CONE[0][0] * x   + ArgbEvaluator2.XYZ_TO_CONE[0][1] * y   + ArgbEvaluator2.XYZ_TO_CONE[0][2] * z;
        float gS = ArgbEvaluator2.XYZ_TO_CONE[1][0] * x   + ArgbEvaluator2.XYZ_TO_CONE[1][1] * y   + ArgbEvaluator2.XYZ_TO_CONE[1][2] * z;
        float bS = ArgbEvaluator2.XYZ_TO_CONE[2][0] * x   + ArgbEvaluator2.XYZ_TO_CONE[2][1] * y   + ArgbEvaluator2.XYZ_TO_CONE[2][2] * z;

        // 4. 白点缩放
        float rD = vc.rgbD[0] * rS;
        float gD = vc.rgbD[1] * gS;
        float bD = vc.rgbD[2] * bS;

        // 5. 非线性响应
        float rComp = (float) Math.pow(Math.abs(rD) * vc.fl / 100.0, 0.42);
        // Math.abs comes first because pow of a negative base with exponent 0.42 is NaN;
        // Math.signum puts the sign back in the next step.
        float gComp = (float) Math.pow(Math.abs(gD) * vc.fl / 100.0, 0.42);
        float bComp = (float) Math.pow(Math.abs(bD) * vc.fl / 100.0, 0.42);
        // 400·c/(c + 27.13) rises from 0 toward 400 and gives 200 when c = 27.13; toArgb inverts
        // it.
        float rP     = Math.signum(rD) * 400.0f * rComp / (rComp + 27.13f);
        float gP     = Math.signum(gD) * 400.0f * gComp / (gComp + 27.13f);
        float bP     = Math.signum(bD) * 400.0f * bComp / (bComp + 27.13f);

        // 6. 对立通道
        float a  = (float) (gP * -12.0 + rP * 11.0 + bP) / 11.0f;
        float bA = (float) (rP + gP - bP * 2.0) / 9.0f;
        // u only feeds the (u + 0.305) divisor of t below, and p2 is the achromatic response that
        // J is computed from.
        float u  = (21.0f * bP + (rP * 20.0f + gP * 20.0f)) / 20.0f;
        float p2 = (rP * 40.0f + gP * 20.0f + bP) / 20.0f;

        // 7. 色相角
        float hueRaw = (float) Math.atan2(bA, a);
        float hueDeg = hueRaw * 180.0f / (float) Math.PI;
        // atan2 yields −180° to 180°, so a negative angle such as −90° becomes 270° and the stored
        // hue lies in [0, 360).
        if (hueDeg < 0) hueDeg += 360.0f;
        else if (hueDeg >= 360) hueDeg -= 360.0f;
        float hueRad = (float) Math.PI * hueDeg / 180.0f;

        // 8. 亮度 J
        float J = 100.0f * (float) Math.pow(p2 * vc.nbb / vc.aw, vc.surroundFactor * vc.z);
        Math.sqrt(J / 100.0f);

        // 9. Chroma C
        float eHue = (hueDeg < 20.14)
                ? 360.0f + hueDeg
                : hueDeg;
        // Hues below 20.14° gain 360° (10° becomes 370°), which shifts the cosine argument by a
        // full turn and so leaves eT unchanged.
        float eT = (1f / 4) * (float) (Math.cos(eHue * Math.PI / 180.0 + 2.0) + 3.8);
        float t = 3846.1538f * eT * vc.nc * vc.ncb *
                (float) Math.sqrt(a * a + bA * bA) / (u + 0.305f);
        // alpha = (1.64 − 0.29^n)^0.73 · t^0.9, which toArgb reverses.
        float alpha = (float) Math.pow(1.64 - Math.pow(0.29, vc.n), 0.73) * (float) Math.pow(t, 0.9);
        // J is 100·(p2·nbb/aw)^(surroundFactor·z), so p2·nbb equal to aw gives J = 100 and C =
        // alpha.
        float C = alpha * (float) Math.sqrt(J / 100.0);

        // 10. Colorfulness / Brightness
        Math.sqrt(alpha * vc.surroundFactor / (vc.aw + 4.0f));
        float M       = C * vc.flRoot;
        // colorfulness = ln(1 + 0.0228·M)/0.0228, so M = 0 gives 0 and both aStar and bStar are 0
        // whatever the hue.
        float colorfulness = 43.85965f * (float) Math.log(1.0f + 0.0228f * M);
        float aStar   = colorfulness * (float) Math.cos(hueRad);
        float bStar   = colorfulness * (float) Math.sin(hueRad);
        float brightness  = 1.7f * J / (1.0f + 0.007f * J);
        return new CamColor(hueDeg, C, J, brightness, aStar, bStar);
    }

    /**
     * 由 J（Lightness）、C（Chroma）、h（Hue，角度）构造 CamColor
     */
    public static CamColor fromJch(float jStar, float cStar, float hDeg) {
        // 1. CAM 视域参数
        ViewingConditions vc = ViewingConditions.DEFAULT;

        // Skips the cone model: M, colorfulness, aStar, bStar and brightness come straight from J,
        // C and h by the formulas fromInt uses with DEFAULT conditions, so for a colour's own J, C
        // and hue the fields match fromInt's.
        double jRatio = jStar / 100.0;
        Math.sqrt(jRatio);
        float awPlus4 = vc.aw + 4.0f;

        // 2. M = flRoot · C
        float M = vc.flRoot * cStar;
        Math.sqrt(cStar / (float) Math.sqrt(jRatio) * vc.surroundFactor / awPlus4);

        // 3. M* = ln(1 + 0.0228·M) / 0.0228
        float mStar = (float) Math.log(M * 0.0228 + 1.0) * 43.85965f;

        // 4. 角度转弧度
        double hRad = 3.1415927f * hDeg / 180.0f;

        // 5. a*、b*
        float aStar = mStar * (float) Math.cos(hRad);
        // hDeg is neither wrapped nor checked: 370 is stored as hue 370 while a* and b* equal
        // those for 10.
        float bStar = mStar * (float) Math.sin(hRad);

        // 6. Brightness = (1.7·J) / (1 + 0.007·J)
        float brightness = 1.7f * jStar / (0.007f * jStar + 1.0f);

        // 7. 返回 CAM 色彩
        return new CamColor(hDeg, cStar, jStar, brightness, aStar, bStar);
    }

    /**
     * 将当前 CAM16 色 (hue, chroma, J) 转换回 ARGB (sRGB+alpha)
     */
    public int toArgb(ViewingConditions vc) {
        // 1. 由 chroma 与 J 求 t，再求 alpha
        float t = (chroma == 0.0 || lightness == 0.0)
                ? 0f
                : chroma / (float) Math.sqrt(lightness / 100.0);
        // t is 0 when chroma or lightness is 0, avoiding a division by sqrt(0) and giving alpha 0
        // and so zero opponent channels. This t equals fromInt's alpha and this alpha equals
        // fromInt's t: raising t/(1.64 − 0.29^n)^0.73 to 1/0.9 undoes fromInt's formula.
        float alpha = (float) Math.pow(t / Math.pow(1.64 - Math.pow(0.29, vc.n), 0.73), 1f / 0.9);

        // 2. hue → 弧度 & eHue
        float h = hue;
        float hRad = h * 3.1415927f / 180.0f;
        // Uses the hue without fromInt's 20.14° shift; adding 360° does not change the cosine, so
        // this matches fromInt's eT.
        float eHue = (float) ((1.0 / 4.0) * (Math.cos(hRad + 2.0) + 3.8));

        // 3. J → 无色响应 ac
        float ac = vc.aw * (float) Math.pow(lightness / 100.0, 1.0 / vc.surroundFactor / vc.z);

        // 4. a′, b′
        float p1 = eHue * 3846.1538f * vc.nc * vc.ncb;
        // p2 = ac/nbb undoes J = 100·(p2·nbb/aw)^(surroundFactor·z); both factories use
        // ViewingConditions.DEFAULT, so their values give back their own p2 only when vc is
        // DEFAULT too.
        float p2 = ac / vc.nbb;
        float sinH = (float)Math.sin(hRad), cosH = (float)Math.cos(hRad);
        // bPrime is the opponent magnitude recovered from alpha, p2 and the hue; aPrime and
        // bPrimeV split it by cosine and sine into the two opponent channels.
        float bPrime = (0.305f + p2) * 23f * alpha / (alpha * 108f * sinH + (11f * alpha * cosH + p1 * 23f));
        float aPrime = cosH * bPrime;
        float bPrimeV = bPrime * sinH;

        // 5. 反解三通道响应
        float rContResp = (460f * p2 + 451f * aPrime + 288f * bPrimeV) / 1403f;
        // This 1403 matrix turns the achromatic p2 and the opponent channels back into the three
        // compressed responses fromInt computed as rP, gP and bP.
        float gContResp = (460f * p2 - 891f * aPrime - 261f * bPrimeV) / 1403f;
        float bContResp = (460f * p2 - 220f * aPrime - 6300f * bPrimeV) / 1403f;

        // 6. 逆非线性响应
        float rComp = (float)Math.max(0.0, 27.13 * Math.abs(rContResp) / (400.0 - Math.abs(rContResp)));
        // Inverts 400·c/(c + 27.13): a response of 200 gives 27.13 again, and a response above 400
        // makes the ratio negative, which max turns into 0.
        float gComp = (float)Math.max(0.0, 27.13 * Math.abs(gContResp) / (400.0 - Math.abs(gContResp)));
        float bComp = (float)Math.max(0.0, 27.13 * Math.abs(bContResp) / (400.0 - Math.abs(bContResp)));

        // 2.380952… is 1/0.42 and 100/fl undoes the fl/100 factor, so this reverses fromInt's
        // power step, with signum restoring the sign.
        float rColResp = Math.signum(rContResp) * (100f / vc.fl) * (float)Math.pow(rComp, 2.380952380952381);
        float gColResp = Math.signum(gContResp) * (100f / vc.fl) * (float)Math.pow(gComp, 2.380952380952381);
        float bColResp = Math.signum(bContResp) * (100f / vc.fl) * (float)Math.pow(bComp, 2.380952380952381);

        // 7. 去白点缩放
        float rS = rColResp / vc.rgbD[0];
        // Dividing by rgbD undoes fromInt's white-point multiplication.
        float gS = gColResp / vc.rgbD[1];
        float bS = bColResp / vc.rgbD[2];

        // 8.从 LMS → XYZ
        float x = ArgbEvaluator2.CONE_TO_XYZ[0][0] * rS + ArgbEvaluator2.CONE_TO_XYZ[0][1] * gS + ArgbEvaluator2.CONE_TO_XYZ[0][2] * bS;
        // The x, y, z triple goes to ColorUtils.XYZToColor, which clamps each sRGB channel to
        // 0–255 and returns an opaque colour, so the result's alpha is 255.
        float y = ArgbEvaluator2.CONE_TO_XYZ[1][0] * rS + ArgbEvaluator2.CONE_TO_XYZ[1][1] * gS + ArgbEvaluator2.CONE_TO_XYZ[1][2] * bS;
        float z = ArgbEvaluator2.CONE_TO_XYZ[2][0] * rS + ArgbEvaluator2.CONE_TO_XYZ[2][1] * gS + ArgbEvaluator2.CONE_TO_XYZ[2][2] * bS;

        // 9. XYZ → ARGB
        return ColorUtils.XYZToColor(x, y, z);
    }
}
