package com.biz.http;

import com.biz.http.application.HttpApplication;
import com.biz.http.cache.HttpUrlCache;
import com.biz.http.sign.Signer;
import com.biz.util.GsonUtil;
import com.google.gson.reflect.TypeToken;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;

/**
 * Builds one server call. The setters only record; requestPI() signs the call and gives a cold
 * Observable that, on each subscription, sends the request on the subscribing thread and emits the reply parsed into
 * the type set by setToJsonType.
 * <p>
 * The address is the first head url (by default the first of HttpUrlCache) followed by the url
 * path. Unless isAddUrlPara(false), the signed public parameters (Signer) go in the query string.
 * REST_POST sends a JSON body: the string given to addBody(json), else the addBody(key, value)
 * fields as one object ("{}" when there are none); it is signed as sent. When the reply type is a
 * ResponseJson, a failed transport comes back as a ResponseJson whose code is the HTTP status,
 * 504 for a timeout or no connection.
 */
public class Request<T> {
    private static final int TIMEOUT_CODE = 504;

    private String url;
    private List<String> headUrl;
    private long userId;
    private final Map<String, Object> bodyFields = new LinkedHashMap<>();
    private String bodyJson;
    private RestMethodEnum restMethod = RestMethodEnum.REST_POST;
    private Type toJsonType;
    private boolean addUrlPara = true;
    private int connectTime;
    private int readTime;

    public Request() {
    }

    public static <T> Request<T> builder() {
        return new Request<T>();
    }

    /**
     * The path from a string resource.
     */
    public Request<T> url(int resId) {
        this.url = HttpApplication.getAppContext().getString(resId);
        return this;
    }

    /**
     * The path (or query string) appended to the head url; an absolute http url is used as it is.
     */
    public Request<T> url(String url) {
        this.url = url;
        return this;
    }

    public Request<T> headUrl(List<String> headUrl) {
        this.headUrl = headUrl;
        return this;
    }

    /**
     * Signed with the request when above 0.
     */
    public Request<T> userId(long userId) {
        this.userId = userId;
        return this;
    }

    public Request<T> addBody(String key, Object value) {
        bodyFields.put(key, value);
        return this;
    }

    /**
     * The whole body, sent as it is.
     */
    public Request<T> addBody(String json) {
        this.bodyJson = json;
        return this;
    }

    public Request<T> restMethod(RestMethodEnum restMethod) {
        this.restMethod = restMethod;
        return this;
    }

    public Request<T> setToJsonType(Type type) {
        this.toJsonType = type;
        return this;
    }

    /**
     * Whether the signed public parameters go in the query string (the default).
     */
    public Request<T> isAddUrlPara(boolean addUrlPara) {
        this.addUrlPara = addUrlPara;
        return this;
    }

    /**
     * Connect timeout in seconds.
     */
    public Request<T> connectTime(int seconds) {
        this.connectTime = seconds;
        return this;
    }

    /**
     * Read timeout in seconds.
     */
    public Request<T> readTime(int seconds) {
        this.readTime = seconds;
        return this;
    }

    /**
     * The public parameters (token, user, location) are signed here, when the call is built, so a
     * call built before a logout still carries the session it ends.
     */
    public Observable<T> requestPI() {
        String body = null;
        if (restMethod != RestMethodEnum.GET) {
            body = bodyJson != null ? bodyJson : GsonUtil.toJson(bodyFields);
        }
        String signed = addUrlPara ? Signer.toSign(userId, 0, null, restMethod, body) : null;
        String sent = body;
        return Observable.fromCallable(() -> execute(sent, signed));
    }

    private T execute(String body, String signed) throws Exception {
        String head = headUrl != null && !headUrl.isEmpty()
                ? headUrl.get(0) : HttpUrlCache.getInstance().copyUrlList().get(0);
        String address = url.startsWith("http") ? url : head + url;
        if (signed != null) {
            address += (address.indexOf('?') > -1 ? "&" : "?") + signed;
        }

        int status;
        String text;
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(URI.create(address).toASCIIString()).openConnection();
            connection.setUseCaches(false);
            if (connectTime > 0) {
                connection.setConnectTimeout(connectTime * 1000);
            }
            if (readTime > 0) {
                connection.setReadTimeout(readTime * 1000);
            }
            if (restMethod == RestMethodEnum.GET) {
                connection.setRequestMethod("GET");
            } else {
                byte[] bytes = body.getBytes("UTF-8");
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                connection.setFixedLengthStreamingMode(bytes.length);
                OutputStream out = connection.getOutputStream();
                try {
                    out.write(bytes);
                } finally {
                    out.close();
                }
            }
            status = connection.getResponseCode();
            InputStream in = status >= 400 ? connection.getErrorStream() : connection.getInputStream();
            text = in == null ? "" : read(in);
            if (status < 200 || status >= 300) {
                String message = connection.getResponseMessage();
                return failed(status, message == null ? String.valueOf(status) : message);
            }
        } catch (IOException e) {
            return failed(TIMEOUT_CODE, HttpApplication.getAppContext().getString(R.string.error_tip), e);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        return GsonUtil.fromJson(text, toJsonType);
    }

    private T failed(int code, String message) throws Exception {
        return failed(code, message, new HttpErrorException(message));
    }

    /**
     * A ResponseJson carrying the code when the reply type is one, else the error itself.
     */
    private T failed(int code, String message, Exception error) throws Exception {
        if (!isResponseJsonType()) {
            throw error;
        }
        ResponseJson json = new ResponseJson();
        json.code = code;
        json.msg = message;
        return (T) json;
    }

    private boolean isResponseJsonType() {
        return ResponseJson.class.isAssignableFrom(TypeToken.get(toJsonType).getRawType());
    }

    private static String read(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } finally {
            in.close();
        }
    }
}
