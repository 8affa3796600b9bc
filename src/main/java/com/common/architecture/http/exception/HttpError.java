package com.common.architecture.http.exception;

/** A failed server call: no answer, an HTTP error status, or a body that could not be read. */
public class HttpError {

    private final String msg;

    public HttpError(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }

    @Override
    public String toString() {
        return "HttpError{msg='" + msg + "'}";
    }
}
