/*
 * Exposes the controller and the submit-once state manager that the card entry screen pulls from
 * its graph.
 */
package sqip.internal.nonce;

import sqip.internal.CardEntryActivityController;
import sqip.internal.CardEntryStateManager;

/**
 * What the card entry screen takes from its graph.
 */
public interface CardEntryActivityComponent {
  CardEntryActivityController cardEntryActivityController();

  CardEntryStateManager cardStateManager();
}
