package sqip.internal;

import org.robolectric.Robolectric;

import unnamed.a51;
import unnamed.tj0;

/** The providers wired as the graphs wire them, with the Application captured as at app start. */
public final class Wiring {
    public final tj0 app = AndroidProviders.ApplicationMetroFactory.create();
    public final tj0 resources = AndroidProviders.ResourcesMetroFactory.Companion.create(app);
    public final tj0 deviceId = a51.D(HttpProviders.SquareDeviceIdMetroFactory.Companion.create(
            a51.D(HttpProviders.SharedPreferencesMetroFactory.Companion.create(app))));
    public final tj0 locale = HttpProviders.ProvideLocaleMetroFactory.Companion.create(app);
    public final tj0 json = a51.D(HttpProviders.JsonMetroFactory.create());
    public final tj0 okHttp = a51.D(HttpProviders.OkHttpClientMetroFactory.Companion.create(
            a51.D(HttpProviders.SquareTruststoreMetroFactory.Companion.create(app)),
            SquareHeadersInterceptor.MetroFactory.Companion.create(deviceId, locale),
            GzipRequestInterceptor.MetroFactory.create()));

    public Wiring() {
        // RobolectricTestRunner does not create the manifest's providers at app start.
        Robolectric.setupContentProvider(ContextCaptureContentProvider.class);
    }
}
