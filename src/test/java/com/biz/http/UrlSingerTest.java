/*
 * Checks the URLs UrlSinger builds. setUp fixes the server address, device id and auth token, and
 * tearDown restores the device id and token. toUrl must keep the page's own query and append the
 * public parameters after an ampersand. toOfficialUrl must send them AES-encrypted in a single
 * data parameter. Both results are parsed back with query and verified with assertSigned, which
 * recomputes the MD5 signature from the parameters in order.
 */
package com.biz.http;

import android.content.Context;
import android.util.Base64;

import com.biz.http.application.HttpApplication;
import com.biz.util.MD5;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestHttpApplication.class)
public class UrlSingerTest {

    /**
     * The values held before the test, put back in tearDown.
     */
    private String deviceId;
    private String authToken;

    @Before
    public void setUp() {
        deviceId = ParaAndroidConfig.getInstance().deviceId;
        authToken = LocationCache.getInstance().getAuthToken();
        // commit writes synchronously, so the builder reads this base address for relative paths
        // at once.
        HttpApplication.getAppContext().getSharedPreferences("HttpUrlCache", Context.MODE_PRIVATE)
                .edit().putString("server_url", "http://127.0.0.1:1234").commit();
        ParaAndroidConfig.getInstance().deviceId = "device-1";
        // The space and the plus sign check that the token survives URL encoding and decoding.
        LocationCache.getInstance().setAuthToken("token 1+2");
    }

    /** Both live for the whole JVM: later tests get them back. */
    @After
    public void tearDown() {
        ParaAndroidConfig.getInstance().deviceId = deviceId;
        LocationCache.getInstance().setAuthToken(authToken);
    }

    @Test
    public void toUrlAppendsTheSignedPublicParameters() throws Exception {
        String url = UrlSinger.builder().userId(42).url("/page/coupon?from=app").toUrl();

        assertTrue(url, url.startsWith("http://127.0.0.1:1234/page/coupon?from=app&"));
        // The public parameters start after the first ampersand, which follows the page's own
        // from=app.
        Map<String, String> params = query(url.substring(url.indexOf('&') + 1));
        assertEquals("42", params.get("userId"));
        assertEquals("device-1", params.get("deviceId"));
        assertEquals("token 1+2", params.get("authToken"));
        // An empty body: a page URL has no body to sign.
        assertSigned(params, "");
        // a page that carries a return address is still a page of the server
        String back = UrlSinger.builder().userId(42).url("/page/coupon?back=http://shop.example/").toUrl();
        // The colon and slashes in back's value must not make the builder treat the path as a full
        // address.
        assertTrue(back, back.startsWith("http://127.0.0.1:1234/page/coupon?back=http://shop.example/&"));
    }

    @Test
    public void toOfficialUrlSendsTheSignedParametersEncrypted() throws Exception {
        String official = UrlSinger.builder().userId(42).memberId(7).username("13800138000")
                .url("http://shop.example/official").toOfficialUrl();

        assertTrue(official, official.startsWith("http://shop.example/official?data="));
        // The offset of 5 skips "data=", and the value is URL-decoded before Base64 decoding.
        String data = URLDecoder.decode(official.substring(official.indexOf("data=") + 5), "UTF-8");
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        // The key is taken as UTF-8 bytes; decryption succeeds only if it matches the builder's
        // key.
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec("1919eshopaeskey!".getBytes(StandardCharsets.UTF_8), "AES"));
        // NO_WRAP decodes Base64 text that contains no line breaks.
        String signed = new String(cipher.doFinal(Base64.decode(data, Base64.NO_WRAP)), StandardCharsets.UTF_8);
        Map<String, String> params = query(signed);
        assertEquals("7", params.get("memberId"));
        assertEquals("13800138000", params.get("username"));
        assertEquals("42", params.get("userId"));
        assertSigned(params, "");
    }

    /** sign = MD5 of the other parameters, sorted, unencoded, then the Token and the body. */
    static void assertSigned(Map<String, String> params, String body) {
        // Keeps every parameter but sign, in the order it arrived.
        List<String> pairs = new ArrayList<>();
        for (Map.Entry<String, String> e : params.entrySet()) {
            if (!e.getKey().equals("sign")) {
                pairs.add(e.getKey() + "=" + e.getValue());
            }
        }
        List<String> sorted = new ArrayList<>(pairs);
        java.util.Collections.sort(sorted);
        // Comparing against a sorted copy makes out-of-order parameters fail here, before the hash
        // is checked.
        assertEquals("parameters are sent sorted", sorted, pairs);
        // E.g. {b=2, a=1} fails the order check, while {a=1, b=2} is hashed as "a=1&b=2" followed
        // by the Token and the body.
        String expected = MD5.toMD5(String.join("&", sorted) + ParaAndroidConfig.getInstance().Token + body);
        assertEquals(expected, params.get("sign"));
    }

    /**
     * Splits on & and then on each pair's first =, decoding only the value. LinkedHashMap keeps
     * the arrival order that assertSigned checks, and a repeated key keeps its last value.
     */
    static Map<String, String> query(String query) throws Exception {
        Map<String, String> params = new LinkedHashMap<>();
        for (String pair : query.split("&")) {
            int i = pair.indexOf('=');
            params.put(pair.substring(0, i), URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
        }
        return params;
    }
}
