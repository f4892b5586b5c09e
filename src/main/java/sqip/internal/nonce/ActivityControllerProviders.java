/*
 * Builds the card entry controller for the screen's graph by handing the request handler to the
 * screen's own controller factory.
 */
package sqip.internal.nonce;

import unnamed.Factory;
import unnamed.NoArgFunction;

public final class ActivityControllerProviders {
  private ActivityControllerProviders() {
  }

  /**
   * Builds the controller through the screen's factory. The event logger and resources providers
   * are taken for the graph's shape and not invoked.
   */
  public static final class CardEntryActivityControllerMetroFactory implements Factory {
    public static final Creator Companion = new Creator();

    /**
     * Provides the CardEntryActivityControllerFactory that holds the screen.
     */
    private final NoArgFunction factory;
    private final NoArgFunction requestHandler;

    private CardEntryActivityControllerMetroFactory(NoArgFunction factory, NoArgFunction requestHandler) {
      this.factory = factory;
      this.requestHandler = requestHandler;
    }

    @Override
    public Object invoke() {
      // Both providers are invoked on each call, so each invoke yields a new controller.
      return ((CardEntryActivityControllerFactory) factory.invoke())
          .create((RealCreateCardNonceRequestHandler) requestHandler.invoke());
    }

    public static final class Creator {
      private Creator() {
      }

      public Factory create(NoArgFunction factory, NoArgFunction requestHandler,
          NoArgFunction eventLogger, NoArgFunction resources) {
        return new CardEntryActivityControllerMetroFactory(factory, requestHandler);
      }
    }
  }
}
