/*
 * Serves three roles over the same four fields. As a parser, the String constructor trims the
 * source, and the cursor methods walk it through index, skipping whitespace and commas and reading
 * numbers through NumberParser, flags, quoted strings, tokens and unit codes. As a PathConsumer,
 * each drawing call appends a verb byte and its coordinates, and emitTo replays them in order to
 * another consumer; this needs text and data to hold byte[] and float[] arrays, which the no-arg
 * constructor leaves null. isSamePoint, isSameType and pointsEqualOrNull instead read text and
 * data as IndexedLists of old and new items.
 */
package unnamed;

import java.util.Locale;

public class SvgPathParser implements PathConsumer {
   // Source string while parsing; recorded verb bytes while building a path.
   public Object text;
   /**
    * Cursor into the source while parsing; number of verbs recorded while building a path.
    */
   public int index;
   // Number parser while parsing; recorded coordinates while building a path.
   public Object data;
   /**
    * Length of the trimmed source while parsing; number of coordinates recorded while building a
    * path.
    */
   public int length;

   public SvgPathParser(String source) {
      this.index = 0;
      this.data = new NumberParser();
      source = source.trim();
      this.text = source;
      this.length = source.length();
   }

   public SvgPathParser() {
   }

   /**
    * Only space, newline, carriage return and tab count as whitespace.
    */
   public static boolean isWhitespace(int ch) {
      boolean result;
      if (ch != 32 && ch != 10 && ch != 13 && ch != 9) {
         result = false;
      } else {
         result = true;
      }

      return result;
   }

   /**
    * index is the verb count here; when the byte array is full it is doubled in size and copied
    * before the verb is appended.
    */
   public void addVerb(byte verb) {
      if (this.index == ((byte[])this.text).length) {
         byte[] grown = new byte[((byte[])this.text).length * 2];
         System.arraycopy(this.text, 0, grown, 0, ((byte[])this.text).length);
         this.text = grown;
      }

      byte[] verbs = (byte[])this.text;
      int position = this.index++;
      verbs[position] = verb;
   }

   /**
    * Advances past ch only when it is the current character; at the end it returns false without
    * moving.
    */
   public boolean consumeChar(char ch) {
      boolean matched;
      if (this.index < this.length && ((String)this.text).charAt(this.index) == ch) {
         matched = true;
      } else {
         matched = false;
      }

      if (matched) {
         ++this.index;
      }

      return matched;
   }

   /**
    * Consumes whitespace, then at most one comma and the whitespace after it, so values may be
    * split by spaces, a comma or both. Leading whitespace stays consumed even when no comma
    * follows; e.g. " , 3" leaves the cursor on 3 and returns true.
    */
   public boolean consumeComma() {
      this.skipWhitespace();
      if (this.index == this.length) {
         return false;
      } else if (((String)this.text).charAt(this.index) != ',') {
         return false;
      } else {
         ++this.index;
         this.skipWhitespace();
         return true;
      }
   }

   public boolean consumeString(String expected) {
      int expectedLength = expected.length();
      boolean matched;
      // The bound check keeps substring inside the source; the match is case-sensitive.
      if (this.index <= this.length - expectedLength && ((String)this.text).substring(this.index, this.index + expectedLength).equals(expected)) {
         matched = true;
      } else {
         matched = false;
      }

      if (matched) {
         this.index += expectedLength;
      }

      return matched;
   }

   public boolean isAtEnd() {
      boolean atEnd;
      if (this.index == this.length) {
         atEnd = true;
      } else {
         atEnd = false;
      }

      return atEnd;
   }

