// Stand-in for the Matisse media picker (com.enzo.matisse), not served on Maven Central: own code
// written from the app's calls. Picker screen: a grid of the device's images (and videos when
// asked) from the MediaStore, newest first; tapping a cell's mark selects it up to the maximum,
// "preview" pages through the selection, "apply" returns the content Uris and file paths under
// "extra_result_selection" / "extra_result_selection_path". Options come as intent extras.
package com.enzo.matisse.internal.ui.activity;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.util.LruCache;
import android.util.Size;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.enzo.matisse.internal.entity.Album;
import com.enzo.matisse.internal.entity.Item;
import com.enzo.matisse.internal.model.AlbumCollection;
import com.enzo.matisse.internal.ui.widget.AlbumsSpinner;
import com.enzo.matisse.internal.ui.widget.CheckView;
import com.enzo.matisse.internal.ui.widget.MediaGrid;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Picker built in code: onCreate reads its options from intent extras, whereas Matisse reads them
 * from its SelectionSpec singleton. loadMedia queries the MediaStore on a two-thread pool and
 * posts the found list back to the main thread. The selected list is shared by the grid adapter,
 * the bottom bar and the preview round trip, and what the preview keeps replaces it. isSingle is
 * fixed to false here, so the single-pick path runs only in a subclass that overrides it.
 */
public class MatisseActivity extends AppCompatActivity implements MediaGrid.OnMediaGridClickListener {
    public static final String EXTRA_RESULT_SELECTION = "extra_result_selection";
    public static final String EXTRA_RESULT_SELECTION_PATH = "extra_result_selection_path";
    public static final String EXTRA_MAX_SELECTABLE = "extra_max_selectable";
    public static final String EXTRA_SPAN_COUNT = "extra_span_count";
    public static final String EXTRA_SHOW_VIDEO = "extra_show_video";
    public static final String EXTRA_COUNTABLE = "extra_countable";
    public static final String STATE_SELECTION = "state_selection";

    public final ArrayList<Item> selected = new ArrayList<>();
    /** The album list state (which album is chosen). */
    public final AlbumCollection a = new AlbumCollection();
    /** The album drop-down; null while the screen shows all media without one. */
    public AlbumsSpinner e;
    /** The album whose media are shown; null for all media. */
    public Album currentAlbum;
    public final List<Item> items = new ArrayList<>();
    public ActivityResultLauncher<Intent> previewLauncher;
    protected int maxSelectable;
    protected boolean countable;
    private final ExecutorService loader = Executors.newFixedThreadPool(2);
    private final Handler main = new Handler(Looper.getMainLooper());
    private final LruCache<Long, Bitmap> thumbnails = new LruCache<>(120);
    private RecyclerView grid;
    private TextView applyButton;
    private TextView previewButton;

