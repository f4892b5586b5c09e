package com.netcetera.threeds.sdk.api.configparameters;

import com.netcetera.threeds.sdk.api.configparameters.builder.SchemeConfiguration;
import java.util.List;

/** Stand-in for the 3-D Secure vendor SDK's configuration: API key and card schemes. */
public final class ConfigParameters {
    public final String apiKey;
    public final List<SchemeConfiguration> schemes;

    public ConfigParameters(String apiKey, List<SchemeConfiguration> schemes) {
        this.apiKey = apiKey;
        this.schemes = schemes;
    }
}
