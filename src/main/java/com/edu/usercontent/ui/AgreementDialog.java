/*
 * Shows a consent dialog whose fixed message turns two bracketed titles into blue, clickable
 * links. Each link opens AgreementPageActivity with an int extra "type". The constructor inflates
 * the layout, binds the views and only then builds the text, because setupAgreementText writes
 * into contentText. Touching outside the dialog does not close it. Cancel just dismisses, while
 * confirm goes through the AgreeListener set with setAgreeListener.
 */
package com.edu.usercontent.ui;

import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.edu.framework.support.dialog.BaseDialog;
import com.edu.framework.util.LogUtils;
import com.edu.usercontent.ColorIds;
import com.edu.usercontent.LayoutIds;
import com.edu.usercontent.ViewIds;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AgreementDialog extends BaseDialog {

    private TextView contentText;
    private AgreeListener agreeListener;

    public AgreementDialog(Context context) {
        super(context);

        setCanceledOnTouchOutside(false);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        setContentView(LayoutIds.dialog_tip);
        bindViews();
        setupAgreementText();
    }

    private void setupAgreementText() {
        // highlightLink searches the message for each title. The message holds each title exactly
        // once, so each title gets exactly one clickable span and one color span.
        String[] grammars = {
                "《注册协议》",
                "《隐私政策》"
        };

        String value = "感谢您使用示例学生端软件！我们非常重视您的个人信息和隐私保护，为了更好地保障您的个人权益，在您使用我们的产品前，请您务必认真阅读《注册协议》和《隐私政策》内的全部内容，同意并接受全部条款后开始使用我们的产品和服务。我们会严格按照正常内容使用和保护您的个人信息，感谢您的信任。";

        SpannableStringBuilder builder = new SpannableStringBuilder(value);
        int count = grammars.length;
        for (int i = 0; i < count; ++i) {
            this.highlightLink(grammars[i], builder);
        }

        this.contentText.setText(builder);
        // LinkMovementMethod is what routes taps to the ClickableSpan's onClick; without it the
        // titles would be colored but inert.
        this.contentText.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void bindViews() {
        this.contentText = (TextView) findViewById(ViewIds.context);
        this.findViewById(ViewIds.btnCancel)
                .setOnClickListener(this::onCancelClicked);
        this.findViewById(ViewIds.btnSure)
                .setOnClickListener(this::onSureClicked);
    }

    private void onCancelClicked(View view) {
        this.dismiss();
    }

    private void onSureClicked(View view) {
        // With no listener registered, a confirm tap neither notifies anything nor closes the
        // dialog.
        if (this.agreeListener != null) {
            this.agreeListener.onAgree();
            this.dismiss();
        }

    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    public void highlightLink(String keyWords,
                              SpannableStringBuilder builder) {
        // keyWords is compiled as a regular expression, so any regex metacharacters in it change
        // what matches; the two titles passed in contain none.
        Pattern compile = Pattern.compile(keyWords);
        Matcher matcher = compile.matcher(builder);

        while (matcher.find()) {
            int start = matcher.start();
            int end = matcher.end();

            // start and end are captured per match. On tap, the handler re-reads the TextView's
            // text over that range and picks the page by its content: the registration agreement
            // opens type 1 and the privacy policy opens type 2. Any other text opens nothing.
            builder.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View view) {
                    String content = ((TextView) view).getText()
                            .toString()
                            .substring(start,
                                    end);
                    LogUtils.logDebug(content);
                    Intent intent;
                    if (content.contains("注册协议")) {
                        intent = new Intent(context,
                                AgreementPageActivity.class);
                        intent.putExtra("type",
                                1);
                        context.startActivity(intent);
                    } else if (content.contains("隐私政策")) {
                        intent = new Intent(context,
                                AgreementPageActivity.class);
                        intent.putExtra("type",
                                2);
                        context.startActivity(intent);
                    }
                }
            },
                    start,
                    end,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            // The color span covers the same range. EXCLUSIVE_EXCLUSIVE keeps it from spreading
            // onto text inserted at either edge, while the clickable span above is
            // INCLUSIVE_EXCLUSIVE.
            builder.setSpan(new ForegroundColorSpan(this.context.getResources()
                            .getColor(ColorIds.blue_1A67D6)),
                    start,
                    end,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

    }

    public void setAgreeListener(AgreeListener listener) {
        this.agreeListener = listener;
    }

    public interface AgreeListener {
        void onAgree();
    }
}
