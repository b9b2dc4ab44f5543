/*
 * Each upload gets a fresh key, so uploading the same file twice creates two objects. A non-2xx
 * status or an I/O error reaches the subscriber through onError instead of a key.
 */
package com.biz.image.upload;

import com.biz.http.HttpErrorException;
import com.biz.http.application.HttpApplication;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;

import io.reactivex.Observable;

/**
 * Uploads a local image into a storage bucket. Each returns a cold Observable that, on the
 * subscribing thread, POSTs the file to the object's address with the token and emits the new
 * object's key, which OssManager.getPublicURL turns into the image's address.
 */
public class UploadImageUtil {

    /**
     * Every subscription runs put again, with a new key and a new upload.
     */
    public static Observable<String> upload(String path, String bucket, OssTokenEntity token) {
        return Observable.fromCallable(() -> put(path, bucket, token));
    }

    /**
     * For an image already made smaller (by Tiny); the upload is the same.
     */
    public static Observable<String> uploadImageWithTiny(String path, String bucket, OssTokenEntity token) {
        return upload(path, bucket, token);
    }

    private static String put(String path, String bucket, OssTokenEntity token) throws Exception {
        File file = new File(path);
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        // For photo.PNG this is "image/" plus the yyyyMMdd day, a slash, 32 hex characters (the
        // UUID without dashes) and ".PNG"; the extension keeps its case, and a name without a dot
        // adds none. Locale.US keeps the date digits ASCII.
        String key = "image/" + new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date()) + "/"
                + UUID.randomUUID().toString().replace("-", "") + (dot > -1 ? name.substring(dot) : "");
        String address = new OssManager(HttpApplication.getAppContext(), bucket).getPublicURL(key);

        HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
        try {
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", contentType(name));
            if (token != null && token.securityToken != null) {
                connection.setRequestProperty("x-oss-security-token", token.securityToken);
            }
            // The body must be exactly this many bytes; it is streamed rather than buffered. A
            // missing file reports length 0 here and then fails when the stream below opens.
            connection.setFixedLengthStreamingMode(file.length());
            InputStream in = new FileInputStream(file);
            try {
                OutputStream out = connection.getOutputStream();
                try {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                    }
                } finally {
                    out.close();
                }
            } finally {
                in.close();
            }
            // Only the status is read; any response body is ignored.
            int status = connection.getResponseCode();
            if (status < 200 || status >= 300) {
                // The exception message carries the status in brackets.
                throw new HttpErrorException("上传图片失败(" + status + ")");
            }
        } finally {
            connection.disconnect();
        }
        return key;
    }

    /**
     * Matched by extension, ignoring case; .jpg, no extension and any other type all go as
     * image/jpeg.
     */
    private static String contentType(String name) {
        String lower = name.toLowerCase(Locale.US);
        if (lower.endsWith(".png")) {
            return "image/png";
        }
        if (lower.endsWith(".gif")) {
            return "image/gif";
        }
        if (lower.endsWith(".webp")) {
            return "image/webp";
        }
        return "image/jpeg";
    }
}
