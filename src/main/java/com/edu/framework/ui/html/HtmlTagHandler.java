/*
 * Makes images in HTML-rendered text clickable. For an img tag, it finds the image span ending at
 * the last character of the output so far and lays a clickable span carrying that image's source
 * over the same character. A click then passes the source to the listener given at construction.
 */
package com.edu.framework.ui.html;

import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.view.View;

import androidx.annotation.NonNull;

import org.xml.sax.XMLReader;

public class HtmlTagHandler implements Html.TagHandler{
    private LinkListener listener;

    public HtmlTagHandler(LinkListener listener){
        this.listener = listener;
    }

    @Override
    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
        if(tag.toLowerCase().equals("img")){
            int len = output.length();
            // The range len-1 to len covers only the last character, so this picks spans ending
            // there, and images[0] is taken as the image just appended.
            ImageSpan[] images = output.getSpans(len-1, len, ImageSpan.class);
            String imgURL = images[0].getSource();
            output.setSpan(new LinkSpan(imgURL),len-1,len,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//给img标签加上一个携带图片地址的LinkSpan
        }
    }

    public interface LinkListener{
        void onLinkClick(String url);
    }

    private class LinkSpan extends ClickableSpan {

        private String url;

        public LinkSpan(String url){
            this.url = url;
        }

        @Override
        public void onClick(@NonNull View widget) {;
            // With a null listener a click does nothing.
            if(listener != null){
                listener.onLinkClick(url);
            }
        }
    }
}
