/*
 * Loads a PDF off the main thread and pages through it. initView wires the header, pager and retry
 * button and calls load, which resolves a file on a single background thread and posts it to open
 * on the main thread. open builds a PdfRenderer over a read-only descriptor and installs a
 * PageAdapter that renders each page only when the pager creates it. The renderer and descriptor
 * are opened in open and released together in closeRenderer, which runs on a reload and in
 * onDestroy.
 */
package com.renvenia.base_library.widget.pdf.activity;

import android.content.ContentValues;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.github.chrisbanes.photoview.PhotoView;
import com.renvenia.base_library.widget.loadinglayout.LoadingLayout;
import com.renvenia.tac.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import unnamed.ActivityPdfBinding;

/**
 * Shows a PDF page by page: the file comes from the "path" extra or is downloaded from the "url"
 * extra into the cache, each page is rendered by the platform PdfRenderer at twice its size into
 * a zoomable PhotoView, and the header shows "title" and the page counter "n/total". Subclasses
 * change the header (setupHeader), the back action (handleBack) and add to initView.
 */
public class PdfActivity extends AppCompatActivity {
    public static final String EXTRA_URL = "url";
    public static final String EXTRA_PATH = "path";
    public static final String EXTRA_TITLE = "title";

    /** The shown file once loaded; null while loading or after a failure. */
    public File pdfFile;
    private ActivityPdfBinding binding;
    /**
     * With one thread, a download and a Downloads copy never run at once, and they run in the
     * order they were queued.
     */
    private final ExecutorService io = Executors.newSingleThreadExecutor();
    private final Handler main = new Handler(Looper.getMainLooper());
    private PdfRenderer renderer;
    private ParcelFileDescriptor descriptor;

