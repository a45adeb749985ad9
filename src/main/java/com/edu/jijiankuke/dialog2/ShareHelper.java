/*
 * Shows a share popup offering a WeChat chat, the WeChat timeline, or cancel, and sends a webpage
 * link message through the WXPay-held WeChat API. Choosing a target dismisses the popup, checks
 * that WeChat is installed, loads the thumbnail with Glide if an image URL is given, then builds
 * the message with a 150x150 PNG thumbnail. The thumbnail field is shared state: the Glide
 * callback fills it, and both sendWebpage and the dismiss handler recycle it. The popup window is
 * created once and reused on later shows.
 */
package com.edu.jijiankuke.dialog2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.edu.framework.download.UrlResolver;
import com.edu.framework.app.AppContext;
import com.edu.framework.util.BitmapUtil;
import com.edu.framework.util.LogUtils;
import com.edu.framework.util.ToastUtil;
import com.edu.framework.view.clickable.EduButton;
import com.edu.jijiankuke.R;
import com.edu.jijiankuke.common.util.BoutiqueMorePopup;
import com.edu.pay.wechatpay.wxpay.WXPay;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

public class ShareHelper {
    /**
     * Notified on each popup dismissal when it is non-null.
     */
    private BoutiqueMorePopup.DismissListener shareCallback;
    private int popupGravity = 80;
    /**
     * A null or recycled value makes sendWebpage fall back to the bundled default image.
     */
    private Bitmap thumbnail;
    /**
     * Created on the first show and reused afterwards; only its content view is replaced.
     */
    private PopupWindow popupWindow;

    private void sendWebpage(boolean isTimeline, Context context, String appId, String webpageUrl, String title, String teamName) {
        WXWebpageObject webpageObject = new WXWebpageObject();
        webpageObject.webpageUrl = webpageUrl;
        WXMediaMessage mediaMessage = new WXMediaMessage(webpageObject);
        mediaMessage.title = title;

        // The message description is "Teaching team: " followed by the team name.
        mediaMessage.description = "教师团队: " + teamName;
        if (thumbnail == null || thumbnail.isRecycled()) {
            thumbnail = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_page);
        }

        // Scaling ignores aspect ratio, so a 600x400 image becomes 150x150.
        Bitmap smallBmp = Bitmap.createScaledBitmap(thumbnail, 150, 150, true);
        // Recycling the source leaves the field non-null but recycled, which the check above
        // detects on the next call. The source is kept when scaling returned the same bitmap.
        if (smallBmp != thumbnail) {
            thumbnail.recycle();
        }
        mediaMessage.thumbData = BitmapUtil.bitmapToPngBytes(smallBmp, true);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = createTransactionId("webpage");//transaction is the unique identifier.
        req.message = mediaMessage;
        // true targets the timeline scene; false targets a one-to-one chat session.
        req.scene = isTimeline ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        WXPay.getInstance().getWXApi().sendReq(req);
    }

    /**
     * Runs on every dismissal. Because the share buttons dismiss before sharing, this recycle
     * happens before the thumbnail is loaded, and the recycled check in sendWebpage replaces any
     * stale bitmap.
     */
    private void onPopupDismiss() {
        if (shareCallback != null) {
            LogUtils.logDebug("onDismiss");
            shareCallback.onDismiss();
        }
        if (thumbnail != null) {
            thumbnail.recycle();
        }
    }

    private String createTransactionId(String type) {
        // Appends the current millisecond time to the type, giving "webpage" followed by the
        // digits; a null type yields the digits alone.
        return type == null ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    // Loads the thumbnail first; if loading fails the page is shared with the default thumbnail.
    public void shareWebpage(boolean isTimeline, Context context, String appId, String webpageUrl, String title, String imageUrl, String teamName) {
        // An empty image URL skips the image request and sends at once with the default thumbnail.
        if (!TextUtils.isEmpty(imageUrl)) {
            Glide.with(AppContext.getContext())
                    .asBitmap()
                    .load(UrlResolver.resolveChooseUrl(imageUrl))
                    .error(R.drawable.ic_page)
                    .listener(new RequestListener<Bitmap>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirst) {
                            // On failure the page is still shared, using whatever the thumbnail
                            // field holds, which is the default image when it is null or recycled.
                            sendWebpage(isTimeline, context, appId, webpageUrl, title, teamName);
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Bitmap bitmap, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirst) {
                            // Returning false lets the bitmap go on to the target below, which
                            // performs the send.
                            return false;
                        }
                    })
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            // A copy is stored so that the recycle in sendWebpage acts on this
                            // copy rather than on the bitmap Glide handed over.
                            thumbnail = resource.copy(resource.getConfig(), false);
                            sendWebpage(isTimeline, context, appId, webpageUrl, title, teamName);
                        }
                    });
        } else {
            sendWebpage(isTimeline, context, appId, webpageUrl, title, teamName);
        }
    }

    private void shareToWeChat(boolean isTimeline, Context context, String appId, String webpageUrl, String title, String imageUrl, String teamName) {
        // The WeChat API is initialised with appId before the install check, because the check
        // goes through that API.
        WXPay.getInstance().initShareWXApi(context, appId);
        if (!WXPay.getInstance().getWXApi().isWXAppInstalled()) {
            ToastUtil.showShortToastWithContext(context, "未安装微信");
            return;
        }
        shareWebpage(isTimeline, context, appId, webpageUrl, title, imageUrl, teamName);
    }

    public int getPopupGravity() {
        return popupGravity;
    }

    /**
     * The layout is inflated fresh on each call, so the click handlers capture this call's share
     * arguments.
     */
    public void showSharePopup(Context context, View parentView, String appId, String webpageUrl, String title, String imageUrl, String teamName) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View shareLayout = inflater.inflate(R.layout.dialog_show_share, null);
        TextView sessSendTxt = shareLayout.findViewById(R.id.btnSession);
        TextView timeLineTxt = shareLayout.findViewById(R.id.btnTimeLine);
        TextView cancelBtn = (EduButton) shareLayout.findViewById(R.id.btnCancel);
        sessSendTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each button dismisses the popup first, which fires onPopupDismiss before any
                // share starts.
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
                shareToWeChat(false, context, appId, webpageUrl, title, imageUrl, teamName);
            }
        });

        timeLineTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
                shareToWeChat(true, context, appId, webpageUrl, title, imageUrl, teamName);
            }
        });

        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
            }
        });

        // On first use a focusable, full-width popup is created and given the dismiss listener.
        // Later calls only swap in the new layout and reset the height, keeping the listener that
        // was set once.
        if (popupWindow == null) {
            popupWindow = new PopupWindow(shareLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            popupWindow.setOutsideTouchable(false);
            popupWindow.setOnDismissListener(() -> onPopupDismiss());
        } else {
            popupWindow.setContentView(shareLayout);
            popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // Shown over parentView at the gravity from getPopupGravity with zero offsets.
        popupWindow.showAtLocation(parentView, getPopupGravity(), 0, 0);
    }
}
