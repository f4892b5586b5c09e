/*
 * Provides the Retrofit card nonce service to the graph through a factory reached as
 * CardEntryProviders.Companion.CardNonceServiceMetroFactory.
 */
package sqip.internal.nonce;

import retrofit2.Retrofit;

import unnamed.Factory;
import unnamed.NoArgFunction;

public final class CardEntryProviders {
  private CardEntryProviders() {
  }

  /**
   * A nested class only, with no field of the same name, so Companion.X reads as a type path.
   */
  public static final class Companion {
    private Companion() {
    }

    /**
     * The card nonce service on the payment server's Retrofit.
     */
    public static final class CardNonceServiceMetroFactory implements Factory {
      public static final Creator Companion = new Creator();

      private final NoArgFunction retrofit;

      private CardNonceServiceMetroFactory(NoArgFunction retrofit) {
        this.retrofit = retrofit;
      }

      @Override
      public Object invoke() {
        // The Retrofit is invoked on each call, and a new service proxy is created from it.
        return ((Retrofit) retrofit.invoke()).create(CardNonceService.class);
      }

      /**
       * Mirrors a companion object: callers reach create through the static Companion field.
       */
      public static final class Creator {
        private Creator() {
        }

        public Factory create(NoArgFunction retrofit) {
          return new CardNonceServiceMetroFactory(retrofit);
        }
      }
    }
  }
}
