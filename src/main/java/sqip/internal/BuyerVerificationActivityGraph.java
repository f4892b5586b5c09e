package sqip.internal;

import static sqip.internal.BuyerVerificationActivityGraph.Companion.$$INSTANCE;

import sqip.internal.event.EventLogger;
import sqip.internal.event.EventProviders;
import sqip.internal.verification.BuyerVerificationActivity;
import sqip.internal.verification.BuyerVerificationController;
import sqip.internal.verification.BuyerVerificationControllerFactory;
import sqip.internal.verification.BuyerVerificationProviders;
import sqip.internal.verification.server.RealSquareThreeDsClient;
import sqip.internal.verification.vendor.SquareThreeDsVerifier;
import sqip.internal.verification.vendor.VerifierEventLogger;
import sqip.internal.verification.vendor.netcetera.NetceteraProviders;

import unnamed.a51;
import unnamed.qk;
import unnamed.tj0;

/**
 * Graph that wires the providers needed to inject BuyerVerificationActivity.
 */
public abstract interface BuyerVerificationActivityGraph {
  // the Companion field hides the nested class in expressions, so the singleton comes in by static import
  Companion Companion = $$INSTANCE;
  
  /**
   * Every call builds a fresh Impl with its own providers. ActivityComponentProvider keeps one for
   * reuse.
   */
  static BuyerVerificationActivityGraph invoke() {
    return Companion.invoke();
  }
  
  public abstract void inject(BuyerVerificationActivity activity);
  
  public static final class Companion
  {
    static final Companion $$INSTANCE = new Companion();
    
    public final BuyerVerificationActivityGraph invoke()
    {
      BuyerVerificationActivityGraph graph = new Impl(null);
      return graph;
    }
    
    private Companion() {}
  }
  
