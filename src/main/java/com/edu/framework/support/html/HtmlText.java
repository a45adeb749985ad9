package com.edu.framework.support.html;

import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import com.edu.framework.ui.html.HtmlImageGetter;
import com.edu.framework.ui.html.HtmlTagHandler;

/**
 * Shows HTML in a TextView: pictures through HtmlImageGetter, and a click on a picture goes to the
 * listener with its address (HtmlTagHandler).
 */
public class HtmlText {

    public static void setHtmlText(TextView textView, String html, HtmlTagHandler.LinkListener listener) {
        textView.setText(Html.fromHtml(html == null ? "" : html, Html.FROM_HTML_MODE_LEGACY,
                new HtmlImageGetter(textView), new HtmlTagHandler(listener)));
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
