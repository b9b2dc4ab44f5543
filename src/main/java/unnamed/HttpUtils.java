/*
 * Helpers around HttpURLConnection: open a GET or POST connection with 30-second timeouts, write a
 * UTF-8 body, and read the response as a UTF-8 string. A POST typically runs openPostConnection,
 * then writeBody or writeBuilder, then readResponse. The body must be written before the response
 * code is requested. Network exceptions propagate to the caller.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class HttpUtils {

    public static void writeBuilder(StringBuilder builder, HttpURLConnection connection) throws IOException {
        // Closing the stream ends the request body, so the builder must hold the whole body.
        // Nothing more can be written after this call.
        DataOutputStream dos = new DataOutputStream(connection.getOutputStream());
        // Sent as UTF-8, as writeBody does.
        dos.write(builder.toString().getBytes("utf-8"));
        dos.flush();
        dos.close();
    }

    /**
     * Connect and read timeouts are both 30000 milliseconds, as for POST connections.
     */
    public static HttpURLConnection openGetConnection(String urlString) throws MalformedURLException, IOException {
        URL url = new URL(urlString);
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        conn.setConnectTimeout(30000);
        conn.setReadTimeout(30000);
        conn.setRequestMethod("GET");
        return conn;
    }

    /**
     * Same as writeBuilder for a plain string; a null body throws NullPointerException.
     */
    public static void writeBody(String body, HttpURLConnection connection) throws IOException {
        DataOutputStream dos = new DataOutputStream(connection.getOutputStream());
        dos.write(body.getBytes("utf-8"));
        dos.flush();
        dos.close();
    }

    /**
     * datatype becomes the Content-Type header. doOutput is enabled so a body can be written,
     * caching is off, and redirects are followed.
     */
    public static HttpURLConnection openPostConnection(String host, String datatype) throws IOException {
        HttpURLConnection urlConn = null;
        URL url = new URL(host);
        urlConn = (HttpURLConnection) url.openConnection();
        urlConn.setUseCaches(false);
        urlConn.setDoInput(true);
        urlConn.setDoOutput(true);
        urlConn.setRequestMethod("POST");
        urlConn.setInstanceFollowRedirects(true);
        urlConn.setConnectTimeout(30000);
        urlConn.setReadTimeout(30000);
        urlConn.setRequestProperty("Content-Type", datatype);
        return urlConn;
    }

    public static byte[] readStream(InputStream inStream) throws Exception {
        ByteArrayOutputStream outStream = new ByteArrayOutputStream();
        // Copies in 1024-byte chunks. len holds how many bytes each read returned, so only those
        // bytes are written.
        byte[] buffer = new byte[1024];
        int len = -1;
        // Reads to end of stream. Both streams are closed afterwards, even if a read throws.
        try {
            while ((len = inStream.read(buffer)) != -1) {
                outStream.write(buffer, 0, len);
            }
            return outStream.toByteArray();
        } finally {
            outStream.close();
            inStream.close();
        }
    }

    public static String readResponse(HttpURLConnection connection) throws Exception, IOException {
        InputStream in = null;
        // Non-200 responses return the error body as text. getErrorStream can be null, which gives
        // an empty string.
        if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
            in = connection.getInputStream();
        } else {
            in = connection.getErrorStream();
            if (in == null) {
                return "";
            }
        }
        // Success and error bodies are both decoded as UTF-8, whatever charset the response
        // declares.
        return new String(readStream(in), "UTF-8");
    }
}