   /**
    * Compares the item at oldPosition in text with the one at newPosition in data: the same
    * reference matches, otherwise both must share photoId and be equal. The getClass calls make a
    * null item throw NullPointerException.
    */
   public boolean isSamePoint(int oldPosition, int newPosition) {
      Object oldItem = ((IndexedList)this.text).get(oldPosition);
      Object newItem = ((IndexedList)this.data).get(newPosition);
      boolean same = true;
      boolean result = true;
      if (oldItem != newItem) {
         ImageViewerPhoto oldPhoto = (ImageViewerPhoto)oldItem;
         ImageViewerPhoto newPhoto = (ImageViewerPhoto)newItem;
         oldPhoto.getClass();
         newPhoto.getClass();
         if (newPhoto.photoId == oldPhoto.photoId) {
            if (newPhoto.equals(oldPhoto)) {
               result = same;
            } else {
               result = false;
            }
         } else {
            result = false;
         }
      }

      return result;
   }

   /**
    * Like isSamePoint but matches on photoId alone, so an item whose other fields changed still
    * counts.
    */
   public boolean isSameType(int oldPosition, int newPosition) {
      Object oldItem = ((IndexedList)this.text).get(oldPosition);
      Object newItem = ((IndexedList)this.data).get(newPosition);
      boolean result = true;
      if (oldItem != newItem) {
         ImageViewerPhoto oldPhoto = (ImageViewerPhoto)oldItem;
         ImageViewerPhoto newPhoto = (ImageViewerPhoto)newItem;
         oldPhoto.getClass();
         newPhoto.getClass();
         if (newPhoto.photoId == oldPhoto.photoId) {
            result = true;
         } else {
            result = false;
         }
      }

      return result;
   }

   public void skipWhitespace() {
      while(this.index < this.length && isWhitespace(((String)this.text).charAt(this.index))) {
         ++this.index;
      }

   }

   /**
    * Returns null without reading when previous is null, so a failed earlier read stops the chain.
    * Otherwise reads one flag character after an optional comma: 1 gives true, 0 gives false, and
    * any other character or the end gives null with the flag unconsumed.
    */
   public Boolean parseBoolean(Object previous) {
      Boolean none = null;
      if (previous == null) {
         return none;
      } else {
         this.consumeComma();
         Boolean result = none;
         if (this.index != this.length) {
            char ch = ((String)this.text).charAt(this.index);
            if (ch != '0') {
               result = none;
               if (ch != '1') {
                  return result;
               }
            }

            ++this.index;
            result = ch == '1';
         }

         return result;
      }
   }

   /**
    * NaN in means NaN out with the cursor untouched, so a run of these calls stops at the first
    * number that fails.
    */
   public float parseFloatOr(float previous) {
      if (Float.isNaN(previous)) {
         previous = Float.NaN;
      } else {
         this.consumeComma();
         previous = this.parseNumber();
      }

      return previous;
   }

   /**
    * The cursor moves to parser.index only on success; a NaN result leaves it where it was.
    */
   public float parseNumber() {
      NumberParser parser = (NumberParser)this.data;
      String source = (String)this.text;
      float value = parser.parse(this.index, this.length, source);
      if (!Float.isNaN(value)) {
         this.index = parser.index;
      }

      return value;
   }

   /**
    * Same as parseNumber after first consuming a comma or whitespace separator.
    */
   public float parseNumberSkipWs() {
      this.consumeComma();
      NumberParser parser = (NumberParser)this.data;
      String source = (String)this.text;
      float value = parser.parse(this.index, this.length, source);
      if (!Float.isNaN(value)) {
         this.index = parser.index;
      }

      return value;
   }

   /**
    * A missing number gives null; a unit code of 0, returned when no unit was read, is stored as
    * 1.
    */
   public SvgLength parseLength() {
      float value = this.parseNumber();
      SvgLength result;
      if (Float.isNaN(value)) {
         result = null;
      } else {
         int unit = this.parseUnit();
         if (unit == 0) {
            result = new SvgLength(value, 1);
         } else {
            result = new SvgLength(value, unit);
         }
      }

      return result;
   }