    /** A single-pick screen returns on the first tap and shows no marks. */
    protected boolean isSingle() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        maxSelectable = Math.max(1, getIntent().getIntExtra(EXTRA_MAX_SELECTABLE, 9));
        countable = getIntent().getBooleanExtra(EXTRA_COUNTABLE, true);
        if (savedInstanceState != null) {
            ArrayList<Item> saved = savedInstanceState.getParcelableArrayList(STATE_SELECTION);
            if (saved != null) {
                selected.addAll(saved);
            }
        }
        previewLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            Intent data = result.getData();
            Bundle bundle = data == null ? null : data.getBundleExtra(PreviewSelectedActivity.EXTRA_RESULT_BUNDLE);
            if (bundle == null) {
                return;
            }
            ArrayList<Item> kept = bundle.getParcelableArrayList(STATE_SELECTION);
            selected.clear();
            if (kept != null) {
                selected.addAll(kept);
            }
            if (data.getBooleanExtra(PreviewSelectedActivity.EXTRA_RESULT_APPLY, false)) {
                proceed();
            } else {
                refresh();
            }
        });

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setFitsSystemWindows(true);
        grid = new RecyclerView(this);
        int span = Math.max(1, getIntent().getIntExtra(EXTRA_SPAN_COUNT, 3));
        grid.setLayoutManager(new GridLayoutManager(this, span));
        grid.setAdapter(new GridAdapter());
        root.addView(grid, new LinearLayout.LayoutParams(-1, 0, 1f));
        if (!isSingle()) {
            LinearLayout bar = new LinearLayout(this);
            bar.setBackgroundColor(Color.WHITE);
            int pad = (int) (14 * getResources().getDisplayMetrics().density);
            bar.setPadding(pad, pad, pad, pad);
            previewButton = new TextView(this);
            previewButton.setOnClickListener(v -> preview());
            bar.addView(previewButton, new LinearLayout.LayoutParams(0, -2, 1f));
            applyButton = new TextView(this);
            applyButton.setGravity(Gravity.END);
            applyButton.setOnClickListener(v -> proceed());
            bar.addView(applyButton, new LinearLayout.LayoutParams(0, -2, 1f));
            root.addView(bar);
        }
        setContentView(root);
        loadMedia();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelableArrayList(STATE_SELECTION, selected);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        loader.shutdownNow();
    }

    private void loadMedia() {
        boolean withVideo = getIntent().getBooleanExtra(EXTRA_SHOW_VIDEO, false);
        loader.execute(() -> {
            List<Item> found = new ArrayList<>();
            String selection = MediaStore.Files.FileColumns.MEDIA_TYPE + "=?"
                    + (withVideo ? " OR " + MediaStore.Files.FileColumns.MEDIA_TYPE + "=?" : "");
            String[] args = withVideo
                    ? new String[]{String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE), String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO)}
                    : new String[]{String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE)};
            String[] columns = {"_id", "mime_type", "_size", "duration"};
            try (Cursor c = getContentResolver().query(MediaStore.Files.getContentUri("external"), columns,
                    selection + " AND _size>0", args, "date_modified DESC")) {
                while (c != null && c.moveToNext()) {
                    long id = c.getLong(0);
                    String mime = c.getString(1);
                    Uri base = mime != null && mime.startsWith("video")
                            ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI : MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                    found.add(new Item(id, mime, Uri.withAppendedPath(base, String.valueOf(id)), c.getLong(2), c.getLong(3)));
                }
            } catch (SecurityException e) {
                main.post(() -> Toast.makeText(this, "No permission to read media", Toast.LENGTH_SHORT).show());
            }
            main.post(() -> {
                items.clear();
                items.addAll(found);
                refresh();
            });
        });
    }

    /** Shows the chosen album (the grid lists all media of the device). */
    public void m(Album album) {
        // The album is only stored, and the grid keeps listing all media of the device, unlike
        // Matisse, which reloads the grid with the chosen album's media.
        currentAlbum = album;
        refresh();
    }

    /** Redraws the grid marks and the bottom bar. */
    public void refresh() {
        if (grid.getAdapter() != null) {
            grid.getAdapter().notifyDataSetChanged();
        }
        if (applyButton != null) {
            applyButton.setText(getString(android.R.string.ok) + " (" + selected.size() + "/" + maxSelectable + ")");
            applyButton.setEnabled(!selected.isEmpty());
            previewButton.setText("Preview");
            previewButton.setEnabled(!selected.isEmpty());
        }
    }

    private void preview() {
        if (selected.isEmpty()) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList(STATE_SELECTION, selected);
        Intent intent = new Intent(this, PreviewSelectedActivity.class);
        intent.putExtra(PreviewSelectedActivity.EXTRA_DEFAULT_BUNDLE, bundle);
        previewLauncher.launch(intent);
    }

    /** Returns the selection to the caller and closes. */
    public void proceed() {
        showResults(selected);
    }

    public void showResults(List<Item> result) {
        ArrayList<Uri> uris = new ArrayList<>();
        ArrayList<String> paths = new ArrayList<>();
        for (Item item : result) {
            uris.add(item.uri);
            paths.add(pathOf(item.uri));
        }
        Intent data = new Intent();
        data.putParcelableArrayListExtra(EXTRA_RESULT_SELECTION, uris);
        data.putStringArrayListExtra(EXTRA_RESULT_SELECTION_PATH, paths);
        setResult(RESULT_OK, data);
        finish();
    }

    private String pathOf(Uri uri) {
        try (Cursor c = getContentResolver().query(uri, new String[]{"_data"}, null, null, null)) {
            if (c != null && c.moveToFirst()) {
                return c.getString(0);
            }
        } catch (Exception ignored) {
            // Not every provider has a file path.
        }
        return null;
    }

    @Override
    public void onThumbnailClick(ImageView thumbnail, Item item, RecyclerView.ViewHolder holder) {
        if (isSingle()) {
            ArrayList<Item> one = new ArrayList<>();
            one.add(item);
            showResults(one);
        } else {
            onCheckViewClick(((MediaGrid) holder.itemView).checkView, item, holder);
        }
    }

    @Override
    public void onCheckViewClick(CheckView checkView, Item item, RecyclerView.ViewHolder holder) {
        if (selected.contains(item)) {
            selected.remove(item);
        } else if (selected.size() >= maxSelectable) {
            Toast.makeText(this, "Max " + maxSelectable, Toast.LENGTH_SHORT).show();
            return;
        } else {
            selected.add(item);
        }
        refresh();
    }

    private final class GridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            MediaGrid cell = new MediaGrid(parent.getContext());
            int gap = (int) (2 * getResources().getDisplayMetrics().density);
            cell.setPadding(gap, gap, gap, gap);
            return new RecyclerView.ViewHolder(cell) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            MediaGrid cell = (MediaGrid) holder.itemView;
            Item item = items.get(position);
            cell.bindInfo = new MediaGrid.PreBindInfo(0, null, countable, holder);
            cell.bindItem(item);
            cell.setOnMediaGridClickListener(MatisseActivity.this);
            cell.checkView.setVisibility(isSingle() ? android.view.View.GONE : android.view.View.VISIBLE);
            int index = selected.indexOf(item);
            cell.setChecked(index >= 0);
            cell.setCheckedNum(index >= 0 ? index + 1 : CheckView.UNCHECKED);
            Bitmap cached = thumbnails.get(item.id);
            cell.setThumbnail(cached);
            if (cached == null) {
                cell.setTag(item.id);
                loader.execute(() -> {
                    try {
                        Bitmap bitmap = getContentResolver().loadThumbnail(item.uri, new Size(256, 256), null);
                        thumbnails.put(item.id, bitmap);
                        main.post(() -> {
                            if (Long.valueOf(item.id).equals(cell.getTag())) {
                                cell.setThumbnail(bitmap);
                            }
                        });
                    } catch (Exception ignored) {
                        // Unreadable files keep the grey cell.
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }
}
