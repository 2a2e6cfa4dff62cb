// Stand-in for MuPDF (com.artifex.mupdflib.MuPDFCore): opens a PDF and renders its pages with
// Android's own android.graphics.pdf.PdfRenderer instead of MuPDF's native library; the
// constructors throw when the document cannot be opened (not the vendor's code).
package com.artifex.mupdflib;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class MuPDFCore {

    private final PdfRenderer renderer;

    public MuPDFCore(Context context, String path) throws Exception {
        this(open(new File(path)), null);
    }

    /** A document held in memory; it is copied to a temporary file for the renderer. */
    public MuPDFCore(Context context, byte[] data, String mimeType) throws Exception {
        this(copyToTemp(context, data));
    }

    private MuPDFCore(File temp) throws Exception {
        this(open(temp), temp);
    }

    private MuPDFCore(ParcelFileDescriptor descriptor, File tempFile) throws Exception {
        try {
            this.renderer = new PdfRenderer(descriptor);
        } catch (IOException | RuntimeException e) {
            descriptor.close();
            if (tempFile != null) {
                tempFile.delete();
            }
            throw new Exception("cannot open document", e);
        }
    }

    private static ParcelFileDescriptor open(File file) throws IOException {
        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
    }

    private static File copyToTemp(Context context, byte[] data) throws IOException {
        if (data == null) {
            throw new IOException("no document data");
        }
        File dir = context != null ? context.getCacheDir() : null;
        File temp = File.createTempFile("mupdf", ".pdf", dir);
        try (FileOutputStream out = new FileOutputStream(temp)) {
            out.write(data);
        }
        return temp;
    }

    public synchronized int countPages() {
        return renderer.getPageCount();
    }

    /** The page size in points (1/72 inch). */
    public synchronized PointF getPageSize(int pageIndex) {
        try (PdfRenderer.Page page = renderer.openPage(pageIndex)) {
            return new PointF(page.getWidth(), page.getHeight());
        }
    }

    /** Renders the whole page scaled to width x height into the top-left of bitmap. */
    public synchronized void drawSinglePage(int pageIndex, Bitmap bitmap, int width, int height) {
        if (bitmap == null || width <= 0 || height <= 0) {
            return;
        }
        try (PdfRenderer.Page page = renderer.openPage(pageIndex)) {
            boolean direct = bitmap.getConfig() == Bitmap.Config.ARGB_8888 && bitmap.isMutable()
                    && bitmap.getWidth() >= width && bitmap.getHeight() >= height;
            if (direct) {
                page.render(bitmap, new Rect(0, 0, width, height), null, PdfRenderer.Page.RENDER_MODE_FOR_PRINT);
            } else {
                Bitmap pageBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                page.render(pageBitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_PRINT);
                new Canvas(bitmap).drawBitmap(pageBitmap, 0, 0, null);
                pageBitmap.recycle();
            }
        }
    }
}
