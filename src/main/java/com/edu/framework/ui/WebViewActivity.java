/*
 * Shows a web page full screen and lets the page close the screen through a JavaScript interface
 * named "Android". Closing goes through finishWithRecord, both from the page and from the back key
 * once the history is exhausted. It finishes at once when there is no homeContentId. Otherwise it
 * sends one of two study requests and finishes only in the request's success or failure callback.
 * A GIF loading indicator stays visible until the page reports 100% progress. onCreate must find
 * the views and parse the intent before the WebView is configured, because configuring uses both.
 */
package com.edu.framework.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.edu.framework.DrawableRes;
import com.edu.framework.LayoutIds;
import com.edu.framework.ViewIds;
import com.edu.framework.app.AppContext;
import com.edu.framework.net.http.exception.EduHttpException;
import com.edu.framework.net.http.observer.EduObserver;
import com.edu.framework.net.http.observer.ObservableHelper;
import com.edu.framework.study.api.service.StudyApiCalls;
import com.edu.framework.upload.data.UploadRepository;
import com.edu.framework.util.LogUtils;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * 加载网页，页面可通过js接口关闭
 */
public class WebViewActivity extends Activity {

    private WebView webView;
    private String url;

    private String homeContentId;
    private String materialId;
    private String homeworkId;
    private long sendTime;

    private ImageView loadingImage;
    private TextView loadingText;
    private int type;

    /**
     * With a homeContentId the activity stays open until the request answers; type 3 checks the
     * game submission, and any other type submits the material view.
     */
    private void finishWithRecord() {
        if(TextUtils.isEmpty(homeContentId)){
            WebViewActivity.this.finish();
        }else{
            if(type == 3){
                submitHomeContentView();
            }else{
                submitMaterialView();
            }
        }
    }

    //前端js调用接口返回
    private void onBackAction() {
        finishWithRecord();
    }

