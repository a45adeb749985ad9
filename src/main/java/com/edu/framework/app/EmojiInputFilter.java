/*
 * Rejects any inserted text that contains emoji and tells the user with a short toast.
 */
package com.edu.framework.app;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;

import com.edu.framework.util.EmojiUtil;
import com.edu.framework.util.ToastUtil;

/**
 * 表情输入过滤
 */
public class EmojiInputFilter implements InputFilter {
	private Context context;
	
	public EmojiInputFilter(Context context) {
		this.context = context;
	}

	@Override
	public CharSequence filter(CharSequence source, int start, int end,
			Spanned dest, int dstart, int dend) {
        if (EmojiUtil.containsEmoji(source)) {
            ToastUtil.showShortToastWithContext(context, "不支持输入表情");
            // Under the InputFilter contract, an empty result discards the whole insertion, while
            // returning null keeps the source text unchanged.
            return "";
        }
        
        return null;
	}

}
