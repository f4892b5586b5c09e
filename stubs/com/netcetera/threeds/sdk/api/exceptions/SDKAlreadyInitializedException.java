package com.netcetera.threeds.sdk.api.exceptions;

/** Stand-in for the 3-D Secure vendor SDK's exception of this name. */
public class SDKAlreadyInitializedException extends RuntimeException {
    public SDKAlreadyInitializedException(String message) {
        super(message);
    }
}
