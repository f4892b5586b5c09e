/*
 * Recreates the graphs' provider chain by hand, so a test can ask any link for its value. app
 * feeds resources, locale and a preferences provider, and the preferences feed deviceId. deviceId
 * and locale feed the headers interceptor, which okHttp takes together with a truststore and a
 * gzip interceptor.
 */
package sqip.internal;

import org.robolectric.Robolectric;

import unnamed.DoubleCheck;
import unnamed.Provider;

/** The providers wired as the graphs wire them, with the Application captured as at app start. */
public final class Wiring {
    /**
     * Field initializers run top to bottom, and Java rejects forward references by simple name. So
     * app must stay first, and each provider must stay below its inputs.
     */
    public final Provider app = AndroidProviders.ApplicationMetroFactory.create();
    public final Provider resources = AndroidProviders.ResourcesMetroFactory.Companion.create(app);
    public final Provider deviceId = DoubleCheck.provider(HttpProviders.SquareDeviceIdMetroFactory.Companion.create(
            DoubleCheck.provider(HttpProviders.SharedPreferencesMetroFactory.Companion.create(app))));
    public final Provider locale = HttpProviders.ProvideLocaleMetroFactory.Companion.create(app);
    public final Provider json = DoubleCheck.provider(HttpProviders.JsonMetroFactory.create());
    public final Provider okHttp = DoubleCheck.provider(HttpProviders.OkHttpClientMetroFactory.Companion.create(
            DoubleCheck.provider(HttpProviders.SquareTruststoreMetroFactory.Companion.create(app)),
            SquareHeadersInterceptor.MetroFactory.Companion.create(deviceId, locale),
            GzipRequestInterceptor.MetroFactory.create()));

    /**
     * This body runs after every initializer, so all providers are built before the capture.
     * Values should be read only once the Wiring exists.
     */
    public Wiring() {
        // RobolectricTestRunner does not create the manifest's providers at app start.
        Robolectric.setupContentProvider(ContextCaptureContentProvider.class);
    }
}
