package com.netcetera.threeds.sdk.api.exceptions;

/** Stand-in for the 3-D Secure vendor SDK's exception of this name. */
public class InvalidInputException extends RuntimeException {
    public InvalidInputException(String message) {
        super(message);
    }
}
