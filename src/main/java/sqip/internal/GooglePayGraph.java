package sqip.internal;

import static sqip.internal.GooglePayGraph.Companion.$$INSTANCE;

import android.app.Application;
import android.net.ConnectivityManager;

import kotlinx.serialization.json.Json;

import sqip.internal.nonce.CreateGooglePayNonceService;
import sqip.internal.nonce.CreateNonceCall;
import sqip.internal.nonce.GooglePayProviders;

import unnamed.a51;
import unnamed.a60;
import unnamed.qk;
import unnamed.qt0;
import unnamed.tj0;
import unnamed.x2;

/**
 * Graph exposing the factory for Google Pay nonce calls. It builds its own providers, none shared
 * with BuyerVerificationActivityGraph.
 */
public interface GooglePayGraph {
  // the Companion field hides the nested class in expressions, so the singleton comes in by static import
  Companion Companion = $$INSTANCE;
  
  static GooglePayGraph invoke() {
    return Companion.invoke();
  }
  
  CreateNonceCall.Factory createNonceCallFactory();
  
  public static final class Companion {
    static final Companion $$INSTANCE = new Companion();
    
    /**
     * getInstance() reads this delegate, whereas invoke() and obtainInstance() build a new Impl on
     * every call.
     */
    private static final a60 instance$delegate;
    
    static {
      x2 initializer = new x2(10);
      instance$delegate = new qt0(initializer);
    }
    
    private static final GooglePayGraph instanceDelegateLambda() {
      return $$INSTANCE.invoke();
    }
    
    /**
     * Each call returns a new graph, not the one held by getInstance().
     */
    public static GooglePayGraph obtainInstance() {
      return instanceDelegateLambda();
    }
    
    public final GooglePayGraph getInstance() {
      return (GooglePayGraph)instance$delegate.getValue();
    }
    
    public final GooglePayGraph invoke() {
      GooglePayGraph graph = new Impl(null);
      return graph;
    }
    
    private Companion() {}
  }
  
  public static final class Impl implements GooglePayGraph {
    private final tj0 applicationProvider;
    
    private final tj0 cardNonceServiceProvider;
    
    private final tj0 connectivityManagerProvider;
    
    private final tj0 installerPackageNameProvider;
    
    private final tj0 jsonProvider;
    
    private final tj0 okHttpClientProvider;
    
    private final tj0 paymentUrlProvider;
    
    private final tj0 provideLocaleProvider;
    
    private final tj0 retrofitProvider;
    
    private final tj0 sharedPreferencesProvider;
    
    private final tj0 squareDeviceIdProvider;
    
    private final tj0 squareTruststoreProvider;
    
    @HttpProviders.InstallerPackageName
    private static void getInstallerPackageNameProvider$annotations() {}
    
    @HttpProviders.PaymentUrl
    private static void getPaymentUrlProvider$annotations() {}
    
    @HttpProviders.SquareDeviceId
    private static void getSquareDeviceIdProvider$annotations() {}
    
    @Override
    public final CreateNonceCall.Factory createNonceCallFactory() {
      // NetworkMonitor and DeviceInfo are created anew for each factory, and the application
      // provider is invoked twice. Only the locale provider is passed unresolved.
      return new CreateNonceCall.Factory((Json)this.jsonProvider.invoke(), (CreateGooglePayNonceService)this.cardNonceServiceProvider.invoke(), new NetworkMonitor((ConnectivityManager)this.connectivityManagerProvider.invoke()), AndroidProviders.INSTANCE.resources((Application)this.applicationProvider.invoke()), new DeviceInfo((String)this.installerPackageNameProvider.invoke(), this.provideLocaleProvider, (Application)this.applicationProvider.invoke(), (String)this.squareDeviceIdProvider.invoke()));
    }
    
    /**
     * Each assignment reads providers assigned above it. Reordering would read a final field
     * before it is set, which does not compile.
     */
    private Impl() {
      this.applicationProvider = AndroidProviders.ApplicationMetroFactory.create();
      this.sharedPreferencesProvider = a51.D(HttpProviders.SharedPreferencesMetroFactory.Companion.create(this.applicationProvider));
      this.jsonProvider = a51.D(HttpProviders.JsonMetroFactory.create());
      this.installerPackageNameProvider = a51.D(HttpProviders.InstallerPackageNameMetroFactory.Companion.create(this.applicationProvider));
      this.squareDeviceIdProvider = a51.D(HttpProviders.SquareDeviceIdMetroFactory.Companion.create(this.sharedPreferencesProvider));
      this.provideLocaleProvider = HttpProviders.ProvideLocaleMetroFactory.Companion.create(this.applicationProvider);
      this.connectivityManagerProvider = a51.D(HttpProviders.ConnectivityManagerMetroFactory.Companion.create(this.applicationProvider));
      this.paymentUrlProvider = a51.D(UrlProviders.PaymentUrlMetroFactory.create());
      this.squareTruststoreProvider = a51.D(HttpProviders.SquareTruststoreMetroFactory.Companion.create(this.applicationProvider));
      // This is the same client assembly as the buyer-verification graph: truststore, Square
      // headers from device id and locale, and gzip.
      this.okHttpClientProvider = a51.D(HttpProviders.OkHttpClientMetroFactory.Companion.create(this.squareTruststoreProvider, SquareHeadersInterceptor.MetroFactory.Companion.create(this.squareDeviceIdProvider, this.provideLocaleProvider), GzipRequestInterceptor.MetroFactory.create()));
      this.retrofitProvider = a51.D(HttpProviders.RetrofitMetroFactory.Companion.create(this.okHttpClientProvider, this.jsonProvider, this.paymentUrlProvider));
      this.cardNonceServiceProvider = a51.D(GooglePayProviders.CardNonceServiceMetroFactory.Companion.create(this.retrofitProvider));
    }
    
    /**
     * The marker is ignored; it only selects this public constructor.
     */
    public Impl(qk marker) {
      this();
    }
  }
}
