package com.netcetera.threeds.sdk.api;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Debug;
import com.netcetera.threeds.sdk.api.configparameters.ConfigParameters;
import com.netcetera.threeds.sdk.api.configparameters.builder.SchemeConfiguration;
import com.netcetera.threeds.sdk.api.exceptions.InvalidInputException;
import com.netcetera.threeds.sdk.api.exceptions.SDKAlreadyInitializedException;
import com.netcetera.threeds.sdk.api.exceptions.SDKNotInitializedException;
import com.netcetera.threeds.sdk.api.security.Warning;
import com.netcetera.threeds.sdk.api.transaction.Transaction;
import com.netcetera.threeds.sdk.api.ui.logic.UiCustomization;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the 3-D Secure vendor SDK's service: initialized once with a configuration (API
 * key judged only for presence), it checks the device and creates transactions for the
 * directory servers of the configured schemes.
 */
public class ThreeDS2Service {
    private static final List<String> MESSAGE_VERSIONS = Arrays.asList("2.1.0", "2.2.0");
    // The production directory servers the SDK knows without configuration.
    private static final List<String> BUILT_IN_SCHEME_IDS =
            Arrays.asList("A000000003", "A000000004", "A000000025", "A000000152");
    private Context context;
    private ConfigParameters config;
    private Map<UiCustomization.UiCustomizationType, UiCustomization> uiCustomizations;
    private String appId;

    public interface InitializationCallback {
        void onCompleted();

        void onError(Throwable throwable);
    }

    public synchronized void initialize(Context context, ConfigParameters configParameters, String locale,
            Map<UiCustomization.UiCustomizationType, UiCustomization> uiCustomizations,
            InitializationCallback callback) {
        if (config != null) {
            callback.onError(new SDKAlreadyInitializedException("The SDK is already initialized"));
        } else if (context == null || configParameters == null || locale == null || locale.isEmpty()) {
            callback.onError(new InvalidInputException("Context, configuration and locale are required"));
        } else if (configParameters.apiKey == null || configParameters.apiKey.isEmpty()) {
            callback.onError(new InvalidInputException("The API key is missing"));
        } else {
            SharedPreferences preferences = context.getSharedPreferences("threeds_sdk", Context.MODE_PRIVATE);
            appId = preferences.getString("app_id", null);
            if (appId == null) {
                appId = UUID.randomUUID().toString();
                preferences.edit().putString("app_id", appId).apply();
            }
            this.context = context.getApplicationContext();
            this.uiCustomizations = uiCustomizations;
            config = configParameters;
            callback.onCompleted();
        }
    }

    public synchronized void cleanup(Context context) {
        checkInitialized();
        config = null;
    }

    public String getSDKVersion() {
        checkInitialized();
        // This stub always returns this fixed string, whereas the vendor SDK reports the version
        // of its own build.
        return "2.2.0";
    }

    public List<Warning> getWarnings() {
        checkInitialized();
        List<Warning> warnings = new ArrayList<>();
        if (Debug.isDebuggerConnected()) {
            warnings.add(new Warning("SW04", "A debugger is attached", Warning.Severity.HIGH));
        }
        if (Build.FINGERPRINT == null || Build.FINGERPRINT.startsWith("generic") || Build.FINGERPRINT.contains("robolectric")) {
            warnings.add(new Warning("SW02", "The app runs on an emulator", Warning.Severity.MEDIUM));
        }
        return warnings;
    }

    public synchronized Transaction createTransaction(String directoryServerID, String messageVersion) {
        checkInitialized();
        if (!MESSAGE_VERSIONS.contains(messageVersion)) {
            throw new InvalidInputException("Unsupported message version " + messageVersion);
        }
        boolean known = BUILT_IN_SCHEME_IDS.contains(directoryServerID);
        for (SchemeConfiguration scheme : config.schemes) {
            known |= scheme.ids.contains(directoryServerID);
        }
        if (!known) {
            throw new InvalidInputException("No scheme is configured for directory server " + directoryServerID);
        }
        UiCustomization ui = uiCustomizations == null ? null
                : uiCustomizations.get(UiCustomization.UiCustomizationType.DEFAULT);
        return new Transaction(context, appId, messageVersion, ui == null ? null : ui.getToolbarCustomization());
    }

    private void checkInitialized() {
        if (config == null) {
            throw new SDKNotInitializedException("The SDK is not initialized");
        }
    }
}
