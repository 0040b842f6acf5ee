/*
 * Runs one step of showing a PDF in PdfActivity, chosen by kind: 1 loads a ready file, while 0 and
 * every other value show the error state. Every branch reaches the activity as taskData.tertiary's
 * target's target. On success it opens a PdfRenderer, sizes a three-bitmap pool from page 0 at
 * double scale, sets the adapter on the view pager and shows the first-page counter. An
 * IOException clears the file and shows the error layout instead.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import android.util.SparseArray;
import android.view.LayoutInflater;

import com.renvenia.base_library.widget.loadinglayout.LoadingLayout;
import com.renvenia.base_library.widget.pdf.activity.PdfActivity;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public final class PdfLoadTask implements Runnable {
   public final byte kind;
   public final MultiRoleHolder taskData;

   public PdfLoadTask(MultiRoleHolder taskData, byte kind) {
      this.kind = kind;
      this.taskData = taskData;
   }

   @Override
   public final void run() {
      byte kind = this.kind;
      MultiRoleHolder taskData = this.taskData;
      switch (kind) {
            case 0:
            {
               AppApiRepository loader =
                  (AppApiRepository)
                     ((AppApiRepository) taskData.tertiary)
                        .target;
               PdfActivity activity = (PdfActivity) loader.target;
               activity.pdfFile = null;
               LoadingLayout.showError(((ActivityPdfBinding) activity.getBinding()).loadingLayout);
               return;
            }
            case 1:
            {
               AppApiRepository target =
                  (AppApiRepository) taskData.tertiary;
               String fileName = (String) taskData.primary;
               String filePath = (String) taskData.secondary;
               // primary is the parent path and secondary is the child name, as the File(String,
               // String) constructor takes them.
               File file = new File(fileName, filePath);
               PdfActivity activity =
                  (PdfActivity) ((AppApiRepository) target.target).target;
               LoadingLayout.showContent(
                  ((ActivityPdfBinding) activity.getBinding()).loadingLayout);
               ArrayList tags = LogTags.tags;
               Logger3.i(
                  "PdfActivity",
                  "pdf path: " + file.getAbsolutePath());
               activity.pdfFile = file;
               String path = file.getAbsolutePath();
               PdfPagerAdapter adapter =
                  new PdfPagerAdapter();
               adapter.context = activity;

               try {
                  // If the renderer cannot be built, the descriptor is closed before the exception
                  // is rethrown, and the outer catch then shows the error layout.
                  ParcelFileDescriptor pfd = adapter.openPfd(path);
                  try {
                     adapter.renderer = new PdfRenderer(pfd);
                  } catch (IOException e) {
                     pfd.close();
                     throw e;
                  }
                  adapter.inflater =
                     (LayoutInflater)
                        activity.getSystemService("layout_inflater");
                  // Page 0 sets the bitmap size for every page at twice its size, so a 612x792
                  // page gives 1224x1584. A PdfRenderer allows only one open page at a time, so
                  // this page is closed before the pager opens others.
                  PdfRenderer.Page page =
                     adapter.renderer.openPage(0);
                  RenderOptions options = new RenderOptions();
                  Bitmap.Config config = RenderOptions.defaultConfig;
                  options.preloadNeighbors = true;
                  options.width = (int) (page.getWidth() * 2.0F);
                  options.height = (int) (page.getHeight() * 2.0F);
                  page.close();
                  BitmapPool pool = new BitmapPool();
                  boolean preloadNeighbors = options.preloadNeighbors;
                  // One bitmap for the current page, plus one on each side when preloading
                  int size = (preloadNeighbors ? 1 : 0) * 2 + 1;
                  pool.size = size;
                  pool.width = options.width;
                  pool.height = options.height;
                  pool.config = config;
                  pool.bitmaps = new Bitmap[pool.size];
                  adapter.bitmapPool = pool;
               } catch (IOException e) {
                  e.printStackTrace();
                  activity.pdfFile = null;
                  LoadingLayout.showError(((ActivityPdfBinding) activity.getBinding()).loadingLayout);
                  return;
               }

               // Set outside the try; reached only once the file has opened.
               adapter.pageListener = new Object();
               adapter.loader = new PageIndex();
               adapter.attacherRefs = new SparseArray();
               ((ActivityPdfBinding) activity.getBinding()).viewPager.setAdapter(adapter);
               BasePagerAdapter pagerAdapter =
                  ((ActivityPdfBinding) activity.getBinding()).viewPager.getAdapter();

               // A pager without an adapter shows "1/null"; a 5-page document shows "1/5".
               Integer count = pagerAdapter != null ? pagerAdapter.getCount() : null;
               String progressText = "1/" + count;
               ((ActivityPdfBinding) activity.getBinding()).pageText.setText(progressText);
               return;
            }
            // Same error path as kind 0: the file is cleared and the error layout is shown.
            default:
            {
               AppApiRepository loader =
                  (AppApiRepository)
                     ((AppApiRepository) taskData.tertiary)
                        .target;
               PdfActivity activity = (PdfActivity) loader.target;
               activity.pdfFile = null;
               LoadingLayout.showError(((ActivityPdfBinding) activity.getBinding()).loadingLayout);
               return;
            }
      }
   }
}
