package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renvenia.tac.R;

/**
 * Holder of MediaGridAdapter's capture entry (matisse_photo_capture_item); captureText is its
 * hint text, whose compound drawables the adapter tints.
 */
public final class CaptureViewHolder extends RecyclerView.ViewHolder {
    public final TextView captureText;

    public CaptureViewHolder(View itemView) {
        super(itemView);
        this.captureText = (TextView) itemView.findViewById(R.id.hint);
    }
}
