/*
 * Builds the objects needed to create Google Pay nonces. An Application-rooted chain of
 * preferences, device id, locale, truststore and OkHttpClient leads to one Retrofit on the payment
 * URL and to the card nonce service made from it. createNonceCallFactory assembles a
 * CreateNonceCall.Factory from that service, Json, a network monitor, resources and device info.
 * Companion.invoke builds a new Impl on every call, while getInstance returns the value held by a
 * SynchronizedLazy created when Companion initializes.
 */
package sqip.internal;

import static sqip.internal.GooglePayGraph.Companion.$$INSTANCE;

import android.app.Application;
import android.net.ConnectivityManager;

import kotlinx.serialization.json.Json;

import sqip.internal.nonce.CreateGooglePayNonceService;
import sqip.internal.nonce.CreateNonceCall;
import sqip.internal.nonce.GooglePayProviders;

import unnamed.DefaultConstructorMarker;
import unnamed.DoubleCheck;
import unnamed.GooglePayLazyInitializer;
import unnamed.Lazy;
import unnamed.Provider;
import unnamed.SynchronizedLazy;

public interface GooglePayGraph {
  // the Companion field hides the nested class in expressions, so the singleton comes in by static import
  Companion Companion = $$INSTANCE;
  
  /**
   * Returns a fresh graph, not the one held behind getInstance.
   */
  static GooglePayGraph invoke() {
    return Companion.invoke();
  }
  
  CreateNonceCall.Factory createNonceCallFactory();
  
  public static final class Companion {
    static final Companion $$INSTANCE = new Companion();
    
    private static final Lazy instance$delegate;
    
    static {
      // getInstance casts whatever this lazy's getValue returns to GooglePayGraph, so the
      // initializer decides what that is.
      GooglePayLazyInitializer initializer = new GooglePayLazyInitializer(10);
      instance$delegate = new SynchronizedLazy(initializer);
    }
    
    private static final GooglePayGraph instanceDelegateLambda() {
      return $$INSTANCE.invoke();
    }
    
    /**
     * Although it goes through instanceDelegateLambda, this builds a new Impl via invoke and never
     * reads instance$delegate.
     */
    public static GooglePayGraph obtainInstance() {
      return instanceDelegateLambda();
    }
    
    public final GooglePayGraph getInstance() {
      return (GooglePayGraph)instance$delegate.getValue();
    }
    
    public final GooglePayGraph invoke() {
      return new Impl(null);
    }
    
    private Companion() {}
  }
  
  public static final class Impl implements GooglePayGraph {
    private final Provider applicationProvider;
    
    private final Provider cardNonceServiceProvider;
    
    private final Provider connectivityManagerProvider;
    
    private final Provider installerPackageNameProvider;
    
    private final Provider jsonProvider;
    
    private final Provider okHttpClientProvider;
    
    private final Provider paymentUrlProvider;
    
    private final Provider provideLocaleProvider;
    
    private final Provider retrofitProvider;
    
    private final Provider sharedPreferencesProvider;
    
    private final Provider squareDeviceIdProvider;
    
    private final Provider squareTruststoreProvider;
    
    @HttpProviders.InstallerPackageName
    private static void getInstallerPackageNameProvider$annotations() {}
    
    @HttpProviders.PaymentUrl
    private static void getPaymentUrlProvider$annotations() {}
    
    @HttpProviders.SquareDeviceId
    private static void getSquareDeviceIdProvider$annotations() {}
    
    /**
     * Returns a new Factory on each call. Json, the nonce service, the connectivity manager, the
     * installer package name and the device id come from DoubleCheck-wrapped providers, while
     * NetworkMonitor and DeviceInfo are constructed fresh each time.
     */
    @Override
    public final CreateNonceCall.Factory createNonceCallFactory() {
      // Resources are read straight from AndroidProviders rather than through a provider, and
      // DeviceInfo receives the locale provider itself, not a locale value.
      return new CreateNonceCall.Factory((Json)this.jsonProvider.invoke(), (CreateGooglePayNonceService)this.cardNonceServiceProvider.invoke(), new NetworkMonitor((ConnectivityManager)this.connectivityManagerProvider.invoke()), AndroidProviders.INSTANCE.resources((Application)this.applicationProvider.invoke()), new DeviceInfo((String)this.installerPackageNameProvider.invoke(), this.provideLocaleProvider, (Application)this.applicationProvider.invoke(), (String)this.squareDeviceIdProvider.invoke()));
    }
    
    /**
     * Each provider is assigned after every field it reads. Java rejects reading a blank final
     * field through this before it is assigned, so reordering these lines fails to compile.
     */
    private Impl() {
      this.applicationProvider = AndroidProviders.ApplicationMetroFactory.create();
      this.sharedPreferencesProvider = DoubleCheck.provider(HttpProviders.SharedPreferencesMetroFactory.Companion.create(this.applicationProvider));
      this.jsonProvider = DoubleCheck.provider(HttpProviders.JsonMetroFactory.create());
      this.installerPackageNameProvider = DoubleCheck.provider(HttpProviders.InstallerPackageNameMetroFactory.Companion.create(this.applicationProvider));
      this.squareDeviceIdProvider = DoubleCheck.provider(HttpProviders.SquareDeviceIdMetroFactory.Companion.create(this.sharedPreferencesProvider));
      this.provideLocaleProvider = HttpProviders.ProvideLocaleMetroFactory.Companion.create(this.applicationProvider);
      this.connectivityManagerProvider = DoubleCheck.provider(HttpProviders.ConnectivityManagerMetroFactory.Companion.create(this.applicationProvider));
      this.paymentUrlProvider = DoubleCheck.provider(UrlProviders.PaymentUrlMetroFactory.create());
      this.squareTruststoreProvider = DoubleCheck.provider(HttpProviders.SquareTruststoreMetroFactory.Companion.create(this.applicationProvider));
      // The OkHttpClient takes the truststore, a SquareHeadersInterceptor fed with device id and
      // locale, and GzipRequestInterceptor. In this graph only one Retrofit uses it, the one on
      // the payment URL.
      this.okHttpClientProvider = DoubleCheck.provider(HttpProviders.OkHttpClientMetroFactory.Companion.create(this.squareTruststoreProvider, SquareHeadersInterceptor.MetroFactory.Companion.create(this.squareDeviceIdProvider, this.provideLocaleProvider), GzipRequestInterceptor.MetroFactory.create()));
      this.retrofitProvider = DoubleCheck.provider(HttpProviders.RetrofitMetroFactory.Companion.create(this.okHttpClientProvider, this.jsonProvider, this.paymentUrlProvider));
      this.cardNonceServiceProvider = DoubleCheck.provider(GooglePayProviders.CardNonceServiceMetroFactory.Companion.create(this.retrofitProvider));
    }
    
    public Impl(DefaultConstructorMarker marker) {
      this();
    }
  }
}
