package com.biz.http;

/**
 * A failed call or a reply that is not ok; the message is the one to show.
 */
public class HttpErrorException extends RuntimeException {

    public HttpErrorException(ResponseJson json) {
        super(json.msg);
    }

    public HttpErrorException(String message) {
        super(message);
    }
}
