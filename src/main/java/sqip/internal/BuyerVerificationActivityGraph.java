/*
 * Wires the objects that BuyerVerificationActivity needs for buyer verification. Companion.invoke
 * builds a new Impl on each call, and ActivityComponentProvider keeps one of them. In Impl, the
 * application feeds shared preferences, device id, truststore and locale, which feed one
 * OkHttpClient. That client backs two Retrofit instances, one on the events URL and one on the
 * payment URL. The events side ends in the real EventLogger and the payment side in
 * RealSquareThreeDsClient, and both meet in the controller provider that inject hands to the
 * activity.
 */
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

import unnamed.DefaultConstructorMarker;
import unnamed.DoubleCheck;
import unnamed.Provider;

public abstract interface BuyerVerificationActivityGraph {
  // the Companion field hides the nested class in expressions, so the singleton comes in by static import
  Companion Companion = $$INSTANCE;
  
  /**
   * Static shortcut that returns a new graph on each call; it never reuses an earlier instance.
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
      return new Impl(null);
    }
    
    private Companion() {}
  }
  
  public static final class Impl
    implements BuyerVerificationActivityGraph
  {
    /**
     * Fields initialize in declaration order, so each provider may only read fields declared above
     * it. Moving a field below one that uses it would hand that user a null provider.
     */
    private final Provider applicationProvider = AndroidProviders.ApplicationMetroFactory.create();
    
    private final Provider sharedPreferencesProvider = DoubleCheck.provider(HttpProviders.SharedPreferencesMetroFactory.Companion.create(this.applicationProvider));
    
    private final Provider squareDeviceIdProvider = DoubleCheck.provider(HttpProviders.SquareDeviceIdMetroFactory.Companion.create(this.sharedPreferencesProvider));
    
    private final Provider eventsUploadExecutorProvider = DoubleCheck.provider(EventProviders.Companion.EventsUploadExecutorMetroFactory.create());
    
    /**
     * Unlike most neighbours, resourcesProvider and provideLocaleProvider are not wrapped by
     * DoubleCheck.provider. For resources this means every invoke re-reads getResources from the
     * Application.
     */
    private final Provider resourcesProvider = AndroidProviders.ResourcesMetroFactory.Companion.create(this.applicationProvider);
    
    private final Provider provideLocaleProvider = HttpProviders.ProvideLocaleMetroFactory.Companion.create(this.applicationProvider);
    
    private final Provider jsonProvider = DoubleCheck.provider(HttpProviders.JsonMetroFactory.create());
    
    private final Provider eventsUrlProvider = DoubleCheck.provider(UrlProviders.EventsUrlMetroFactory.create());
    
    private final Provider squareTruststoreProvider = DoubleCheck.provider(HttpProviders.SquareTruststoreMetroFactory.Companion.create(this.applicationProvider));
    
    /**
     * One OkHttpClient provider serves both the events Retrofit and the payment Retrofit below.
     * Its SquareHeadersInterceptor reads the device id and locale providers, and
     * GzipRequestInterceptor is added beside it.
     */
    private final Provider okHttpClientProvider = DoubleCheck.provider(HttpProviders.OkHttpClientMetroFactory.Companion.create(this.squareTruststoreProvider, SquareHeadersInterceptor.MetroFactory.Companion.create(this.squareDeviceIdProvider, this.provideLocaleProvider), GzipRequestInterceptor.MetroFactory.create()));
    
    /**
     * This is the events Retrofit: it uses the same client and Json as the payment one, but is
     * built on eventsUrlProvider through EventProviders instead of HttpProviders.
     */
    private final Provider retrofitProvider = DoubleCheck.provider(EventProviders.Companion.RetrofitMetroFactory.Companion.create(this.okHttpClientProvider, this.jsonProvider, this.eventsUrlProvider));
    
    private final Provider eventStreamServiceProvider = DoubleCheck.provider(EventProviders.Companion.EventStreamServiceMetroFactory.Companion.create(this.retrofitProvider));
    
