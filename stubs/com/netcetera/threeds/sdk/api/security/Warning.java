package com.netcetera.threeds.sdk.api.security;

/** Stand-in for the 3-D Secure vendor SDK's security warning about the device. */
public final class Warning {
    public enum Severity { LOW, MEDIUM, HIGH }

    public final String id;
    public final String message;
    public final Severity severity;

    public Warning(String id, String message, Severity severity) {
        this.id = id;
        this.message = message;
        this.severity = severity;
    }
}
