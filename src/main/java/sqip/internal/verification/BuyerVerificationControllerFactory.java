/*
 * Supplies a ViewModelProvider factory that can build just one kind of view model,
 * BuyerVerificationController, by calling the creator passed to its constructor. MetroFactory
 * holds a source of such creators. Each time it is invoked, it asks that source for a creator and
 * wraps the creator in a new factory. The static methods and the Companion both lead to the same
 * two construction paths.
 */
package sqip.internal.verification;

import androidx.lifecycle.ViewModelProvider$Factory;

import java.util.Collections;
import java.util.Map;

import unnamed.DefaultConstructorMarker;
import unnamed.FactoryProvider;
import unnamed.ViewModel;
import unnamed.ViewModelCreator;
import unnamed.ViewModelProviderSource;

public final class BuyerVerificationControllerFactory implements ViewModelProvider$Factory {
  /**
   * This is a single-entry map keyed by BuyerVerificationController.class, so lookups for any
   * other class find nothing.
   */
  private final Map<Class<?>, ViewModelCreator> providers;

  public BuyerVerificationControllerFactory(ViewModelCreator provider) {
    providers = Collections.singletonMap(BuyerVerificationController.class, provider);
  }

  @Override public <T extends ViewModel> T create(Class<T> modelClass) {
    // For an unregistered class, get returns null and the invoke call throws a
    // NullPointerException. The result is cast to T without a check.
    return (T) providers.get(modelClass).invoke();
  }

  public static final class MetroFactory implements FactoryProvider {
    public static final Companion Companion = new Companion(null);
    private final ViewModelProviderSource myViewModelProvider;

    private MetroFactory(ViewModelProviderSource myViewModelProvider) {
      this.myViewModelProvider = myViewModelProvider;
    }

    /**
     * The marker argument is ignored. This constructor exists so that Companion.create can reach
     * the private one.
     */
    public MetroFactory(ViewModelProviderSource myViewModelProvider, DefaultConstructorMarker marker) {
      this(myViewModelProvider);
    }

    public static final FactoryProvider create(ViewModelProviderSource myViewModelProvider) {
      return Companion.create(myViewModelProvider);
    }

    public static final BuyerVerificationControllerFactory newInstance(ViewModelCreator provider) {
      return Companion.newInstance(provider);
    }

    @Override public final BuyerVerificationControllerFactory invoke() {
      // Nothing is cached: every invoke queries the source again and returns a new factory. The
      // cast assumes the source yields a ViewModelCreator and throws ClassCastException otherwise.
      return Companion.newInstance((ViewModelCreator) myViewModelProvider.invoke());
    }

    // Mirrors the constructor's signature only; not meant to be invoked.
    public final BuyerVerificationControllerFactory mirrorFunction(ViewModelCreator provider) {
      // Always throws, so any call to this method fails immediately.
      throw new IllegalStateException("Never called");
    }

    public static final class Companion {
      private Companion() {
      }

      public Companion(DefaultConstructorMarker marker) {
        this();
      }

      /**
       * Wraps the source in a new provider without calling it. The source is first called on
       * invoke.
       */
      public final FactoryProvider create(ViewModelProviderSource myViewModelProvider) {
        return new MetroFactory(myViewModelProvider, null);
      }

      public final BuyerVerificationControllerFactory newInstance(ViewModelCreator provider) {
        return new BuyerVerificationControllerFactory(provider);
      }
    }
  }
}
