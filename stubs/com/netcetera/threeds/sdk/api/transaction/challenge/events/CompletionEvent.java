package com.netcetera.threeds.sdk.api.transaction.challenge.events;

/** Stand-in for the 3-D Secure vendor SDK's event of a completed challenge. */
public final class CompletionEvent {
    public final String sdkTransactionID;
    public final String transactionStatus;

    public CompletionEvent(String sdkTransactionID, String transactionStatus) {
        this.sdkTransactionID = sdkTransactionID;
        this.transactionStatus = transactionStatus;
    }
}
