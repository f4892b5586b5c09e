/*
 * Builds the object graph behind the card entry screen. The caller supplies a
 * CardEntryActivityControllerFactory, and Impl wires every other dependency from static factories
 * in construction order: from the application and shared preferences, through one OkHttp client,
 * two Retrofit instances and the event logger, up to the nonce request handler. Companion and
 * Factory.Impl both create a new Impl on each call, so every graph has its own providers. The
 * graph exposes two entry points, cardEntryActivityController and cardStateManager, and each reads
 * its provider at call time.
 */
package sqip.internal.nonce;

import static sqip.internal.nonce.RealCardEntryActivityGraph.Companion.$$INSTANCE;

import sqip.internal.AndroidProviders;
import sqip.internal.ApkInfo;
import sqip.internal.CardEntryActivityController;
import sqip.internal.CardEntryStateManager;
import sqip.internal.DeviceInfo;
import sqip.internal.GzipRequestInterceptor;
import sqip.internal.HttpProviders;
import sqip.internal.NetworkMonitor;
import sqip.internal.SquareHeadersInterceptor;
import sqip.internal.UrlProviders;
import sqip.internal.event.EventLogger;
import sqip.internal.event.EventProviders;

import unnamed.DefaultConstructorMarker;
import unnamed.DoubleCheck;
import unnamed.InstanceFactory;
import unnamed.Provider;

/**
 * Dependency graph for the card entry activity.
 */
public interface RealCardEntryActivityGraph extends CardEntryActivityComponent {
  /**
   * Bound to the single Companion object by static import, so Companion.create and the static
   * create below reach the same instance.
   */
  Companion Companion = $$INSTANCE;

  static RealCardEntryActivityGraph create(CardEntryActivityControllerFactory cardEntryFactoryInstance) {
    return Companion.create(cardEntryFactoryInstance);
  }

  final class Companion implements Factory {
    static final Companion $$INSTANCE = new Companion();

    private Companion() {
    }

    @Override
    public final RealCardEntryActivityGraph create(CardEntryActivityControllerFactory cardEntryFactoryInstance) {
      // The null fills only the DefaultConstructorMarker slot. Every call yields a new Impl and so
      // a fresh set of providers.
      return new RealCardEntryActivityGraph.Impl(cardEntryFactoryInstance, null);
    }
  }

  interface Factory {
    RealCardEntryActivityGraph create(CardEntryActivityControllerFactory cardEntryFactoryInstance);

    /**
     * Gives the same result as Companion.create. Either route may be used, and neither shares
     * state with the other.
     */
    final class Impl implements Factory {
      public static final Factory.Impl INSTANCE = new Factory.Impl();

      private Impl() {
      }

      @Override
      public final RealCardEntryActivityGraph create(CardEntryActivityControllerFactory cardEntryFactoryInstance) {
        return new RealCardEntryActivityGraph.Impl(cardEntryFactoryInstance, null);
      }
    }
  }

  final class Impl implements RealCardEntryActivityGraph {
    private final CardEntryActivityControllerFactory cardEntryFactoryInstance;

    private final Provider cardEntryFactoryInstanceProvider;

    private final Provider applicationProvider;

    private final Provider resourcesProvider;

    private final Provider sharedPreferencesProvider;

    private final Provider squareDeviceIdProvider;

    private final Provider eventsUploadExecutorProvider;

    private final Provider provideLocaleProvider;

    private final Provider jsonProvider;

    private final Provider eventsUrlProvider;

    private final Provider squareTruststoreProvider;

    private final Provider okHttpClientProvider;

    private final Provider retrofitProvider;

    private final Provider eventStreamServiceProvider;

    private final Provider realProvider;

    private final Provider installerPackageNameProvider;

    private final Provider connectivityManagerProvider;

    private final Provider paymentUrlProvider;

    private final Provider paymentRetrofitProvider;

    private final Provider cardNonceServiceProvider;

    private final Provider realCreateCardNonceRequestHandlerProvider;

    private final Provider cardEntryActivityControllerProvider;

    private final Provider cardEntryStateManagerProvider;

