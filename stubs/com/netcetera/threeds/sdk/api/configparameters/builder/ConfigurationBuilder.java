package com.netcetera.threeds.sdk.api.configparameters.builder;

import com.netcetera.threeds.sdk.api.configparameters.ConfigParameters;
import java.util.ArrayList;
import java.util.List;

/** Stand-in for the 3-D Secure vendor SDK's configuration builder. */
public final class ConfigurationBuilder {
    private String apiKey;
    private final List<SchemeConfiguration> schemes = new ArrayList<>();

    public ConfigurationBuilder apiKey(String apiKey) {
        this.apiKey = apiKey;
        return this;
    }

    public ConfigurationBuilder configureScheme(SchemeConfiguration scheme) {
        schemes.add(scheme);
        return this;
    }

    public ConfigParameters build() {
        return new ConfigParameters(apiKey, new ArrayList<>(schemes));
    }
}