   /**
    * Reads text in single or double quotes ending at the same quote character, returning the inner
    * text and leaving the cursor after the closing quote. E.g. 'ab' at index 0 ends with end = 3,
    * index 4 and result ab. Without a closing quote the cursor returns to the opening quote and
    * null is returned.
    */
   public String parseQuoted() {
      String source = (String)this.text;
      if (this.isAtEnd()) {
         return null;
      } else {
         int start = this.index;
         char quote = source.charAt(start);
         if (quote != '\'' && quote != '"') {
            return null;
         } else {
            int ch;
            for(ch = this.nextChar(); ch != -1 && ch != quote; ch = this.nextChar()) {
            }

            if (ch == -1) {
               this.index = start;
               return null;
            } else {
               int end = this.index++;
               return source.substring(start + 1, end);
            }
         }
      }
   }

   public String parseToken() {
      return this.parseUntil(' ', false);
   }

   /**
    * Returns null without moving when at the end, when the first character is the terminator, or
    * when it is whitespace and allowWhitespace is false. Otherwise reads up to the terminator, the
    * end or (unless allowed) whitespace, leaving the cursor on that stopping character.
    */
   public String parseUntil(char terminator, boolean allowWhitespace) {
      String source = (String)this.text;
      if (this.isAtEnd()) {
         return null;
      } else {
         char first = source.charAt(this.index);
         if (!allowWhitespace && isWhitespace(first)) {
            return null;
         } else if (first == terminator) {
            return null;
         } else {
            int start = this.index;
            int ch = this.nextChar();

            while(ch != -1 && ch != terminator && (allowWhitespace || !isWhitespace(ch))) {
               ch = this.nextChar();
            }

            return source.substring(start, this.index);
         }
      }
   }

   /**
    * Returns 9 for a percent sign and consumes it; otherwise passes the next two characters,
    * lowercased with Locale.US so the default locale cannot change the letters, to
    * LogUtils.parseHex. With fewer than two characters left, e.g. index 4 of length 5, or on
    * IllegalArgumentException it returns 0 and does not move.
    */
   public int parseUnit() {
      String source = (String)this.text;
      if (this.isAtEnd()) {
         return 0;
      } else {
         char ch = source.charAt(this.index);
         int start = this.index;
         if (ch == '%') {
            ++start;
            this.index = start;
            return 9;
         } else if (start > this.length - 2) {
            return 0;
         } else {
            int end = start + 2;
            try {
               int unit = LogUtils.parseHex(source.substring(start, end).toLowerCase(Locale.US));
               this.index += 2;
               return unit;
            } catch (IllegalArgumentException e) {
               return 0;
            }
         }
      }
   }

   /**
    * Steps forward and returns the new current character, or -1 once the cursor reaches the end;
    * when already at the end it returns -1 without moving.
    */
   public int nextChar() {
      if (this.index == this.length) {
         return -1;
      } else {
         int next = ++this.index;
         return next < this.length ? ((String)this.text).charAt(next) : -1;
      }
   }

   /**
    * Returns the current character as an int and steps past it, or null at the end.
    */
   public Integer readCharInt() {
      if (this.index == this.length) {
         return null;
      } else {
         char ch = ((String)this.text).charAt(this.index);
         ++this.index;
         return (int)ch;
      }
   }

   /**
    * Here length counts stored coordinates; when count more would not fit, the array is doubled
    * once and copied.
    */
   public void ensureCapacity(int count) {
      if (((float[])this.data).length < this.length + count) {
         float[] grown = new float[((float[])this.data).length * 2];
         System.arraycopy(this.data, 0, grown, 0, ((float[])this.data).length);
         this.data = grown;
      }

   }

   /**
    * Each drawing call appends its verb and then its coordinates in argument order, raising length
    * by the number written; emitTo steps through data by these counts: 2, 2, 4, 6, 5, and none for
    * close.
    */
   @Override
   public void moveTo(float x, float y) {
      this.addVerb((byte)0);
      this.ensureCapacity(2);
      float[] coords = (float[])this.data;
      int position = this.length++;
      coords[position] = x;
      position = this.length++;
      coords[position] = y;
   }

