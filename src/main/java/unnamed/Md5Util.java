/*
 * Hashes a string into a 32-character lowercase hex MD5 digest, returning an empty string instead
 * of throwing.
 */
package unnamed;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Util {

    /** MD5加密 32位 **/
    public static String md5(String string) {
        byte[] hash = null;
        // Null or empty input returns an empty string without hashing, as do the two caught
        // exceptions.
        if (!TextUtils.isEmpty(string)) {
            try {
                hash = MessageDigest.getInstance("MD5").digest(string.getBytes("utf-8"));
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
                return "";
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                return "";
            }
        } else {
            return "";
        }
        StringBuilder hex = new StringBuilder();
        for (byte b : hash) {
            // Masking turns a signed byte into 0 to 255, so byte -1 gives 255 and prints as ff
            // rather than ffffffff.
            int i = b & 0x000000FF;
            String string2 = Integer.toHexString(i);
            if (string2.length() == 1) {
                //不足2位补0
                string2 = "0" + string2;
            }
            hex.append(string2);
        }
        return hex.toString();
    }
}
