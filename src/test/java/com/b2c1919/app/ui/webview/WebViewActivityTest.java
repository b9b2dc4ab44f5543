package com.b2c1919.app.ui.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.Toolbar;
import android.webkit.WebViewClient;

import com.b2c1919.app.R;

import com.b2c1919.app.model.UserModel;
import com.b2c1919.app.ui.login.QuickLoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    @Test
    public void loadsThePageAndHandlesItsServiceAndLoginLinks() {
        UserModel.getInstance().loginOut(false);
        String page = "http://127.0.0.1:1/help/page.html";
        Intent intent = new Intent().setData(Uri.parse(page)).putExtra("KEY_PAGE_TITLE", "帮助中心");
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        assertEquals(page, shadowOf(activity.mWebView).getLastLoadedUrl());
        assertEquals("帮助中心", ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle().toString());

        WebViewClient client = shadowOf(activity.mWebView).getWebViewClient();
        assertTrue(client.shouldOverrideUrlLoading(activity.mWebView, "http://127.0.0.1:1/b2c1919/customerServiceCenter.do?type=tel"));
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4000000000", dial.getDataString());

        // The page's script asks for a login while nobody is logged in.
        activity.new JSInvokeClass().needLogin();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(QuickLoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
