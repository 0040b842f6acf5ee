package com.renvenia.tac;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.pdf.LoadParams;
import android.graphics.pdf.PdfProcessor;
import android.graphics.pdf.RenderParams;
import android.os.ParcelFileDescriptor;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Robolectric shadow of the platform's PDF processor, on which PdfRenderer and its pages run: the
 * real one calls pdfium, a native library Robolectric doesn't have. It reads the file's page
 * objects (their count and MediaBox size in points, a page without one takes the file's first) and
 * renders a page as the blank sheet it is given. Set for every run in robolectric.properties.
 */
@Implements(PdfProcessor.class)
public class ShadowPdfProcessor {
    private static final Pattern PAGE = Pattern.compile("/Type\\s*/Page(?![A-Za-z])");
    private static final Pattern BOX = Pattern.compile("/MediaBox\\s*\\[\\s*(-?[\\d.]+)\\s+(-?[\\d.]+)\\s+(-?[\\d.]+)\\s+(-?[\\d.]+)\\s*]");
    private final List<int[]> pages = new ArrayList<>();

    @Implementation
    protected void create(ParcelFileDescriptor input, LoadParams params) throws IOException {
        // The stream is left open: the descriptor stays its owner's to close.
        String pdf = new String(new FileInputStream(input.getFileDescriptor()).readAllBytes(), StandardCharsets.ISO_8859_1);
        pages.clear();
        int[] first = size(BOX.matcher(pdf), new int[]{612, 792});
        Matcher page = PAGE.matcher(pdf);
        while (page.find()) {
            int start = Math.max(0, pdf.lastIndexOf(" obj", page.start()));
            int end = pdf.indexOf("endobj", page.end());
            pages.add(size(BOX.matcher(pdf).region(start, end < 0 ? pdf.length() : end), first));
        }
        if (!pdf.startsWith("%PDF-") || pages.isEmpty()) {
            throw new IOException("Unable to load the document!");
        }
    }

    private static int[] size(Matcher box, int[] otherwise) {
        if (!box.find()) {
            return otherwise;
        }
        return new int[]{(int) Math.abs(Double.parseDouble(box.group(3)) - Double.parseDouble(box.group(1))),
                (int) Math.abs(Double.parseDouble(box.group(4)) - Double.parseDouble(box.group(2)))};
    }

    @Implementation
    protected int getNumPages() {
        return pages.size();
    }

    @Implementation
    protected int getPageWidth(int index) {
        return pages.get(index)[0];
    }

    @Implementation
    protected int getPageHeight(int index) {
        return pages.get(index)[1];
    }

    @Implementation
    protected void renderPage(int index, Bitmap bitmap, Rect clip, Matrix transform, RenderParams params, boolean forPrinting) {
    }

    @Implementation
    protected void retainPage(int index) {
    }

    @Implementation
    protected void releasePage(int index) {
    }

    @Implementation
    protected void ensurePdfDestroyed() {
        pages.clear();
    }
}
