/*
 * Builds signed GET request URLs by appending query parameters produced by Signer to a path or an
 * absolute URL. The constructor reads the base address from HttpUrlCache, the chained setters fill
 * in the caller's ids, username and url, and then toUrl or toOfficialUrl assembles the final
 * string.
 */
package com.biz.http;

import android.net.Uri;

import com.biz.http.cache.HttpUrlCache;
import com.biz.http.sign.Signer;
import com.biz.util.AES;

import java.util.List;

public final class UrlSinger {

    /**
     * Defaults to 0 when the setter is not called; toUrl signs with userId only, while memberId
     * and username feed only toOfficialUrl.
     */
    private long userId;
    private long memberId;
    private String url;
    /**
     * Taken once at construction from the first cached URL, so later cache changes do not reach an
     * existing builder; it stays null when the list is null or empty.
     */
    private String head;
    private String username;

    public UrlSinger() {
        List<String> list = HttpUrlCache.getInstance().copyUrlList();
        if (list != null && list.size() > 0) {
            this.head = list.get(0);
        }
    }

    /**
     * Each call makes a new instance, so each one reads the cache again.
     */
    public static UrlSinger builder() {
        return new UrlSinger();
    }

    public UrlSinger userId(long userId) {
        this.userId = userId;
        return this;
    }

    public UrlSinger url(String url) {
        this.url = url;
        return this;
    }

    public UrlSinger memberId(long memberId) {
        this.memberId = memberId;
        return this;
    }

    public UrlSinger username(String username) {
        this.username = username;
        return this;
    }

    // Absolute urls are used as they are; relative ones get the first cached host prepended.
    public String toUrl() {
        return (this.url != null && this.url.startsWith("http")) ?
                (
                        (this.url.indexOf("?") > -1) ?
                                (this.url + "&" + Signer.toSign(this.userId, RestMethodEnum.GET)) :
                                (this.url + "?" + Signer.toSign(this.userId, RestMethodEnum.GET))
                ) :
                (
                        (this.url.indexOf("?") > -1) ?
                                (this.head + this.url + "&" + Signer.toSign(this.userId, RestMethodEnum.GET)) :
                                (this.head + this.url + "?" + Signer.toSign(this.userId, RestMethodEnum.GET))
                );
    }

    // Same as toUrl, but the signed parameters are AES-encrypted into a single "data" parameter,
    // URL-encoded since the Base64 text holds '+', '/' and '='.
    public String toOfficialUrl() {
        return (this.url != null && this.url.startsWith("http")) ?
                (
                        (this.url.indexOf("?") > -1) ?
                                (this.url + "&data=" + Uri.encode(AES.toAesPwd(Signer.toSign(this.userId, this.memberId, this.username, RestMethodEnum.GET)))) :
                                (this.url + "?data=" + Uri.encode(AES.toAesPwd(Signer.toSign(this.userId, this.memberId, this.username, RestMethodEnum.GET))))
                ) :
                (
                        (this.url.indexOf("?") > -1) ?
                                (this.head + this.url + "&data=" + Uri.encode(AES.toAesPwd(Signer.toSign(this.userId, this.memberId, this.username, RestMethodEnum.GET)))) :
                                (this.head + this.url + "?data=" + Uri.encode(AES.toAesPwd(Signer.toSign(this.userId, this.memberId, this.username, RestMethodEnum.GET))))
                );
    }

}
