/*
 * Ties the card entry screen into its graph. The screen creates this holder, and the graph later
 * passes in the request handler to build a controller bound to that activity.
 */
package sqip.internal.nonce;

import sqip.internal.CardEntryActivity;
import sqip.internal.CardEntryActivityController;

/**
 * Made by the card entry screen for its graph: builds the screen's controller around it.
 */
public final class CardEntryActivityControllerFactory {
  private final CardEntryActivity activity;

  public CardEntryActivityControllerFactory(CardEntryActivity activity) {
    this.activity = activity;
  }

  public CardEntryActivityController create(RealCreateCardNonceRequestHandler requestHandler) {
    return new CardEntryActivityController(activity, requestHandler);
  }
}
