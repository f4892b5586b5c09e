package com.netcetera.threeds.sdk;

import com.netcetera.threeds.sdk.api.ThreeDS2Service;

/** Stand-in for the 3-D Secure vendor SDK's entry point: hands out its one service. */
public final class ThreeDS2ServiceInstance {
    private static final ThreeDS2Service INSTANCE = new ThreeDS2Service();

    private ThreeDS2ServiceInstance() {
    }

    public static ThreeDS2Service get() {
        return INSTANCE;
    }
}
