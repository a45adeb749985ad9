// Stand-in for the MuPDF viewer's com.artifex.mupdf.viewer.DocumentActivity (com.artifex.mupdf:viewer, not
// served; MuPDF is a native renderer): a plain viewer of the document in the intent's data, its name above its
// pages, which Apache PDFBox (served, pure Java) draws one under another.
package com.artifex.mupdf.viewer;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.rendering.PDFRenderer;

import java.awt.image.BufferedImage;
import java.io.InputStream;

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
        showMessage(pages, uri.getLastPathSegment());
        try (InputStream in = getContentResolver().openInputStream(uri);
             PDDocument document = Loader.loadPDF(in.readAllBytes())) {
            PDFRenderer renderer = new PDFRenderer(document);
            // Every page is rendered up front into one scrolling column, whereas MuPDF's viewer
            // shows pages in a paged view that renders them as they come into sight and offers
            // search.
            for (int i = 0; i < document.getNumberOfPages(); i++) {
                float zoom = Math.min(2f, MAX_PAGE_WIDTH / Math.max(1f, document.getPage(i).getCropBox().getWidth()));
                BufferedImage image = renderer.renderImage(i, zoom);
                int w = image.getWidth(), h = image.getHeight();
                Bitmap bitmap = Bitmap.createBitmap(image.getRGB(0, 0, w, h, null, 0, w), w, h, Bitmap.Config.ARGB_8888);
                ImageView view = new ImageView(this);
                view.setAdjustViewBounds(true);
                view.setImageBitmap(bitmap);
                pages.addView(view, new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
        } catch (Exception e) {
            // A document that needs a password ends here as unreadable, whereas MuPDF's viewer
            // asks for the password.
            showMessage(pages, "This document can't be read");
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