   @Override
   public void lineTo(float x, float y) {
      this.addVerb((byte)1);
      this.ensureCapacity(2);
      float[] coords = (float[])this.data;
      int position = this.length++;
      coords[position] = x;
      position = this.length++;
      coords[position] = y;
   }

   @Override
   public void quadTo(float x1, float y1, float x2, float y2) {
      this.addVerb((byte)3);
      this.ensureCapacity(4);
      float[] coords = (float[])this.data;
      int position = this.length++;
      coords[position] = x1;
      position = this.length++;
      coords[position] = y1;
      position = this.length++;
      coords[position] = x2;
      position = this.length++;
      coords[position] = y2;
   }

   @Override
   public void cubicTo(float x1, float y1, float x2, float y2, float x3, float y3) {
      this.addVerb((byte)2);
      this.ensureCapacity(6);
      float[] coords = (float[])this.data;
      int position = this.length++;
      coords[position] = x1;
      position = this.length++;
      coords[position] = y1;
      position = this.length++;
      coords[position] = x2;
      position = this.length++;
      coords[position] = y2;
      position = this.length++;
      coords[position] = x3;
      position = this.length++;
      coords[position] = y3;
   }

   @Override
   public void arcTo(float rx, float ry, float rotation, boolean largeArc, boolean sweep, float x, float y) {
      // Packs the flags into the verb: largeArc adds 2, sweep adds 1, and 4 marks an arc, giving 4
      // to 7. E.g. largeArc true and sweep false gives 6; emitTo tests 2 and 1 to restore them.
      byte flags = 0;
      if (largeArc) {
         flags = 2;
      }

      byte verb = flags;
      if (sweep) {
         verb = (byte)(flags | 1);
      }

      this.addVerb((byte)(verb | 4));
      this.ensureCapacity(5);
      float[] coords = (float[])this.data;
      int position = this.length++;
      coords[position] = rx;
      position = this.length++;
      coords[position] = ry;
      position = this.length++;
      coords[position] = rotation;
      position = this.length++;
      coords[position] = x;
      position = this.length++;
      coords[position] = y;
   }

   @Override
   public void close() {
      this.addVerb((byte)8);
   }

   /**
    * Returns true when both list items are the same reference and null otherwise, never false.
    */
   public Boolean pointsEqualOrNull(int oldPosition, int newPosition) {
      Boolean result = null;
      if (((IndexedList)this.text).get(oldPosition) == ((IndexedList)this.data).get(newPosition)) {
         result = true;
      }

      return result;
   }

   // Replays the recorded verbs; verbs 0-3 and 8 are fixed, anything else is an arc with flag bits.
   public void emitTo(PathConsumer consumer) {
      // coord walks data in step with the verbs, so verbs and coordinates must have been recorded
      // together in the same order.
      int coord = 0;

      for(int verbIndex = 0; verbIndex < this.index; verbIndex++) {
         byte verb = ((byte[])this.text)[verbIndex];
         switch(verb) {
         case 0: {
            float[] coords = (float[])this.data;
            consumer.moveTo(coords[coord], coords[coord + 1]);
            coord += 2;
            break;
         }
         case 1: {
            float[] coords = (float[])this.data;
            consumer.lineTo(coords[coord], coords[coord + 1]);
            coord += 2;
            break;
         }
         case 2: {
            float[] coords = (float[])this.data;
            consumer.cubicTo(coords[coord], coords[coord + 1], coords[coord + 2], coords[coord + 3], coords[coord + 4], coords[coord + 5]);
            coord += 6;
            break;
         }
         case 3: {
            float[] coords = (float[])this.data;
            consumer.quadTo(coords[coord], coords[coord + 1], coords[coord + 2], coords[coord + 3]);
            coord += 4;
            break;
         }
         case 8:
            consumer.close();
            break;
         default: {
            float[] coords = (float[])this.data;
            consumer.arcTo(coords[coord], coords[coord + 1], coords[coord + 2], (verb & 2) != 0, (verb & 1) != 0, coords[coord + 3], coords[coord + 4]);
            coord += 5;
            break;
         }
         }
      }
   }
}
