package com.biz.image.upload;

/**
 * A temporary upload token from the server: sent with each upload until it expires.
 */
public class OssTokenEntity {
    public String securityToken;
    /**
     * When the token stops being valid, in milliseconds since the epoch.
     */
    public long expiration;
}
