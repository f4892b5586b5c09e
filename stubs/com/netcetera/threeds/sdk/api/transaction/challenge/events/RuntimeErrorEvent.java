package com.netcetera.threeds.sdk.api.transaction.challenge.events;

/** Stand-in for the 3-D Secure vendor SDK's event of a challenge that failed on the device. */
public final class RuntimeErrorEvent {
    public final String errorCode;
    public final String errorMessage;

    public RuntimeErrorEvent(String errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }
}
