// Stand-in for the MuPDF viewer's com.artifex.mupdf.viewer.DocumentActivity (com.artifex.mupdf:viewer, not
// served; MuPDF is a native renderer): a plain viewer of the document in the intent's data, its pages drawn by
// the system's PdfRenderer one under another, or its name shown where that renderer can't open it.
package com.artifex.mupdf.viewer;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

public class DocumentActivity extends Activity {
    private static final int MAX_PAGE_WIDTH = 1080;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout pages = new LinearLayout(this);
        pages.setOrientation(LinearLayout.VERTICAL);
        pages.setBackgroundColor(Color.DKGRAY);
        ScrollView scroll = new ScrollView(this);
        scroll.addView(pages);
        setContentView(scroll);
        Uri uri = getIntent().getData();
        if (uri == null) {
            showMessage(pages, "No document");
            return;
        }
        setTitle(uri.getLastPathSegment());
        try (ParcelFileDescriptor fd = getContentResolver().openFileDescriptor(uri, "r");
             PdfRenderer renderer = new PdfRenderer(fd)) {
            for (int i = 0; i < renderer.getPageCount(); i++) {
                try (PdfRenderer.Page page = renderer.openPage(i)) {
                    float zoom = Math.min(1f, MAX_PAGE_WIDTH / (float) Math.max(1, page.getWidth()));
                    Bitmap bitmap = Bitmap.createBitmap(Math.max(1, (int) (page.getWidth() * zoom)),
                            Math.max(1, (int) (page.getHeight() * zoom)), Bitmap.Config.ARGB_8888);
                    bitmap.eraseColor(Color.WHITE);
                    page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                    ImageView view = new ImageView(this);
                    view.setAdjustViewBounds(true);
                    view.setImageBitmap(bitmap);
                    pages.addView(view, new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                }
            }
        } catch (Exception | UnsatisfiedLinkError e) {
            showMessage(pages, uri.getLastPathSegment() + "\n" + e.getMessage());
        }
    }

    private void showMessage(LinearLayout pages, String message) {
        TextView text = new TextView(this);
        text.setTextColor(Color.WHITE);
        text.setPadding(32, 32, 32, 32);
        text.setText(message);
        pages.addView(text);
    }
}