  public static final class Impl
    implements BuyerVerificationActivityGraph
  {
    /**
     * Field initializers run top to bottom, so each provider must stay below the providers it
     * reads. Reading one declared later would yield null.
     */
    private final tj0 applicationProvider = AndroidProviders.ApplicationMetroFactory.create();
    
    private final tj0 sharedPreferencesProvider = a51.D(HttpProviders.SharedPreferencesMetroFactory.Companion.create(this.applicationProvider));
    
    private final tj0 squareDeviceIdProvider = a51.D(HttpProviders.SquareDeviceIdMetroFactory.Companion.create(this.sharedPreferencesProvider));
    
    private final tj0 eventsUploadExecutorProvider = a51.D(EventProviders.Companion.EventsUploadExecutorMetroFactory.create());
    
    private final tj0 resourcesProvider = AndroidProviders.ResourcesMetroFactory.Companion.create(this.applicationProvider);
    
    private final tj0 provideLocaleProvider = HttpProviders.ProvideLocaleMetroFactory.Companion.create(this.applicationProvider);
    
    private final tj0 jsonProvider = a51.D(HttpProviders.JsonMetroFactory.create());
    
    private final tj0 eventsUrlProvider = a51.D(UrlProviders.EventsUrlMetroFactory.create());
    
    private final tj0 squareTruststoreProvider = a51.D(HttpProviders.SquareTruststoreMetroFactory.Companion.create(this.applicationProvider));
    
    /**
     * One client serves both the events Retrofit and the payment Retrofit, so both share the
     * truststore and the header and gzip interceptors.
     */
    private final tj0 okHttpClientProvider = a51.D(HttpProviders.OkHttpClientMetroFactory.Companion.create(this.squareTruststoreProvider, SquareHeadersInterceptor.MetroFactory.Companion.create(this.squareDeviceIdProvider, this.provideLocaleProvider), GzipRequestInterceptor.MetroFactory.create()));
    
    private final tj0 retrofitProvider = a51.D(EventProviders.Companion.RetrofitMetroFactory.Companion.create(this.okHttpClientProvider, this.jsonProvider, this.eventsUrlProvider));
    
    private final tj0 eventStreamServiceProvider = a51.D(EventProviders.Companion.EventStreamServiceMetroFactory.Companion.create(this.retrofitProvider));
    
    /**
     * The same event logger provider feeds the verifier's logger and is also injected into the
     * activity.
     */
    private final tj0 realProvider = a51.D(EventLogger.Real.MetroFactory.Companion.create(this.eventStreamServiceProvider, this.eventsUploadExecutorProvider, this.jsonProvider, this.resourcesProvider, ApkInfo.MetroFactory.Companion.create(this.applicationProvider), this.provideLocaleProvider, this.squareDeviceIdProvider));
    
    private final tj0 speleoIdGeneratorProvider = a51.D(SpeleoIdGenerator.MetroFactory.create());
    
    private final tj0 installerPackageNameProvider = a51.D(HttpProviders.InstallerPackageNameMetroFactory.Companion.create(this.applicationProvider));
    
    private final tj0 connectivityManagerProvider = a51.D(HttpProviders.ConnectivityManagerMetroFactory.Companion.create(this.applicationProvider));
    
    private final tj0 paymentUrlProvider = a51.D(UrlProviders.PaymentUrlMetroFactory.create());
    
    /**
     * This second Retrofit comes from HttpProviders with the payment URL, separate from the events
     * one above.
     */
    private final tj0 retrofitProvider2 = a51.D(HttpProviders.RetrofitMetroFactory.Companion.create(this.okHttpClientProvider, this.jsonProvider, this.paymentUrlProvider));
    
    private final tj0 squareThreeDsServiceProvider = a51.D(BuyerVerificationProviders.Companion.SquareThreeDsServiceMetroFactory.Companion.create(this.retrofitProvider2));
    
    private final tj0 realSquareThreeDsClientProvider = a51.D(RealSquareThreeDsClient.MetroFactory.Companion.create(this.jsonProvider, this.squareThreeDsServiceProvider, NetworkMonitor.MetroFactory.Companion.create(this.connectivityManagerProvider), this.resourcesProvider, DeviceInfo.MetroFactory.Companion.create(this.installerPackageNameProvider, this.provideLocaleProvider, this.applicationProvider, this.squareDeviceIdProvider), BuyerVerificationProviders.Companion.ProvideSpeleoIdMetroFactory.Companion.create(this.speleoIdGeneratorProvider)));
    
    private final tj0 threeDS2ServiceProvider = a51.D(NetceteraProviders.Companion.ThreeDS2ServiceMetroFactory.create());
    
    /**
     * realSquareThreeDsClientProvider goes both to the controller and to the verifier, so they
     * draw from the same provider.
     */
    private final tj0 buyerVerificationControllerProvider = a51.D(BuyerVerificationController.MetroFactory.Companion.create(this.realSquareThreeDsClientProvider, SquareThreeDsVerifier.MetroFactory.Companion.create(this.threeDS2ServiceProvider, VerifierEventLogger.MetroFactory.Companion.create(this.realProvider, this.resourcesProvider), this.realSquareThreeDsClientProvider, BuyerVerificationProviders.Companion.DelayedExecutorMetroFactory.create(), BuyerVerificationProviders.Companion.BackgroundDispatcherMetroFactory.create()), this.realProvider, this.resourcesProvider));
    
    private Impl() {}
    
    /**
     * These empty methods only carry qualifier annotations for the providers they name. No code in
     * this class calls them.
     */
    @EventProviders.Events
    private static void getEventsUploadExecutorProvider$annotations() {}
    
    @EventProviders.EventsUrl
    private static void getEventsUrlProvider$annotations() {}
    
    @HttpProviders.InstallerPackageName
    private static void getInstallerPackageNameProvider$annotations() {}
    
    @HttpProviders.PaymentUrl
    private static void getPaymentUrlProvider$annotations() {}
    
    @EventProviders.Events
    private static void getRetrofitProvider$annotations() {}
    
    @HttpProviders.SquareDeviceId
    private static void getSquareDeviceIdProvider$annotations() {}
    
    @Override
    public final void inject(BuyerVerificationActivity instance)
    {
      // A null activity throws before either member is injected.
      instance.getClass();
      // The factory receives the controller provider itself rather than a controller. The event
      // logger, by contrast, is resolved here.
      BuyerVerificationActivity.MetroMembersInjector.Companion.injectViewModelFactory(instance, new BuyerVerificationControllerFactory(this.buyerVerificationControllerProvider));
      BuyerVerificationActivity.MetroMembersInjector.Companion.injectEventLogger(instance, (EventLogger)this.realProvider.invoke());
    }
    
    /**
     * The marker is ignored; it only selects this public constructor.
     */
    public Impl(qk marker) {
      this();
    }
  }
}
