/*
 * When the pager selects a page, updates the PDF screen's page indicator to show the one-based
 * page number over the page count. Scroll and scroll-state events are ignored.
 */
package unnamed;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager.OnPageChangeListener;

import com.renvenia.base_library.widget.pdf.activity.PdfActivity;

public final class PdfPageChangeListener implements OnPageChangeListener {
    public final PdfActivity activity;

    public PdfPageChangeListener(PdfActivity pdfActivity) {
        this.activity = pdfActivity;
    }

    @Override
    public final void onPageScrollStateChanged(int i) {
    }

    @Override
    public final void onPageScrolled(int i, float f, int i2) {
    }

    @Override
    public final void onPageSelected(int i) {
        PdfActivity pdfActivity = this.activity;
        // The page index is zero-based, so the fourth of ten pages shows "4/10".
        StringBuilder sb = new StringBuilder(String.valueOf(i + 1));
        sb.append("/");
        PagerAdapter adapter = ((ActivityPdfBinding) pdfActivity.getBinding()).viewPager.getAdapter();
        // With no adapter the count is null, and StringBuilder appends it as the text "null", for
        // example "4/null".
        sb.append(adapter != null ? Integer.valueOf(adapter.getCount()) : null);
        String sb2 = sb.toString();
        ((ActivityPdfBinding) pdfActivity.getBinding()).pageIndicator.setText(sb2);
    }
}
