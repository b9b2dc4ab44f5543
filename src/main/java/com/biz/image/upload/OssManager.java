package com.biz.image.upload;

import android.content.Context;

import com.biz.http.cache.HttpUrlCache;
import com.biz.util.UrlUtils;

/**
 * Where the images of one storage bucket live: the server keeps them under
 * /img/&lt;bucket&gt;/&lt;key&gt;.
 */
public class OssManager {
    private final String bucket;

    public OssManager(Context context, String bucket) {
        this.bucket = bucket;
    }

    /**
     * The address at which the object with this key is read (and uploaded).
     */
    public String getPublicURL(String key) {
        return UrlUtils.addEndSeparator(HttpUrlCache.getInstance().copyUrlList().get(0)) + "img/"
                + bucket + "/" + UrlUtils.deleteBeginSeparator(key);
    }
}