    public ActivityPdfBinding getBinding() {
        return binding;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPdfBinding.create(this);
        setContentView(binding.getRoot());
        // Enabled from the start, so system back goes through handleBack, the same hook as the
        // header's back arrow.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                handleBack();
            }
        });
        // Runs after setContentView because it uses the binding; an override that skips super
        // loses the header wiring and the first load.
        initView();
    }

    /** Sets up header and pager and starts loading the file. */
    public void initView() {
        String title = getIntent().getStringExtra(EXTRA_TITLE);
        if (title != null) {
            binding.tacHeader.setTitle(title);
        }
        binding.tacHeader.findViewById(R.id.ivBack).setOnClickListener(v -> handleBack());
        setupHeader();
        binding.viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showPageText(position);
            }
        });
        binding.loadingLayout.setOnRetryClickListener(v -> load());
        load();
    }

    /** Extra header set-up for subclasses; none here. */
    public void setupHeader() {
    }

    public void handleBack() {
        finish();
    }

    private void load() {
        LoadingLayout.showLoading(binding.loadingLayout);
        String path = getIntent().getStringExtra(EXTRA_PATH);
        String url = getIntent().getStringExtra(EXTRA_URL);
        // path takes priority: a non-null path is opened even when url is set, and loading is
        // skipped only when there is no path and the url is missing or empty.
        if (path == null && (url == null || url.isEmpty())) {
            // Nothing to load (a locked paper has no address): the content shows what subclasses put there.
            LoadingLayout.showContent(binding.loadingLayout);
            return;
        }
        io.execute(() -> {
            File file = null;
            try {
                // Any IOException from the download turns into a null file, which open reports as
                // an error.
                file = path != null ? new File(path) : download(url);
            } catch (IOException e) {
                file = null;
            }
            File loaded = file;
            // open must run on the main thread; loaded is the effectively final copy the lambda
            // needs.
            main.post(() -> open(loaded));
        });
    }

    /** Downloads the url into the cache once; the same url later reuses the file. */
    private File download(String url) throws IOException {
        if (url == null) {
            throw new IOException("No PDF given");
        }
        File dir = new File(getCacheDir(), "pdf");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("Cannot create " + dir);
        }
        // The name is the url's hash in hex: a hashCode of 255 gives ff.pdf, and -1 gives
        // ffffffff.pdf.
        File target = new File(dir, Integer.toHexString(url.hashCode()) + ".pdf");
        // Only a finished download is renamed to this name, so any non-empty file here is
        // complete.
        if (target.length() > 0) {
            return target;
        }
        // Bytes go to a .part file first, so a download cut off midway never carries the final
        // name.
        File part = new File(dir, target.getName() + ".part");
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // HttpURLConnection throws IOException from getInputStream for status codes of 400 and
        // above, so an error page is not saved as a PDF.
        try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(part)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        } finally {
            connection.disconnect();
        }
        if (!part.renameTo(target)) {
            throw new IOException("Cannot store " + target);
        }
        return target;
    }

    private void open(File file) {
        // The download may finish after the activity is gone, and its views must not be touched
        // then.
        if (isDestroyed()) {
            return;
        }
        // On a retry, an earlier renderer and descriptor are released before new ones replace
        // them.
        closeRenderer();
        try {
            if (file == null || !file.isFile()) {
                throw new IOException("PDF not found");
            }
            descriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
            // PdfRenderer throws IOException for a file that is not a valid PDF and
            // SecurityException for one that needs a password.
            renderer = new PdfRenderer(descriptor);
        } catch (IOException | SecurityException e) {
            pdfFile = null;
            // If the renderer failed after the descriptor opened, this closes the descriptor on
            // its own.
            closeRenderer();
            LoadingLayout.showError(binding.loadingLayout);
            return;
        }
        pdfFile = file;
        LoadingLayout.showContent(binding.loadingLayout);
        // A fresh adapter resets the pager to the first page, which matches the counter set next.
        binding.viewPager.setAdapter(new PageAdapter());
        showPageText(0);
    }

    private void showPageText(int position) {
        int count = renderer == null ? 0 : renderer.getPageCount();
        // Position 0 of 12 pages shows 1/12; with no renderer the counter is empty.
        binding.pageText.setText(count == 0 ? "" : (position + 1) + "/" + count);
    }

    /** Copies the shown PDF into the public Downloads folder. */
    public void downloadPdf() {
        File file = pdfFile;
        if (file == null) {
            Toast.makeText(this, R.string.common_save_error, Toast.LENGTH_SHORT).show();
            return;
        }
        String title = getIntent().getStringExtra(EXTRA_TITLE);
        // The characters \ / : * ? " < > | become underscores, so a title of Unit 1/2 is saved as
        // Unit 1_2.pdf.
        String name = (title == null || title.isEmpty() ? file.getName() : title.replaceAll("[\\\\/:*?\"<>|]", "_"));
        if (!name.endsWith(".pdf")) {
            name += ".pdf";
        }
        String displayName = name;
        io.execute(() -> {
            boolean ok;
            try {
                ContentValues values = new ContentValues();
                values.put(MediaStore.MediaColumns.DISPLAY_NAME, displayName);
                values.put(MediaStore.MediaColumns.MIME_TYPE, "application/pdf");
                // MediaStore.Downloads and RELATIVE_PATH belong to Android 10 (API 29) and later.
                values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DOWNLOADS);
                Uri uri = getContentResolver().insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, values);
                if (uri == null) {
                    throw new IOException("No download entry");
                }
                try (InputStream in = new FileInputStream(file); OutputStream out = getContentResolver().openOutputStream(uri)) {
                    if (out == null) {
                        throw new IOException("Cannot write " + uri);
                    }
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) > 0) {
                        out.write(buffer, 0, n);
                    }
                }
                ok = true;
            } catch (IOException | RuntimeException e) {
                ok = false;
            }
            boolean saved = ok;
            main.post(() -> Toast.makeText(this, saved ? R.string.common_save_success : R.string.common_save_error,
                    Toast.LENGTH_SHORT).show());
        });
    }

    /**
     * The renderer is closed before the descriptor it reads from, and nulling both makes a second
     * call do nothing.
     */
    private void closeRenderer() {
        if (renderer != null) {
            renderer.close();
            renderer = null;
        }
        if (descriptor != null) {
            try {
                descriptor.close();
            } catch (IOException ignored) {
                // Nothing left to release.
            }
            descriptor = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // shutdownNow interrupts a running task and drops queued ones; a result already posted
        // still reaches open, which returns because the activity is destroyed.
        io.shutdownNow();
        synchronized (this) {
            closeRenderer();
        }
    }

    /** One zoomable page per PDF page, rendered when the pager asks for it. */
    private final class PageAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            // Zero until open succeeds, so the pager shows no pages while loading or after an
            // error.
            return renderer == null ? 0 : renderer.getPageCount();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            PhotoView page = new PhotoView(container.getContext());
            page.setBackgroundColor(Color.WHITE);
            container.addView(page, new ViewGroup.LayoutParams(-1, -1));
            Bitmap bitmap;
            synchronized (PdfActivity.this) {
                // The renderer opens one page at a time.
                PdfRenderer.Page pdfPage = renderer.openPage(position);
                // The bitmap is twice the page size in points: an A4 page of 595 by 842 gives a
                // 1190 by 1684 bitmap, about 8 MB at 4 bytes per pixel.
                bitmap = Bitmap.createBitmap(pdfPage.getWidth() * 2, pdfPage.getHeight() * 2, Bitmap.Config.ARGB_8888);
                // render only draws the page content, so without this fill the areas the PDF
                // leaves blank would stay transparent.
                bitmap.eraseColor(Color.WHITE);
                // With no clip and no transform, the page is scaled to fill the whole bitmap.
                pdfPage.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                pdfPage.close();
            }
            page.setImageBitmap(bitmap);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }
}
