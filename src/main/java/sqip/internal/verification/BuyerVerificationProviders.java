/*
 * These are static factory builders for the dependency graph. Each create takes its upstream
 * providers as NoArgFunction and returns a Factory lambda that resolves them only when the Factory
 * is invoked. Nothing is cached here, so every invocation makes a new service, trace id or
 * executor, or reads the dispatcher again. The first two builders are reached through a singleton
 * Companion field, the last two through a static create.
 */
package sqip.internal.verification;

import android.os.Handler;
import android.os.Looper;

import kotlinx.coroutines.Dispatchers;

import retrofit2.Retrofit;

import sqip.internal.DelayedExecutor;
import sqip.internal.SpeleoIdGenerator;
import sqip.internal.verification.server.SquareThreeDsService;

import unnamed.Factory;
import unnamed.NoArgFunction;

/**
 * Providers of the buyer verification graph.
 */
public final class BuyerVerificationProviders {
  private BuyerVerificationProviders() {}

  public static final class Companion {
    private Companion() {}

    public static final class SquareThreeDsServiceMetroFactory {
      public static final SquareThreeDsServiceMetroFactory Companion = new SquareThreeDsServiceMetroFactory();

      public Factory create(NoArgFunction retrofit) {
        // Retrofit's create builds a dynamic implementation of the SquareThreeDsService interface,
        // backed by the Retrofit instance the provider returns.
        return () -> ((Retrofit) retrofit.invoke()).create(SquareThreeDsService.class);
      }
    }

    /** A new trace id for every client made. */
    public static final class ProvideSpeleoIdMetroFactory {
      public static final ProvideSpeleoIdMetroFactory Companion = new ProvideSpeleoIdMetroFactory();

      public Factory create(NoArgFunction generator) {
        return () -> ((SpeleoIdGenerator) generator.invoke()).generate();
      }
    }

    /**
     * Runs the action on the main thread at the given wall-clock time in milliseconds, at once if
     * that time has passed.
     */
    public static final class DelayedExecutorMetroFactory {
      public static Factory create() {
        // The delay is the target time minus now, floored at zero. A time 1500 ms in the past
        // posts with delay 0; a time 2000 ms ahead posts with delay 2000. Each call makes a new
        // Handler on the main looper.
        return () -> (DelayedExecutor) (time, action) -> new Handler(Looper.getMainLooper())
            .postDelayed(action::invoke, Math.max(0, time - System.currentTimeMillis()));
      }
    }

    public static final class BackgroundDispatcherMetroFactory {
      public static Factory create() {
        // The method reference reads Dispatchers.IO each time the Factory is invoked.
        return Dispatchers::getIO;
      }
    }
  }
}
