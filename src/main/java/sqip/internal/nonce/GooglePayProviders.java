/*
 * Supplies the Google Pay nonce service by asking a Retrofit instance for an implementation of
 * CreateGooglePayNonceService. The singleton INSTANCE does the work. CardNonceServiceMetroFactory
 * holds a Provider of Retrofit, and its invoke, its static cardNonceService and its Companion all
 * end in INSTANCE.cardNonceService, so the lookup lives in one place.
 */
package sqip.internal.nonce;

import retrofit2.Retrofit;
import unnamed.DefaultConstructorMarker;
import unnamed.Factory;
import unnamed.Provider;

public final class GooglePayProviders {
  public static final GooglePayProviders INSTANCE = new GooglePayProviders();

  private GooglePayProviders() {
  }

  public final CreateGooglePayNonceService cardNonceService(Retrofit retrofit) {
    // retrofit.create must return an object of the requested class; anything else throws
    // ClassCastException here.
    return retrofit.create(CreateGooglePayNonceService.class);
  }

  /**
   * A [unnamed.Factory] for [CreateGooglePayNonceService] instances.
   */
  public static final class CardNonceServiceMetroFactory implements Factory {
    public static final Companion Companion = new Companion(null);

    private final Provider retrofit;

    private CardNonceServiceMetroFactory(Provider retrofit) {
      this.retrofit = retrofit;
    }

    /**
     * The marker argument is ignored. Companion.create passes null for it, and this overload only
     * forwards to the private constructor.
     */
    public CardNonceServiceMetroFactory(Provider retrofit, DefaultConstructorMarker marker) {
      this(retrofit);
    }

    // Mirrors the provider signature; never invoked at runtime.
    public final CreateGooglePayNonceService mirrorFunction(Retrofit retrofit) {
      throw new IllegalStateException("Never called");
    }

    @Override
    public final CreateGooglePayNonceService invoke() {
      // Pulls a Retrofit from the provider on every call and builds a new service from it, so
      // nothing is cached at this level. A provider that yields anything but a Retrofit fails with
      // ClassCastException at the cast.
      return Companion.cardNonceService((Retrofit) retrofit.invoke());
    }

    public static final CreateGooglePayNonceService cardNonceService(Retrofit retrofit) {
      return Companion.cardNonceService(retrofit);
    }

    public static final Factory create(Provider retrofit) {
      return Companion.create(retrofit);
    }

    public static final class Companion {
      private Companion() {
      }

      public Companion(DefaultConstructorMarker marker) {
        this();
      }

      public final CreateGooglePayNonceService cardNonceService(Retrofit retrofit) {
        return GooglePayProviders.INSTANCE.cardNonceService(retrofit);
      }

      public final Factory create(Provider retrofit) {
        return new CardNonceServiceMetroFactory(retrofit, null);
      }
    }
  }
}
