/*
 * Collects the share content through chained setters, then sends it with one of the share methods.
 * WeChat gets a webpage message built from the link, title and message and sent through SendWX.
 * The other targets, and WeChat when it is not installed, get a plain-text send intent aimed at
 * the target's package. Each share reads the fields at the moment it is called, so the setters
 * must run first; fields left unset stay null.
 */
package com.b2c1919.app.share;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.text.TextUtils;

import com.b2c1919.app.share.weixin.SendWX;
import com.b2c1919.app.ui.base.BaseActivity;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

/**
 * Shares a page (title, message, link, image) to WeChat chats or Moments through the WeChat app,
 * and to QQ, Qzone or Weibo through their apps' share screens; without the app, the system's share
 * chooser opens instead.
 */
public class ShareHelper {

    private static final String PACKAGE_WEIXIN = "com.tencent.mm";
    private static final String PACKAGE_QQ = "com.tencent.mobileqq";
    private static final String PACKAGE_QZONE = "com.qzone";
    private static final String PACKAGE_SINA = "com.sina.weibo";

    private final BaseActivity activity;
    private String imageUrl;
    private String url;
    private String message;
    private String shareTitle;

    public ShareHelper(BaseActivity activity) {
        this.activity = activity;
    }

    /**
     * Each setter returns this so calls chain, e.g. new
     * ShareHelper(activity).url(u).shareTitle(t).shareWeiXin().
     */
    public ShareHelper imageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
        return this;
    }

    public ShareHelper url(String url) {
        this.url = url;
        return this;
    }

    public ShareHelper message(String message) {
        this.message = message;
        return this;
    }

    public ShareHelper shareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
        return this;
    }

    public String getUrl() {
        return url;
    }

    public void shareWeiXin() {
        shareToWeiXin(SendMessageToWX.Req.WXSceneSession);
    }

    public void shareWeiXinTimeLine() {
        shareToWeiXin(SendMessageToWX.Req.WXSceneTimeline);
    }

    /**
     * The scene is the session constant for a chat or the timeline constant for Moments. Without
     * WeChat the same content goes out as the text intent aimed at the WeChat package.
     */
    private void shareToWeiXin(int scene) {
        SendWX sendWX = new SendWX(activity);
        if (!sendWX.isInstalled()) {
            shareToApp(PACKAGE_WEIXIN);
            return;
        }
        WXWebpageObject page = new WXWebpageObject();
        page.webpageUrl = url;
        WXMediaMessage wxMessage = new WXMediaMessage(page);
        wxMessage.title = shareTitle;
        wxMessage.description = message;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The transaction is "webpage" followed by the current milliseconds, so each request gets
        // its own tag.
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = wxMessage;
        req.scene = scene;
        sendWX.send(req);
    }

    public void shareQQ() {
        shareToApp(PACKAGE_QQ);
    }

    public void shareQQzone() {
        shareToApp(PACKAGE_QZONE);
    }

    public void shareSina() {
        shareToApp(PACKAGE_SINA);
    }

    private void shareToApp(String packageName) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, shareTitle);
        StringBuilder text = new StringBuilder();
        // Empty parts are skipped and the rest are joined by newlines: title "Sale", no message
        // and url "u" give "Sale\nu".
        for (String part : new String[]{shareTitle, message, url}) {
            if (!TextUtils.isEmpty(part)) {
                text.append(text.length() > 0 ? "\n" : "").append(part);
            }
        }
        intent.putExtra(Intent.EXTRA_TEXT, text.toString());
        intent.setPackage(packageName);
        // An intent aimed at a package that is not installed throws ActivityNotFoundException; the
        // catch drops the package so the chooser offers every app that takes text/plain.
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            intent.setPackage(null);
            activity.startActivity(Intent.createChooser(intent, shareTitle));
        }
    }

    /**
     * The share apps answer through new intents and results; nothing is kept waiting for them.
     */
    public void onNewIntent(Intent intent) {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onDestroyView() {
    }
}
