/*
 * Parses and holds an SVG preserveAspectRatio value as an alignment plus a scaling mode. parse
 * skips an optional defer keyword and looks the next token up in ALIGNMENTS. It then reads an
 * optional meet or slice. Scaling is 0 when neither is given, 1 for meet and 2 for slice.
 */
package unnamed;

import java.util.HashMap;

public final class PreserveAspectRatio {
    /**
     * Keys are spelled exactly as the enum constants, so lookups are case-sensitive.
     */
    public static final HashMap ALIGNMENTS = new HashMap(10);
    public static final PreserveAspectRatio NONE;
    public static final PreserveAspectRatio DEFAULT;
    public final Align align;
    public final int scaling;

    /** Where the viewBox sits in the viewport: none, or x Min/Mid/Max with y Min/Mid/Max. */
    public enum Align {
        none, xMinYMin, xMidYMin, xMaxYMin, xMinYMid, xMidYMid, xMaxYMid, xMinYMax, xMidYMax, xMaxYMax
    }

    static {
        NONE = new PreserveAspectRatio(Align.none, 0);
        // The default is centred on both axes with meet scaling.
        DEFAULT = new PreserveAspectRatio(Align.xMidYMid, 1);
        ALIGNMENTS.put("none", Align.none);
        ALIGNMENTS.put("xMinYMin", Align.xMinYMin);
        ALIGNMENTS.put("xMidYMin", Align.xMidYMin);
        ALIGNMENTS.put("xMaxYMin", Align.xMaxYMin);
        ALIGNMENTS.put("xMinYMid", Align.xMinYMid);
        ALIGNMENTS.put("xMidYMid", Align.xMidYMid);
        ALIGNMENTS.put("xMaxYMid", Align.xMaxYMid);
        ALIGNMENTS.put("xMinYMax", Align.xMinYMax);
        ALIGNMENTS.put("xMidYMax", Align.xMidYMax);
        ALIGNMENTS.put("xMaxYMax", Align.xMaxYMax);
    }

    public PreserveAspectRatio(Align align, int i) {
        this.align = align;
        this.scaling = i;
    }

    public static PreserveAspectRatio parse(String str) throws SvgParseException {
        SvgPathParser svgPathParser = new SvgPathParser(str);
        svgPathParser.skipWhitespace();
        String parseToken = svgPathParser.parseToken();
        // The defer keyword is dropped, so "defer xMidYMid slice" parses as xMidYMid with scaling
        // 2.
        if ("defer".equals(parseToken)) {
            svgPathParser.skipWhitespace();
            parseToken = svgPathParser.parseToken();
        }
        // An unknown alignment keyword is not rejected; the map gives null and align stays null.
        Align align = (Align) ALIGNMENTS.get(parseToken);
        svgPathParser.skipWhitespace();
        int scaling;
        // A token other than meet or slice throws, as in "xMinYMin fit"; text after meet or slice
        // is not checked.
        if (!svgPathParser.isAtEnd()) {
            String parseToken2 = svgPathParser.parseToken();
            if (parseToken2.equals("meet")) {
                scaling = 1;
            } else if (parseToken2.equals("slice")) {
                scaling = 2;
            } else {
                throw new SvgParseException("Invalid preserveAspectRatio definition: ".concat(str));
            }
        } else {
            scaling = 0;
        }
        return new PreserveAspectRatio(align, scaling);
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj == null || PreserveAspectRatio.class != obj.getClass()) {
                return false;
            }
            PreserveAspectRatio preserveAspectRatio = (PreserveAspectRatio) obj;
            // Equal when alignment and scaling match; defer is not kept, so it cannot affect
            // equality.
            return this.align == preserveAspectRatio.align && this.scaling == preserveAspectRatio.scaling;
        }
        return true;
    }

    @Override // java.lang.Object
    public final String toString() {
        // Scaling 0 prints as "null", so NONE shows as "none null" and DEFAULT as "xMidYMid meet".
        return String.valueOf(this.align) + " " + (this.scaling != 1 ? this.scaling != 2 ? "null" : "slice" : "meet");
    }
}