    /**
     * Every field is final, and each provider is handed to later factories, so a provider must be
     * assigned before any line that passes it on. Java rejects reading a blank final field before
     * it is assigned, so reordering these steps stops compilation rather than passing null.
     */
    private Impl(CardEntryActivityControllerFactory cardEntryFactoryInstance) {
      this.cardEntryFactoryInstance = cardEntryFactoryInstance;
      // Wraps the caller's instance so it can be passed to the controller factory as a Provider,
      // like every other dependency.
      this.cardEntryFactoryInstanceProvider = new InstanceFactory(cardEntryFactoryInstance);
      this.applicationProvider = AndroidProviders.ApplicationMetroFactory.create();
      this.resourcesProvider = AndroidProviders.ResourcesMetroFactory.Companion.create(applicationProvider);
      // Shared preferences feed the device id provider on the next line. That provider in turn
      // goes to the headers interceptor, the event logger and DeviceInfo.
      this.sharedPreferencesProvider = DoubleCheck.provider(HttpProviders.SharedPreferencesMetroFactory.Companion.create(applicationProvider));
      this.squareDeviceIdProvider = DoubleCheck.provider(HttpProviders.SquareDeviceIdMetroFactory.Companion.create(sharedPreferencesProvider));
      this.eventsUploadExecutorProvider = DoubleCheck.provider(EventProviders.Companion.EventsUploadExecutorMetroFactory.create());
      this.provideLocaleProvider = HttpProviders.ProvideLocaleMetroFactory.Companion.create(applicationProvider);
      this.jsonProvider = DoubleCheck.provider(HttpProviders.JsonMetroFactory.create());
      this.eventsUrlProvider = DoubleCheck.provider(UrlProviders.EventsUrlMetroFactory.create());
      this.squareTruststoreProvider = DoubleCheck.provider(HttpProviders.SquareTruststoreMetroFactory.Companion.create(applicationProvider));
      // One OkHttp client serves both the events Retrofit and paymentRetrofitProvider. It is
      // configured with the truststore, a headers interceptor built from device id and locale, and
      // a gzip interceptor.
      this.okHttpClientProvider = DoubleCheck.provider(HttpProviders.OkHttpClientMetroFactory.Companion.create(squareTruststoreProvider,
          SquareHeadersInterceptor.MetroFactory.Companion.create(squareDeviceIdProvider, provideLocaleProvider),
          GzipRequestInterceptor.MetroFactory.create()));
      // Events-side Retrofit, built from eventsUrlProvider. Only the event stream service uses it,
      // so it must not be swapped with paymentRetrofitProvider.
      this.retrofitProvider = DoubleCheck.provider(EventProviders.Companion.RetrofitMetroFactory.Companion.create(okHttpClientProvider,
          jsonProvider, eventsUrlProvider));
      this.eventStreamServiceProvider = DoubleCheck.provider(EventProviders.Companion.EventStreamServiceMetroFactory.Companion.create(retrofitProvider));
      // The event logger built here is shared by the request handler, the activity controller and
      // the state manager, so all three log through the same provider.
      this.realProvider = DoubleCheck.provider(EventLogger.Real.MetroFactory.Companion.create(eventStreamServiceProvider,
          eventsUploadExecutorProvider, jsonProvider, resourcesProvider,
          ApkInfo.MetroFactory.Companion.create(applicationProvider), provideLocaleProvider, squareDeviceIdProvider));
      this.installerPackageNameProvider = DoubleCheck.provider(HttpProviders.InstallerPackageNameMetroFactory.Companion.create(applicationProvider));
      this.connectivityManagerProvider = DoubleCheck.provider(HttpProviders.ConnectivityManagerMetroFactory.Companion.create(applicationProvider));
      this.paymentUrlProvider = DoubleCheck.provider(UrlProviders.PaymentUrlMetroFactory.create());
      // Payment-side Retrofit. It uses the same client and JSON provider as the events one, but
      // with paymentUrlProvider as its address, and the card nonce service below is created from
      // it.
      this.paymentRetrofitProvider = DoubleCheck.provider(HttpProviders.RetrofitMetroFactory.Companion.create(okHttpClientProvider,
          jsonProvider, paymentUrlProvider));
      this.cardNonceServiceProvider = DoubleCheck.provider(CardEntryProviders.Companion.CardNonceServiceMetroFactory.Companion.create(paymentRetrofitProvider));
      // The NetworkMonitor and DeviceInfo factories are built inline and passed straight in,
      // without a DoubleCheck wrapper of their own.
      this.realCreateCardNonceRequestHandlerProvider = DoubleCheck.provider(RealCreateCardNonceRequestHandler.MetroFactory.Companion.create(
          jsonProvider, cardNonceServiceProvider,
          NetworkMonitor.MetroFactory.Companion.create(connectivityManagerProvider), realProvider,
          DeviceInfo.MetroFactory.Companion.create(installerPackageNameProvider, provideLocaleProvider,
              applicationProvider, squareDeviceIdProvider),
          resourcesProvider));
      // Combines the caller's factory with the request handler, event logger and resources. It is
      // the only consumer of cardEntryFactoryInstanceProvider in this graph.
      this.cardEntryActivityControllerProvider = DoubleCheck.provider(ActivityControllerProviders.CardEntryActivityControllerMetroFactory.Companion.create(
          cardEntryFactoryInstanceProvider, realCreateCardNonceRequestHandlerProvider, realProvider, resourcesProvider));
      this.cardEntryStateManagerProvider = DoubleCheck.provider(CardEntryStateManager.MetroFactory.Companion.create(realProvider));
    }

    public Impl(CardEntryActivityControllerFactory cardEntryFactoryInstance, DefaultConstructorMarker marker) {
      this(cardEntryFactoryInstance);
    }

    /**
     * Each of these empty methods carries the qualifier for the provider field of matching name,
     * such as Events for the upload executor and the events Retrofit. The bodies do nothing.
     */
    @EventProviders.Events
    private static void getEventsUploadExecutorProvider$annotations() {
    }

    @EventProviders.EventsUrl
    private static void getEventsUrlProvider$annotations() {
    }

    @HttpProviders.InstallerPackageName
    private static void getInstallerPackageNameProvider$annotations() {
    }

    @HttpProviders.PaymentUrl
    private static void getPaymentUrlProvider$annotations() {
    }

    @EventProviders.Events
    private static void getRetrofitProvider$annotations() {
    }

    @HttpProviders.SquareDeviceId
    private static void getSquareDeviceIdProvider$annotations() {
    }

    @Override
    public final CardEntryActivityController cardEntryActivityController() {
      // The provider returns an untyped value, so the cast fails with ClassCastException if the
      // wired factory yields another type. The same holds for cardStateManager below.
      return (CardEntryActivityController) cardEntryActivityControllerProvider.invoke();
    }

    @Override
    public final CardEntryStateManager cardStateManager() {
      return (CardEntryStateManager) cardEntryStateManagerProvider.invoke();
    }
  }
}
