/*
 * A text view that renders problem content blocks into one spannable string. mode records the
 * constructor used. The XML constructor (mode 0) sets a theme line height from a text appearance
 * when the view's own attributes give none, and setTextAppearance applies one again on later style
 * changes. The code constructor (mode 1) sets 16sp text and a fixed color instead. setRichContent
 * turns hard breaks into newlines, text blocks into styled text, and equations into bitmap image
 * spans, and logs any other block type.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;
import com.google.android.material.resources.MaterialAttributes;

import com.renvenia.tac.R;
import com.renvenia.tac.model.bean.study.ProblemContent;
import com.renvenia.tac.model.bean.study.PurpleAttrs;

import java.util.ArrayList;
import java.util.List;

import kotlin.text.StringsKt;

public final class RichTextView extends AppCompatTextView {
    public final byte mode;

    public RichTextView(Context context, AttributeSet attrs) {
        // The context is wrapped with a theme overlay before it reaches the superclass, so all
        // styled attributes below resolve against the overlaid theme.
        super(AppUtils.wrapWithThemeOverlay(context, attrs, android.R.attr.textViewStyle, 0), attrs, android.R.attr.textViewStyle);
        this.mode = 0;

        final Context ctx = getContext();
        // The default is true, so line height is handled unless the theme sets this attribute to
        // false.
        if (MaterialAttributes.resolveBoolean(ctx, R.attr.textAppearanceLineHeightEnabled, true)) {
            Resources.Theme theme = ctx.getTheme();
            int lineHeight;

            // Entries 1 and 2 of Styleables.TEXT_VIEW are tried as line-height values, and entry 0
            // is read below as a style resource id.
            TypedArray a = theme.obtainStyledAttributes(attrs, Styleables.TEXT_VIEW, android.R.attr.textViewStyle, 0);
            lineHeight = resolveLineHeight(ctx, a, 1, 2);
            a.recycle();

            // -1 means the view's own attributes gave no line height, so the style referenced by
            // entry 0 is tried instead.
            if (lineHeight == -1) {
                a = theme.obtainStyledAttributes(attrs, Styleables.TEXT_VIEW, android.R.attr.textViewStyle, 0);

                int ap = a.getResourceId(0, -1);
                a.recycle();
                if (ap != -1) {
                    TypedArray apA = theme.obtainStyledAttributes(ap, Styleables.TEXT_APPEARANCE);
                    int lh = resolveLineHeight(getContext(), apA, 1, 2);
                    apA.recycle();
                    // A negative result means nothing was found, and the current line height is
                    // kept.
                    if (lh >= 0) {
                        this.setLineHeight(lh);
                    }
                }
            }
        }
    }

    public RichTextView(Context context) {
        super(context, null);
        this.mode = 1;
        this.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
        this.setTextColor(this.getResources().getColor(R.color.color_1d2129));
    }

    /**
     * Tries each index in order and stops at the first non-negative pixel size, returning -1 if
     * none gives one. A theme-attribute reference is resolved through the current theme; any other
     * value is read as a dimension. For example, with indices 1 and 2, if 1 is unset and 2 is 20dp
     * at density 2, the result is 40 px.
     */
    public static int resolveLineHeight(Context ctx, TypedArray attrs, int... attributes) {
        int result = -1;
        for (int i = 0; i < attributes.length && result < 0; i++) {
            int attr = attributes[i];
            TypedValue tv = new TypedValue();
            if (attrs.getValue(attr, tv)
                    && tv.type == TypedValue.TYPE_ATTRIBUTE) {
                // For TYPE_ATTRIBUTE, tv.data holds the referenced attribute id, which is looked
                // up in the theme.
                TypedArray apA = ctx.getTheme().obtainStyledAttributes(new int[]{
                        tv.data
                });
                result = apA.getDimensionPixelSize(0, -1);
                apA.recycle();
            } else {
                result = attrs.getDimensionPixelSize(attr, -1);
            }
        }
        return result;
    }

    public void setRichContent(
            List<ProblemContent> contentBlocks,
            boolean isReference,
            boolean isQuestion,
            String stamp
    ) {
        // A null stamp throws here, so the later isEmpty test only checks for an empty stamp.
        stamp.getClass();
        SpannableStringBuilder finalContent = new SpannableStringBuilder();
        SpannableStringBuilder paragraphContent = new SpannableStringBuilder();
        // With a null list the result is just the trailing newline or space.
        if (contentBlocks != null) {
            for (ProblemContent block : contentBlocks) {
                String s = block.getType();
                if (s != null) {
                    // A hash match is confirmed with equals. A block whose type shares a hash but
                    // differs in text leaves the switch and is logged as unsupported.
                    switch (s.hashCode()) {
                        case -719224108:
                            if (s.equals("hardBreak")) {
                                paragraphContent.append("\n");
                                continue;
                            }
                            break;
                        case 3556653:
                            if (s.equals("text")) {
                                // Logging happens only for questions without a stamp. Blank or
                                // whitespace-only text logs "{ }", and the content is appended
                                // either way.
                                if (TextUtils.isEmpty(stamp) && isQuestion) {
                                    String trimmed = null;
                                    String s2 = block.getText();
                                    if (s2 != null) {
                                        trimmed = StringsKt.trim((CharSequence) s2).toString();
                                    }
                                    if (TextUtils.isEmpty(trimmed)) {
                                        DebugLogger2.log("{ }");
                                    } else {
                                        String tag = DebugLogger2.TAG;
                                        String text = block.getText();
                                        DebugLogger2.log(text != null ? text : "{ }");
                                    }
                                }
                                paragraphContent.append(
                                        ResultUtils.buildRichText(block, stamp)
                                );
                                continue;
                            }
                            break;
                        case 581637964:
                            if (s.equals("equation")) {
                                // With null attrs, src, width and height are all passed to the
                                // renderer as null.
                                PurpleAttrs attrs = block.getAttrs();

                                String value;
                                if (attrs != null) {
                                    value = attrs.getSrc();
                                } else {
                                    value = null;
                                }

                                PurpleAttrs attrs2 = block.getAttrs();

                                Integer value1;
                                if (attrs2 != null) {
                                    value1 = attrs2.getWidth();
                                } else {
                                    value1 = null;
                                }

                                PurpleAttrs attrs3 = block.getAttrs();

                                Integer value2;
                                if (attrs3 != null) {
                                    value2 = attrs3.getHeight();
                                } else {
                                    value2 = null;
                                }

                                // The arguments are passed as width, src, height.
                                Bitmap equationBitmap = EquationBitmapRenderer.render(value1, value, value2);
                                // A null bitmap drops the equation: nothing is appended, and
                                // continue skips the unsupported-type log.
                                if (equationBitmap != null) {
                                    ImageSpan d = new ImageSpan(
                                            this.getContext(), equationBitmap, 0);
                                    // The image covers one placeholder space. Alignment 0 is
                                    // ImageSpan's ALIGN_BOTTOM, and flag 33 is
                                    // SPAN_EXCLUSIVE_EXCLUSIVE, so text appended next to the span
                                    // does not join it.
                                    int start = paragraphContent.length();
                                    paragraphContent.append(" ");
                                    paragraphContent.setSpan(d, start, start + 1, 33);
                                }
                                continue;
                            }
                            break;
                    }
                }

                // Blocks with a null type or an unmatched type reach this point.
                ArrayList tags = LogTags.list;

                LogUtils.w("Unsupported content type: ", block.getType(), "RichTextEquationTextView");
            }
        }

        finalContent.append(paragraphContent);
        // For example, blocks "text" then "hardBreak" with isReference false give the text, "\n",
        // then a final "\n"; a reference ends with a space instead.
        if (!isReference) {
            finalContent.append("\n");
        } else {
            finalContent.append(" ");
        }

        this.setText(finalContent);
    }

    @Override
    public void setTextAppearance(Context context, int i) {
        // Views built in code (mode 1) get only the platform behaviour.
        if (mode != 0) {
            super.setTextAppearance(context, i);
            return;
        }

        final Context obtainStyledAttributes = context;
        super.setTextAppearance(obtainStyledAttributes, i);
        // The line height is resolved again from the new appearance's entries 1 and 2 and applied
        // only when non-negative.
        if (MaterialAttributes.resolveBoolean(obtainStyledAttributes, R.attr.textAppearanceLineHeightEnabled, true)) {
            TypedArray apA = obtainStyledAttributes.getTheme().obtainStyledAttributes(i, Styleables.TEXT_APPEARANCE);
            int lh = resolveLineHeight(getContext(), apA, 1, 2);
            apA.recycle();
            if (lh >= 0) {
                setLineHeight(lh);
            }
        }
    }
}
