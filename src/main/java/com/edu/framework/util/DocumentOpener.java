package com.edu.framework.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.edu.framework.download.UrlResolver;
import com.edu.framework.ui.PdfActivity;
import com.edu.framework.ui.WebViewActivity;

import java.io.File;

/**
 * Opens a downloaded document: a PDF in the PDF viewer (with the study-behaviour extras it records), anything else
 * as a web page.
 */
public class DocumentOpener {

    public static void openPdf(Context context, File file, String homeworkId, String materialId, long sendTime,
                               boolean saveBehavior, String courseId, String kpId, int type) {
        Intent intent = new Intent(context, PdfActivity.class);
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(Uri.fromFile(file));
        intent.putExtra("homeworkId", homeworkId);
        intent.putExtra("materialId", materialId);
        intent.putExtra("sendTime", sendTime);
        intent.putExtra("saveBehavior", saveBehavior);
        intent.putExtra("courseId", courseId);
        intent.putExtra("kpId", kpId);
        intent.putExtra("type", type);
        start(context, intent);
    }

    /**
     * The document's url (a path on the file server or a full url) opened in the web page screen.
     */
    public static void openWebPreview(Context context, String url) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("url", UrlResolver.resolveUrl(url));
        start(context, intent);
    }

    private static void start(Context context, Intent intent) {
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
