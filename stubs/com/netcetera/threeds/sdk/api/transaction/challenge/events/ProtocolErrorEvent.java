package com.netcetera.threeds.sdk.api.transaction.challenge.events;

/** Stand-in for the 3-D Secure vendor SDK's event of an error message from the card issuer. */
public final class ProtocolErrorEvent {
    public final ErrorMessage errorMessage;
    public final String sdkTransactionID;

    public ProtocolErrorEvent(ErrorMessage errorMessage, String sdkTransactionID) {
        this.errorMessage = errorMessage;
        this.sdkTransactionID = sdkTransactionID;
    }

    public static final class ErrorMessage {
        public String errorCode;
        public String errorComponent;
        public String errorDescription;
        public String errorDetails;
        public String errorMessageType;
        public String messageVersionNumber;
    }
}
