/*
 * Builds the PDF screen entirely in code rather than from a layout file. create stacks three
 * children in a vertical LinearLayout: the header, a LoadingLayout that takes all the height left
 * over, and a white bottom bar holding one TextView. The private constructor then records those
 * views. Because pdfView and viewPager both name the same pager, and pageText and pageIndicator
 * both name the same label, a change made through either name affects the same view.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvenia.base_library.widget.head.TacHeader;
import com.renvenia.base_library.widget.loadinglayout.LoadingLayout;
import com.renvenia.base_library.widget.pdf.view.PdfViewPager;

/**
 * Views of the PDF screen, built in code: header, the page pager inside a loading layout, and a
 * bottom bar with the page counter. The pager is reachable as pdfView and viewPager, the counter
 * as pageText and pageIndicator (callers use both names).
 */
public final class ActivityPdfBinding {
    /**
     * Public like the other fields, so callers may use either this field or getRoot.
     */
    public final LinearLayout rootView;
    public final TacHeader tacHeader;
    public final LoadingLayout loadingLayout;
    /**
     * The same object as viewPager, since both fields are set from one argument.
     */
    public final PdfViewPager pdfView;
    public final PdfViewPager viewPager;
    public final LinearLayout bottomBar;
    public final TextView pageText;
    public final TextView pageIndicator;

    /**
     * Private, so create is the only way to get an instance with its views already wired together.
     */
    private ActivityPdfBinding(LinearLayout rootView, TacHeader tacHeader, LoadingLayout loadingLayout,
                               PdfViewPager pager, LinearLayout bottomBar, TextView pageText) {
        this.rootView = rootView;
        this.tacHeader = tacHeader;
        this.loadingLayout = loadingLayout;
        this.pdfView = pager;
        this.viewPager = pager;
        this.bottomBar = bottomBar;
        this.pageText = pageText;
        this.pageIndicator = pageText;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityPdfBinding create(Activity activity) {
        // Pixels per density-independent pixel, used to scale the padding set further down.
        float density = activity.getResources().getDisplayMetrics().density;
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        // Lets the root take the system window insets, so the header is not drawn under the status
        // bar.
        root.setFitsSystemWindows(true);
        TacHeader header = new TacHeader(activity);
        // The order of addView calls sets the top-to-bottom order: header, then content, then
        // bottom bar.
        root.addView(header, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        LoadingLayout loading = new LoadingLayout(activity);
        FrameLayout container = new FrameLayout(activity);
        // Background shown behind and around the pages.
        container.setBackgroundColor(Color.parseColor("#F4F5F7"));
        PdfViewPager pager = new PdfViewPager(activity);
        container.addView(pager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        loading.addView(container, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The content is added in code, so the layout is told that inflation is done.
        loading.onFinishInflate();
        // A height of 0 with weight 1 makes the loading layout fill whatever height the header and
        // bottom bar leave. With a 1920 px root, a 150 px header and a 90 px bar, it gets 1680 px.
        root.addView(loading, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));

        LinearLayout bottomBar = new LinearLayout(activity);
        bottomBar.setGravity(Gravity.CENTER);
        // Scales 10 dp to pixels and truncates. At a density of 2.75 this gives 27.5, which
        // becomes 27 px on every side.
        int pad = (int) (10 * density);
        bottomBar.setPadding(pad, pad, pad, pad);
        bottomBar.setBackgroundColor(Color.WHITE);
        TextView pageText = new TextView(activity);
        pageText.setTextColor(Color.DKGRAY);
        bottomBar.addView(pageText);
        root.addView(bottomBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The pager is passed once and the constructor stores it under both names. The same goes
        // for pageText.
        return new ActivityPdfBinding(root, header, loading, pager, bottomBar, pageText);
    }
}
