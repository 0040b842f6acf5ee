/*
 * RecyclerView holder that uses the given ViewGroup as its item view and keeps references to two
 * views and an item list passed in by the caller.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public final class PairHolder extends RecyclerView.ViewHolder {
    public final View firstView;
    public final View secondView;
    public final ArrayList items;

    public PairHolder(ViewGroup viewGroup, View firstView, View secondView, ArrayList items) {
        super(viewGroup);
        this.firstView = firstView;
        this.secondView = secondView;
        this.items = items;
    }
}