    /**
     * Only fills fields; when called from onNewIntent the page already loaded stays, and the new
     * values are used by the next close.
     */
    private void parseIntent(Intent intent) {
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            url = bundle.getString("url");
            homeContentId = bundle.getString("homeContentId");
            materialId = bundle.getString("materialId");
            homeworkId = bundle.getString("homeworkId");
            sendTime = bundle.getLong("sendTime");
            // Defaults to 0 when the key is missing, which takes the non-type-3 branch when
            // closing.
            type = bundle.getInt("type",0);
            LogUtils.logDebugWithTag("WebViewActivity====", "mUrl：" + url + "--homeContentId: " + homeContentId);
        } else {
            LogUtils.logDebugWithTag("WebViewActivity====", "bundle==null ");
        }
    }

    //提交教材学习
    private void submitMaterialView() {
        // Both callbacks finish the activity, so a failed request still closes the screen, just
        // without marking the content read.
        new ObservableHelper().subscribeOnIoObserveMain(
                StudyApiCalls.submitH5Game(materialId, homeworkId, sendTime)
                , new EduObserver<Boolean>() {
                    @Override
                    public void onFailure(EduHttpException e) {
                        super.onFailure(e);
                        WebViewActivity.this.finish();
                    }
                    @Override
                    public void onSuccess(Boolean aBoolean, long tag) {
                        // Only a true result marks homeContentId as read.
                        if (aBoolean) {
                            //标记为已读
                            UploadRepository.getInstance().updateReadFlag(homeContentId);
                        }
                        WebViewActivity.this.finish();
                    }
                });
    }

    //提交课后作业练习
    private void submitHomeContentView() {
        new ObservableHelper().subscribeOnIoObserveMain(
                StudyApiCalls.checkGameSubmit(homeContentId, materialId)
                , new EduObserver<String>() {
                    @Override
                    public void onSuccess(String isSubmited, long tag) {
                        // Only the exact string "1" counts as submitted; null or empty answers
                        // skip the save and just finish.
                        if (!TextUtils.isEmpty(isSubmited) && isSubmited.equals("1")) {
                            //保存用户答案行为
                            if(type == 3){
                                // This saves a setting with homeContentId and materialId, whereas
                                // the other screens pass kpId as the first value.
                                UploadRepository.getInstance().saveSetting(homeContentId, materialId);
                            }
                        }
                        WebViewActivity.this.finish();
                    }
                    @Override
                    public void onFailure(EduHttpException e) {
                        super.onFailure(e);
                        WebViewActivity.this.finish();
                    }
                });

    }

    /**
     * js调用本地代码接口1： 关闭当前页面
     */
    @JavascriptInterface
    public void closeView() {
        // closeView is called from the page script off the UI thread, so the close is moved onto
        // the UI thread before it touches the activity.
        runOnUiThread(() -> onBackAction());
    }


    protected void initWebSettings() {
        WebSettings webSettings = webView.getSettings();
        //run JavaScript
        webSettings.setJavaScriptEnabled(true);

        webSettings.setUseWideViewPort(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setDomStorageEnabled(true);
        // A fixed suffix is appended to the default user agent string, so the server can tell
        // requests from this screen apart.
        String userAgentString = webSettings.getUserAgentString() + "; ****";
        webSettings.setUserAgentString(userAgentString);
        LogUtils.logDebugWithTag("WebViewActivity====", "ua: " + webSettings.getUserAgentString());

        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        // Exposes this activity to page scripts as "Android"; closeView is the method marked
        // @JavascriptInterface here.
        webView.addJavascriptInterface(this, "Android");
        webView.loadUrl(url);

        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView webView, int i) {
                // Progress runs from 0 to 100; any value below 100 shows the loading image and
                // text again, also for later navigations.
                if (i == 100) {
                    loadingImage.setVisibility(View.GONE);
                    loadingText.setVisibility(View.GONE);
                } else {
                    loadingImage.setVisibility(View.VISIBLE);
                    loadingText.setVisibility(View.VISIBLE);
                }
            }
        });

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every link is loaded in this same WebView and true is returned, so navigation
                // never leaves the screen.
                view.loadUrl(url);
                return true;
            }
        });
    }

    protected void initViews() {
        webView = findViewById(ViewIds.web_view);
        loadingImage = findViewById(ViewIds.imgLoading);
        loadingText = findViewById(ViewIds.tvLoadingInfo);

        // Plays the loading GIF from a drawable and caches the decoded resource on disk.
        Glide.with(AppContext.getContext())
                .asGif()
                .load(DrawableRes.webview_loading)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(loadingImage);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(LayoutIds.activity_web);
        // initWebSettings needs both webView from initViews and url from parseIntent, so this
        // order is required.
        initViews();
        parseIntent(getIntent());
        initWebSettings();
    }

    @Override
    public void onDestroy() {
        // The WebView is destroyed before super.onDestroy, and the field is set to null once it
        // can no longer be used.
        webView.destroy();
        webView = null;
        super.onDestroy();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back walks the page history first; only when there is none left does it run the
            // record-and-close path.
            if (webView.canGoBack()) {
                webView.goBack();// 返回前一个页面
                return true;
            }
            //关闭当前activity
            finishWithRecord();
            return true;
        }
        // Keys other than back return false without passing through super.
        return false;
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        LogUtils.logDebugWithTag("WebViewActivity====", "onNewIntent==  ");
        parseIntent(intent);
    }

    /** 回到主界面会调用onPause;onStop;再回来会调用onResume;*/

    @Override
    public void onPause() {
        super.onPause();
        // pauseTimers pauses the WebView's JavaScript timers while the screen is in the
        // background; onResume restores them.
        webView.onPause();
        webView.pauseTimers();
    }

    /** 重新从主界面返回来,会调用onResume */
    @Override
    public void onResume() {
        super.onResume();
        webView.resumeTimers();
        webView.onResume();
    }

}
