/*
 * Checks how HttpRequest turns server replies into what the app shows. The 1919 code, sent when a
 * call needs a user and has none, logs out and opens quick login with the server's message. A
 * reply's message is replaced by the generic tip when its code is below 600. post builds a form
 * request with an AES-encoded password and blocks for the parsed reply.
 */
package com.b2c1919.app.util;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.b2c1919.app.R;
import com.b2c1919.app.model.UserModel;
import com.b2c1919.app.ui.login.QuickLoginActivity;
import com.biz.http.ResponseJson;
import com.biz.http.RestMethodEnum;
import com.biz.util.AES;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HttpRequestTest {

    /**
     * The anonymous TypeToken subclass keeps the generic type, so Gson can parse the reply as
     * ResponseJson<Object>.
     */
    private static ResponseJson<Object> post(String path, String username, String password) {
        return HttpRequest.<ResponseJson<Object>>builder()
                .addBody("username", username).addBody("password", AES.toAesPwd(password))
                .url(path).restMethod(RestMethodEnum.REST_POST)
                .setToJsonType(new TypeToken<ResponseJson<Object>>() {
                }.getType())
                .requestPI().blockingFirst();
    }

    /** A call that needs a user, made without one, gets 1919: the app logs out and opens quick login. */
    @Test
    public void code1919LogsOutAndOpensQuickLogin() {
        // No one is logged in at this point, so the user-info call must come back with 1919.
        ResponseJson reply = UserModel.info().blockingFirst();
        assertEquals(1919, reply.code);
        // The login screen is started from the application context, so it is found on the
        // application's shadow.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(QuickLoginActivity.class.getName(), next.getComponent().getClassName());
        // The server's message is passed to the login screen under KEY_VALUE.
        assertEquals(reply.msg, next.getStringExtra("KEY_VALUE"));
    }

    /** Codes below 600 get the generic text; a code of 600 or more keeps the server's words. */
    @Test
    public void codesBelow600ShowTheGenericText() {
        String tip = RuntimeEnvironment.getApplication().getString(R.string.error_tip);
        // An unknown path must come back with the generic tip in place of the server's text.
        assertEquals(tip, post("/no/such/path", "13800138000", "abc123456").msg);

        ResponseJson<Object> wrong = post(RuntimeEnvironment.getApplication().getString(R.string.jsoncall_login), "13800138000", "wrong");
        // A wrong password gives a code of 600 or more, whose message must differ from the tip.
        assertEquals(true, wrong.code >= 600);
        assertEquals(false, tip.equals(wrong.msg));
    }
}
