package com.netcetera.threeds.sdk.api.configparameters.builder;

import android.content.res.AssetManager;
import com.netcetera.threeds.sdk.api.exceptions.InvalidInputException;
import java.io.InputStream;
import java.security.PublicKey;
import java.security.cert.CertificateFactory;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the 3-D Secure vendor SDK's card scheme: its directory server ids, logos and the
 * keys of the scheme certificates read from the app's assets.
 */
public final class SchemeConfiguration {
    public final String name;
    public final List<String> ids;
    public final String logo;
    public final String logoDark;
    public final PublicKey encryptionKey;
    public final PublicKey rootKey;

    private SchemeConfiguration(Builder builder) {
        name = builder.name;
        ids = builder.ids;
        logo = builder.logo;
        logoDark = builder.logoDark;
        encryptionKey = builder.encryptionKey;
        rootKey = builder.rootKey;
    }

    // Registered application provider ids of the schemes' directory servers.
    public static Builder mastercardSchemeConfiguration() {
        return newSchemeConfiguration("mastercard").ids(Collections.singletonList("A000000004"));
    }

    public static Builder visaSchemeConfiguration() {
        return newSchemeConfiguration("visa").ids(Collections.singletonList("A000000003"));
    }

    public static Builder amexConfiguration() {
        return newSchemeConfiguration("amex").ids(Collections.singletonList("A000000025"));
    }

    public static Builder dinersSchemeConfiguration() {
        return newSchemeConfiguration("diners").ids(Collections.singletonList("A000000152"));
    }

    public static Builder newSchemeConfiguration(String name) {
        return new Builder(name);
    }

    public static final class Builder {
        private final String name;
        private List<String> ids = Collections.emptyList();
        private String logo;
        private String logoDark;
        private PublicKey encryptionKey;
        private PublicKey rootKey;

        private Builder(String name) {
            this.name = name;
        }

        public Builder ids(List<String> ids) {
            this.ids = ids;
            return this;
        }

        public Builder logo(String logo) {
            this.logo = logo;
            return this;
        }

        public Builder logoDark(String logoDark) {
            this.logoDark = logoDark;
            return this;
        }

        public Builder encryptionPublicKeyFromAssetCertificate(AssetManager assets, String file) {
            encryptionKey = readKey(assets, file);
            return this;
        }

        public Builder rootPublicKeyFromAssetCertificate(AssetManager assets, String file) {
            rootKey = readKey(assets, file);
            return this;
        }

        public SchemeConfiguration build() {
            if (ids.isEmpty() || encryptionKey == null || rootKey == null) {
                throw new InvalidInputException("Scheme " + name + " needs ids and both certificates");
            }
            return new SchemeConfiguration(this);
        }

        private static PublicKey readKey(AssetManager assets, String file) {
            try (InputStream in = assets.open(file)) {
                return CertificateFactory.getInstance("X.509").generateCertificate(in).getPublicKey();
            } catch (Exception e) {
                throw new InvalidInputException("Cannot read certificate " + file + ": " + e);
            }
        }
    }
}
