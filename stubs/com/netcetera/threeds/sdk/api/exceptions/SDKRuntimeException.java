package com.netcetera.threeds.sdk.api.exceptions;

/** Stand-in for the 3-D Secure vendor SDK's runtime failure, with its error code. */
public class SDKRuntimeException extends RuntimeException {
    public final String errorCode;

    public SDKRuntimeException(String message, String errorCode) {
        super(message);
        this.errorCode = errorCode;
    }
}
