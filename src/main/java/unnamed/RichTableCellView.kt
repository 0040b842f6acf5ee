package unnamed

import android.content.Context
import androidx.appcompat.widget.AppCompatTextView

/**
 * One cell of a BorderedTableLayout table: a text view holding the cell's rich text (text and
 * equation images). Its tag is the number of columns it spans.
 */
class RichTableCellView(context: Context) : AppCompatTextView(context)
