package com.biz.http;

import android.content.Context;

import com.biz.http.application.HttpApplication;
import com.biz.util.AES;
import com.google.gson.reflect.TypeToken;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.net.ServerSocket;
import java.util.Map;

import server.ShopServer;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestHttpApplication.class)
public class RequestTest {
    private ShopServer server;

    @Before
    public void setUp() {
        server = ShopServer.start(0);
        pointAt(server.getPort());
        LocationCache.getInstance().setAuthToken(null);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void signedPostReachesTheServerAsTheLoggedInUser() {
        ResponseJson<Map<String, Object>> login = Request.<ResponseJson<Map<String, Object>>>builder()
                .addBody("username", "13800138000").addBody("password", AES.toAesPwd("abc123456"))
                .url(R.string.jsoncall_login)
                .restMethod(RestMethodEnum.REST_POST)
                .setToJsonType(new TypeToken<ResponseJson<Map<String, Object>>>() {
                }.getType())
                .requestPI().blockingFirst();
        assertEquals(login.msg, 0, login.code);
        long userId = ((Number) login.data.get("userId")).longValue();
        LocationCache.getInstance().setAuthToken((String) login.data.get("authToken"));

        ResponseJson<Map<String, Object>> info = userInfo(userId);
        assertEquals(info.msg, 0, info.code);
        assertEquals(userId, ((Number) info.data.get("userId")).longValue());

        // Without the session token the server does not know the caller.
        LocationCache.getInstance().setAuthToken(null);
        assertEquals(1919, userInfo(userId).code);
    }

    @Test
    public void transportFailuresComeBackAsResponseJsonWithTheHttpStatus() throws Exception {
        ResponseJson<Object> missing = Request.<ResponseJson<Object>>builder()
                .url("/no/such/endpoint")
                .setToJsonType(new TypeToken<ResponseJson<Object>>() {
                }.getType())
                .requestPI().blockingFirst();
        assertEquals(404, missing.code);

        int closedPort;
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        pointAt(closedPort);
        ResponseJson<Object> offline = Request.<ResponseJson<Object>>builder()
                .url(R.string.jsoncall_user_info)
                .connectTime(2).readTime(2)
                .setToJsonType(new TypeToken<ResponseJson<Object>>() {
                }.getType())
                .requestPI().blockingFirst();
        assertEquals(504, offline.code);
        assertEquals(HttpApplication.getAppContext().getString(R.string.error_tip), offline.msg);
    }

    private static ResponseJson<Map<String, Object>> userInfo(long userId) {
        return Request.<ResponseJson<Map<String, Object>>>builder()
                .url(R.string.jsoncall_user_info)
                .userId(userId)
                .restMethod(RestMethodEnum.REST_POST)
                .setToJsonType(new TypeToken<ResponseJson<Map<String, Object>>>() {
                }.getType())
                .requestPI().blockingFirst();
    }

    private static void pointAt(int port) {
        HttpApplication.getAppContext().getSharedPreferences("HttpUrlCache", Context.MODE_PRIVATE)
                .edit().putString("server_url", "http://127.0.0.1:" + port).commit();
    }
}
