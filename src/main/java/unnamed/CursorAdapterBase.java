/*
 * Subclasses supply only the cursor-taking view-type and bind methods. The position-based
 * overrides move the shared cursor to the row and then call them, so those callbacks read the
 * current row and should not move the cursor away for later use. The cursor can only be set
 * through swapCursor, which also caches the _ID column index that getItemId reads. A null or
 * closed cursor counts as no data: getItemCount reports zero, and binding or id lookup throws.
 */
package unnamed;

import android.database.Cursor;
import android.provider.MediaStore;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView adapter over a cursor (Matisse's RecyclerViewCursorAdapter): one row per item,
 * stable ids from the _ID column, and the row already moved to before the view-type and bind
 * callbacks that take the cursor.
 */
public abstract class CursorAdapterBase extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Cursor cursor;
    /**
     * This is -1 while no cursor is set. swapCursor stores the _ID index of each new cursor here,
     * so getItemId never looks the column up again.
     */
    private int rowIdColumn = -1;

    protected CursorAdapterBase() {
        // Stable ids let RecyclerView match rows across a notifyDataSetChanged by their _ID value,
        // which getItemId supplies.
        setHasStableIds(true);
    }

    public abstract int getItemViewType(Cursor cursor);

    public abstract void onBindViewHolder(RecyclerView.ViewHolder holder, Cursor cursor);

    public Cursor getCursor() {
        return this.cursor;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (!isDataValid(this.cursor)) {
            throw new IllegalStateException("Cannot bind view holder when cursor is in invalid state.");
        }
        if (!this.cursor.moveToPosition(position)) {
            throw new IllegalStateException("Could not move cursor to position " + position + " when trying to bind view holder");
        }
        onBindViewHolder(holder, this.cursor);
    }

    @Override
    public int getItemViewType(int position) {
        if (!this.cursor.moveToPosition(position)) {
            throw new IllegalStateException("Could not move cursor to position " + position + " when trying to get item view type.");
        }
        return getItemViewType(this.cursor);
    }

    @Override
    public int getItemCount() {
        // A null or closed cursor gives 0 rows instead of throwing, so the list simply shows
        // empty.
        return isDataValid(this.cursor) ? this.cursor.getCount() : 0;
    }

    @Override
    public long getItemId(int position) {
        if (!isDataValid(this.cursor)) {
            throw new IllegalStateException("Cannot lookup item id when cursor is in invalid state.");
        }
        if (!this.cursor.moveToPosition(position)) {
            throw new IllegalStateException("Could not move cursor to position " + position + " when trying to get an item id");
        }
        return this.cursor.getLong(this.rowIdColumn);
    }

    /** Shows newCursor (a null one empties the list); the old cursor is not closed here. */
    public void swapCursor(Cursor newCursor) {
        // Passing the cursor already held does nothing, so no full refresh is sent.
        if (newCursor == this.cursor) {
            return;
        }
        if (newCursor != null) {
            this.cursor = newCursor;
            // The index is looked up once per cursor. A cursor without an _ID column makes this
            // throw IllegalArgumentException.
            this.rowIdColumn = newCursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns._ID);
            notifyDataSetChanged();
        } else {
            // The removal is announced while the old cursor is still held, so getItemCount still
            // counts its rows. For example, 12 rows gives notifyItemRangeRemoved(0, 12), and only
            // after that does the count become 0.
            notifyItemRangeRemoved(0, getItemCount());
            this.cursor = null;
            this.rowIdColumn = -1;
        }
    }

    private static boolean isDataValid(Cursor cursor) {
        return cursor != null && !cursor.isClosed();
    }
}
