/*
 * Delivers dropped clip content to a view through the content-receiving path, after requesting
 * drag-and-drop permissions for the event. The text variant first moves the caret to the drop
 * point so the content lands there. Both methods always report the drop as handled by returning
 * true.
 */
package unnamed;

import android.app.Activity;
import android.content.ClipData;
import android.text.Selection;
import android.text.Spannable;
import android.view.DragEvent;
import android.view.View;
import android.widget.TextView;

import androidx.core.view.ContentInfoCompat;

public abstract class DragDropHelper {
    public static boolean handleDropIntoText(DragEvent event, TextView textView, Activity activity) {
        activity.requestDragAndDropPermissions(event);
        int preciseOffset;
        // The character offset nearest the drop coordinates becomes the insertion point.
        preciseOffset = textView.getOffsetForPosition(event.getX(), event.getY());
        textView.beginBatchEdit();
        try {
            // The cast requires the view's text to be Spannable, as in an editable field.
            Selection.setSelection((Spannable) textView.getText(), preciseOffset);
            ClipData clip = event.getClipData();
            // Content from the clip with source value 3 (drag and drop).
            ContentInfoCompat.Builder builder = new ContentInfoCompat.Builder(clip, 3);

            ViewCompatTags.performReceiveContent(textView, builder.build());
        } finally {
            // Runs even if receiving the content throws, so every beginBatchEdit is matched.
            textView.endBatchEdit();
        }
        return true;
    }

    public static boolean handleDrop(DragEvent event, View targetView, Activity activity) {
        activity.requestDragAndDropPermissions(event);
        ClipData clip = event.getClipData();
        // Source 3 is drag and drop
        ContentInfoCompat.Builder builder = new ContentInfoCompat.Builder(clip, 3);

        ViewCompatTags.performReceiveContent(targetView, builder.build());
        return true;
    }

}
