/*
 * Keeps the channel code and level in one in-memory PublicParams object, read once from
 * SharedPreferences as JSON when getInstance is first called. The setters change memory only, so
 * save() must follow them for the values to outlive the process. logout() swaps in an empty object
 * and saves it, so the stored copy is emptied too.
 */
package com.biz.http;

import android.text.TextUtils;

import com.biz.http.application.HttpApplication;
import com.biz.util.GsonUtil;
import com.biz.util.SharedPreferencesUtil;

/**
 * The logged-in user's channel code and level, which Signer adds to every request. Kept in
 * SharedPreferences by save(); logout() clears them.
 */
public class PublicParamsCache {
    private static final String CACHE_FILE = "PublicParamsCache";
    private static final String CACHE_KEY = "PublicParamsCache";

    public PublicParams mPublicParams;

    private PublicParamsCache() {
        // Empty when save() has never run.
        String json = SharedPreferencesUtil.get(HttpApplication.getAppContext(), CACHE_FILE, CACHE_KEY);
        if (!TextUtils.isEmpty(json)) {
            mPublicParams = GsonUtil.fromJson(json, PublicParams.class);
        }
        // Covers both a missing preference and a JSON that fromJson could not turn into an object,
        // so the getters find an object after construction.
        if (mPublicParams == null) {
            mPublicParams = new PublicParams();
        }
    }

    public static PublicParamsCache getInstance() {
        return Holder.instance;
    }

    /**
     * The JVM initialises Holder on the first getInstance call, so the preference is read once and
     * only when first needed.
     */
    private static class Holder {
        private static final PublicParamsCache instance = new PublicParamsCache();
    }

    public String getChannelCode() {
        return mPublicParams.channelCode;
    }

    /**
     * Memory only; call save() to keep it across launches.
     */
    public void setChannelCode(String channelCode) {
        mPublicParams.channelCode = channelCode;
    }

    public int getLevel() {
        return mPublicParams.level;
    }

    public void setLevel(int level) {
        mPublicParams.level = level;
    }

    public void save() {
        SharedPreferencesUtil.set(HttpApplication.getAppContext(), CACHE_FILE, CACHE_KEY,
                GsonUtil.toJson(mPublicParams));
    }

    /**
     * Drops the user's parameters, in memory and in storage.
     */
    public void logout() {
        // The new object's channelCode is null and its level is 0.
        mPublicParams = new PublicParams();
        save();
    }

    public static class PublicParams {
        public String channelCode;
        public int level;
    }
}
