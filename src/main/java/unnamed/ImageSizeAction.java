/*
 * Single-argument callback that either reports a loading state to a MonthlyDataActivity or sizes
 * and shows a loaded image, depending on mode. Modes 0 to 3 pass number, target and payload (as
 * IntValue) and the Boolean argument to updateLoadingState. Any other mode treats owner as a
 * LinearLayout, target as its ImageView, payload as the image path and the argument as a Drawable.
 * It fits the drawable within number pixels of width, sets the view's layout size, logs the result
 * and shows the image.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.renvenia.tac.ui.student.ui.activity.MonthlyDataActivity;

import java.io.Serializable;
import java.util.ArrayList;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ImageSizeAction implements Function1 {
    public final byte mode;
    public final int number;
    public final KeyEvent.Callback owner;
    public final Object target;
    public final Serializable payload;

    public ImageSizeAction(int i2, KeyEvent.Callback callback, Object obj, Serializable serializable, byte b) {
        this.mode = b;
        this.number = i2;
        this.owner = callback;
        this.target = obj;
        this.payload = serializable;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        byte b = this.mode;
        Serializable payload = this.payload;
        Object target = this.target;
        KeyEvent.Callback owner = this.owner;
        int i2 = this.number;
        switch (b) {
            case 0:
                ((MonthlyDataActivity) owner).updateLoadingState(i2, (IntValue) target, (IntValue) payload, (Boolean) obj);
                return Unit.INSTANCE;
            case 1:
                ((MonthlyDataActivity) owner).updateLoadingState(i2, (IntValue) target, (IntValue) payload, (Boolean) obj);
                return Unit.INSTANCE;
            case 2:
                ((MonthlyDataActivity) owner).updateLoadingState(i2, (IntValue) target, (IntValue) payload, (Boolean) obj);
                return Unit.INSTANCE;
            case 3:
                ((MonthlyDataActivity) owner).updateLoadingState(i2, (IntValue) target, (IntValue) payload, (Boolean) obj);
                return Unit.INSTANCE;
            default:
                LinearLayout linearLayout = (LinearLayout) owner;
                ImageView imageView = (ImageView) target;
                String str = (String) payload;
                Drawable drawable = (Drawable) obj;
                drawable.getClass();
                // Drawable intrinsic sizes are -1 when the drawable has none, so both are floored
                // at 1. This also keeps the later divisions by width and height away from zero.
                int max = Math.max(drawable.getIntrinsicWidth(), 1);
                int max2 = Math.max(drawable.getIntrinsicHeight(), 1);
                float f = linearLayout.getContext().getResources().getDisplayMetrics().density;
                int i3 = max < 1 ? 1 : max;
                int i4 = max2 < 1 ? 1 : max2;
                // Scale down to the maximum width, keeping the aspect ratio
                Pair pair = i3 <= i2 ? TuplesKt.to(Integer.valueOf(i3), Integer.valueOf(i4)) : TuplesKt.to(Integer.valueOf(Math.max(i2, 1)), Integer.valueOf(Math.max((int) ((float) i4 * Math.max(i2, 1) / i3), 1)));
                // A 1000x500 source with number 400 becomes 400 wide and (int)(500*400/1000) = 200
                // high. A 300x100 source already fits and keeps its size.
                int intValue = ((Number) pair.getFirst()).intValue();
                int intValue2 = ((Number) pair.getSecond()).intValue();
                // A density below 1 is raised to 1, so the 25dp threshold is never less than 25
                // pixels.
                if (f < 1.0f) {
                    f = 1.0f;
                }
                // Enlarge images shorter than 25dp as long as they still fit the maximum width
                if (intValue2 / f < 25.0f) {
                    int max3 = Math.max((int) (25.0f * f), 1);
                    // pair2 holds the height first and the scaled width second, the reverse of the
                    // other pairs. At density 2 a 200x20 image is raised to 50 high and
                    // (int)(200*50/20) = 500 wide, which is kept only if 500 fits within number.
                    Pair pair2 = TuplesKt.to(max3, Math.max((int) ((float) intValue * max3 / intValue2), 1));
                    if (((Number) pair2.getSecond()).intValue() <= i2) {
                        intValue2 = ((Number) pair2.getFirst()).intValue();
                        intValue = ((Number) pair2.getSecond()).intValue();
                    }
                }
                Pair pair3 = TuplesKt.to(intValue, intValue2);
                int intValue3 = ((Number) pair3.getFirst()).intValue();
                int intValue4 = ((Number) pair3.getSecond()).intValue();
                imageView.setLayoutParams(new LinearLayout.LayoutParams(intValue3, intValue4));
                ArrayList arrayList = LogTags.tags;
                StringBuilder sb = new StringBuilder();
                sb.append("image size: path=");
                sb.append(str);
                sb.append(", source=");
                // The log shows the floored intrinsic size, not the scaled display size.
                sb.append(max);
                sb.append("x");
                sb.append(max2);
                sb.append(", maxWidth=");
                sb.append(i2);
                sb.append(", display=");
                sb.append(intValue3);
                sb.append("x");
                sb.append(intValue4);
                Logger3.info("ExamContentRenderer", sb.toString());
                imageView.setImageDrawable(drawable);
                return Unit.INSTANCE;
        }
    }
}
