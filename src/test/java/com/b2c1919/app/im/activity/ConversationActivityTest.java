/*
 * Tests the customer-service chat. The first test logs in a new number, makes the help web page's
 * client handle a customer-service link, and checks that it starts ConversationActivity with the
 * service target and stores the user's IM token. It then shows that activity and checks its
 * toolbar title and the conversation fragment's address. The second test clears the stored token,
 * opens a chat and expects the error toast.
 */
package com.b2c1919.app.im.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.b2c1919.app.TestApplication;
import com.b2c1919.app.model.SmsModel;
import com.b2c1919.app.model.UserModel;
import com.b2c1919.app.ui.launch.LaunchActivityTest;
import com.b2c1919.app.ui.webview.WebViewActivity;
import com.biz.util.SharedPreferencesUtil;

import io.rong.imkit.fragment.ConversationFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ConversationActivityTest {

    /**
     * Depth-first search that returns the first WebView found, or null.
     */
    private static WebView webView(View view) {
        if (view instanceof WebView) return (WebView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = webView(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void aServiceLinkOpensTheCustomerServiceChatWithTheUsersToken() throws Exception {
        // Adding 10000 and dropping the first character pads the remainder to four digits; for
        // example 37 gives 10037 and then "0037". The number thus varies from run to run.
        String mobile = "1371800" + (System.nanoTime() % 10000 + 10000 + "").substring(1);
        SmsModel.sendQuickLoginCode(mobile).blockingFirst();
        // Logs in with the code the server recorded for that number.
        UserModel.quickLogin(mobile, TestApplication.server().smsCode(mobile)).blockingFirst();
        WebViewActivity page = LaunchActivityTest.show(WebViewActivity.class,
                new Intent().setData(Uri.parse("http://127.0.0.1:1/help.html")));
        WebView web = webView(page.getWindow().getDecorView());
        // Calling the client directly imitates the page following the link.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://127.0.0.1:1/b2c1919/customerServiceCenter.do?type=cus");
        TestApplication.waitFor(() -> shadowOf(page).peekNextStartedActivity() != null);
        Intent chat = shadowOf(page).getNextStartedActivity();
        assertEquals(ConversationActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("KEFU145628375827293", chat.getData().getQueryParameter("targetId"));
        assertEquals("im-" + UserModel.getInstance().getUserId(), SharedPreferencesUtil.get(page, "IM_TOKEN", "IM_TOKEN_VALUE"));

        ConversationActivity activity = LaunchActivityTest.show(ConversationActivity.class, chat);
        assertEquals("客户服务", ((Toolbar) activity.findViewById(com.biz.http.R.id.toolbar)).getTitle().toString());
        // Connected with the token, the conversation opens on the public-service target.
        ConversationFragment conversation = (ConversationFragment) activity.getSupportFragmentManager()
                .findFragmentById(com.biz.http.R.id.conversation);
        assertEquals("rong://com.b2c1919.app/conversation/app_public_service?targetId=KEFU145628375827293",
                conversation.getUri().toString());
    }

    @Test
    public void aChatThatCannotConnectSaysSo() throws Exception {
        // Stores an empty token before the chat opens.
        SharedPreferencesUtil.set(RuntimeEnvironment.getApplication(), "IM_TOKEN", "IM_TOKEN_VALUE", "");
        ConversationActivity activity = LaunchActivityTest.show(ConversationActivity.class, new Intent().setData(
                Uri.parse("rong://com.b2c1919.app/conversation/app_public_service?targetId=KEFU145628375827293&push=true")));
        assertEquals(activity.getString(com.biz.http.R.string.error_tip), ShadowToast.getTextOfLatestToast());
    }
}