    /**
     * realProvider is the only EventLogger source here: VerifierEventLogger below and inject both
     * read this same provider.
     */
    private final Provider realProvider = DoubleCheck.provider(EventLogger.Real.MetroFactory.Companion.create(this.eventStreamServiceProvider, this.eventsUploadExecutorProvider, this.jsonProvider, this.resourcesProvider, ApkInfo.MetroFactory.Companion.create(this.applicationProvider), this.provideLocaleProvider, this.squareDeviceIdProvider));
    
    private final Provider speleoIdGeneratorProvider = DoubleCheck.provider(SpeleoIdGenerator.MetroFactory.create());
    
    private final Provider installerPackageNameProvider = DoubleCheck.provider(HttpProviders.InstallerPackageNameMetroFactory.Companion.create(this.applicationProvider));
    
    private final Provider connectivityManagerProvider = DoubleCheck.provider(HttpProviders.ConnectivityManagerMetroFactory.Companion.create(this.applicationProvider));
    
    private final Provider paymentUrlProvider = DoubleCheck.provider(UrlProviders.PaymentUrlMetroFactory.create());
    
    /**
     * This is the payment Retrofit, built on paymentUrlProvider; it feeds the ThreeDs service used
     * by RealSquareThreeDsClient.
     */
    private final Provider paymentRetrofitProvider = DoubleCheck.provider(HttpProviders.RetrofitMetroFactory.Companion.create(this.okHttpClientProvider, this.jsonProvider, this.paymentUrlProvider));
    
    private final Provider squareThreeDsServiceProvider = DoubleCheck.provider(BuyerVerificationProviders.Companion.SquareThreeDsServiceMetroFactory.Companion.create(this.paymentRetrofitProvider));
    
    private final Provider realSquareThreeDsClientProvider = DoubleCheck.provider(RealSquareThreeDsClient.MetroFactory.Companion.create(this.jsonProvider, this.squareThreeDsServiceProvider, NetworkMonitor.MetroFactory.Companion.create(this.connectivityManagerProvider), this.resourcesProvider, DeviceInfo.MetroFactory.Companion.create(this.installerPackageNameProvider, this.provideLocaleProvider, this.applicationProvider, this.squareDeviceIdProvider), BuyerVerificationProviders.Companion.ProvideSpeleoIdMetroFactory.Companion.create(this.speleoIdGeneratorProvider)));
    
    private final Provider threeDS2ServiceProvider = DoubleCheck.provider(NetceteraProviders.Companion.ThreeDS2ServiceMetroFactory.create());
    
    /**
     * The controller gets realSquareThreeDsClientProvider twice, once directly and once inside
     * SquareThreeDsVerifier. It also gets the Netcetera ThreeDS2 service and a delayed executor
     * and background dispatcher taken straight from their factories.
     */
    private final Provider buyerVerificationControllerProvider = DoubleCheck.provider(BuyerVerificationController.MetroFactory.Companion.create(this.realSquareThreeDsClientProvider, SquareThreeDsVerifier.MetroFactory.Companion.create(this.threeDS2ServiceProvider, VerifierEventLogger.MetroFactory.Companion.create(this.realProvider, this.resourcesProvider), this.realSquareThreeDsClientProvider, BuyerVerificationProviders.Companion.DelayedExecutorMetroFactory.create(), BuyerVerificationProviders.Companion.BackgroundDispatcherMetroFactory.create()), this.realProvider, this.resourcesProvider));
    
    private Impl() {}
    
    /**
     * Empty method that only carries the Events qualifier for eventsUploadExecutorProvider; the
     * methods below do the same for their fields.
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
      // Rejects a null activity with NullPointerException before any injection happens.
      instance.getClass();
      // Each inject wraps the controller provider in a new BuyerVerificationControllerFactory, so
      // the activity receives a factory over that provider, not a controller.
      BuyerVerificationActivity.MetroMembersInjector.Companion.injectViewModelFactory(instance, new BuyerVerificationControllerFactory(this.buyerVerificationControllerProvider));
      // The event logger, by contrast, is resolved now by invoking realProvider and cast to
      // EventLogger.
      BuyerVerificationActivity.MetroMembersInjector.Companion.injectEventLogger(instance, (EventLogger)this.realProvider.invoke());
    }
    
    public Impl(DefaultConstructorMarker marker) {
      this();
    }
  }
}
