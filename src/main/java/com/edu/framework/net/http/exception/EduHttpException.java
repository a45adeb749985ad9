package com.edu.framework.net.http.exception;

/**
 * A failed request: the server's error code or one of HttpExceptionMapper's 10000-10004, with the
 * message to show.
 */
public class EduHttpException extends RuntimeException {
    private final int statusCode;
    private final String errorMessage;

    public EduHttpException(int statusCode, String errorMessage) {
        this(statusCode, errorMessage, null);
    }

    public EduHttpException(int statusCode, String errorMessage, Throwable cause) {
        super(errorMessage, cause);
        this.statusCode = statusCode;
        this.errorMessage = errorMessage;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
