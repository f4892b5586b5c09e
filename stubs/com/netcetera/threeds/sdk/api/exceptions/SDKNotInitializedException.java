package com.netcetera.threeds.sdk.api.exceptions;

/** Stand-in for the 3-D Secure vendor SDK's exception of this name. */
public class SDKNotInitializedException extends RuntimeException {
    public SDKNotInitializedException(String message) {
        super(message);
    }
}
