package com.netcetera.threeds.sdk.api.transaction;

/** Stand-in for the 3-D Secure vendor SDK's data for the authentication request of a transaction. */
public final class AuthenticationRequestParameters {
    /**
     * Unlike the vendor SDK, which has getters like getDeviceData(), this stub exposes public
     * fields.
     */
    public final String sdkTransactionID;
    public final String messageVersion;
    public final String sdkAppID;
    public final String sdkEphemeralPublicKey;
    public final String sdkReferenceNumber;
    public final String deviceData;

    public AuthenticationRequestParameters(String sdkTransactionID, String messageVersion, String sdkAppID,
            String sdkEphemeralPublicKey, String sdkReferenceNumber, String deviceData) {
        this.sdkTransactionID = sdkTransactionID;
        this.messageVersion = messageVersion;
        this.sdkAppID = sdkAppID;
        this.sdkEphemeralPublicKey = sdkEphemeralPublicKey;
        this.sdkReferenceNumber = sdkReferenceNumber;
        this.deviceData = deviceData;
    }
}
