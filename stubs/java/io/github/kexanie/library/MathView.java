// Stand-in for MathView (io.github.kexanie.library:MathView, not served; it typesets TeX with a JavaScript engine
// that ships with it): a WebView over android.webkit that shows the text as HTML, the TeX left as written.
package io.github.kexanie.library;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.webkit.WebView;

public class MathView extends WebView {
    private String text = "";

    public MathView(Context context) {
        this(context, null);
    }

    public MathView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.TRANSPARENT);
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text == null ? "" : text;
        loadDataWithBaseURL(null, "<html><body>" + this.text + "</body></html>", "text/html", "utf-8", null);
    }
}
