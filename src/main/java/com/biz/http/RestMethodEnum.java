package com.biz.http;

/**
 * How a request goes out: GET sends no body, REST_POST sends a JSON body.
 */
public enum RestMethodEnum {
    GET,
    REST_POST
}
