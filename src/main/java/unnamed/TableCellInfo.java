/*
 * Value record for one table cell: its RichTableCellView, starting column, column span and
 * measured width, with equality, hashing and text output over all four.
 */
package unnamed;

public final class TableCellInfo {
    public final RichTableCellView view;
    public final int startCol;
    public final int span;
    public final int measuredWidth;

    public TableCellInfo(RichTableCellView view, int startCol, int span, int measuredWidth) {
        this.view = view;
        this.startCol = startCol;
        this.span = span;
        this.measuredWidth = measuredWidth;
    }

    @Override
    public final boolean equals(Object other) {
        // The view is compared by identity and the ints by value; comparing an object with itself
        // returns true at once.
        if (this != other) {
            if (other instanceof TableCellInfo) {
                TableCellInfo that = (TableCellInfo) other;
                return this.view == that.view &&
                       this.startCol == that.startCol &&
                       this.span == that.span &&
                       this.measuredWidth == that.measuredWidth;
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Starts from the view's hash times 31, folds in startCol and span through
        // LogUtils.mixHash, then adds measuredWidth's hash. Identical views give identical hashes,
        // so equal records hash alike, and a null view throws NullPointerException here.
        int result = this.view.hashCode() * 31;
        result = LogUtils.mixHash(this.startCol, result, 31);
        result = LogUtils.mixHash(this.span, result, 31);
        return result + Integer.hashCode(this.measuredWidth);
    }

    @Override
    public final String toString() {
        return "TableCellInfo(view=" + this.view +
               ", startCol=" + this.startCol +
               ", span=" + this.span +
               ", measuredWidth=" + this.measuredWidth + ")";
    }
}
