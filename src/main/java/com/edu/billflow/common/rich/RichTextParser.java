/*
 * Turns a stored string into RichTextData: input containing the quoted key "text" is parsed as
 * JSON, and anything else, or any input whose parsing throws, is wrapped as plain text.
 */
package com.edu.billflow.common.rich;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;

import java.util.List;

public class RichTextParser {
    
    public static RichTextData parseRichText(String text) {
        RichTextData textData;
        try {
            if (text.contains("\"text\"")) {
                textData = JSON.parseObject(text, RichTextData.class);
                if (textData.getImgSrc() != null) {
                    // Walking from the end keeps each removal from shifting entries not yet
                    // checked: ["a","",""] loses index 2, then index 1, leaving ["a"].
                    for (int i = textData.getImgSrc().size(); i > 0; i--) {
                        if (TextUtils.isEmpty(textData.getImgSrc().get(i - 1))) {
                            textData.getImgSrc().remove(i - 1);
                        }
                    }
                }
            }else {
                textData = new RichTextData();
                textData.setText(text);
            }
        }catch (Exception e) {
            // Null input fails at contains and, like malformed JSON, ends here as a RichTextData
            // whose text is the raw input.
            e.printStackTrace();
            textData = new RichTextData();
            textData.setText(text);
        }
        return textData;
    }

}
