package com.netcetera.threeds.sdk.api.transaction.challenge;

/** Stand-in for the 3-D Secure vendor SDK's challenge parameters from the authentication answer. */
public final class ChallengeParameters {
    private String serverTransID;
    public String acsTransactionID;
    public String acsRefNumber;
    public String acsSignedContent;

    public void set3DSServerTransactionID(String id) {
        serverTransID = id;
    }

    public String get3DSServerTransactionID() {
        return serverTransID;
    }

    public void setAcsTransactionID(String id) {
        acsTransactionID = id;
    }
}
