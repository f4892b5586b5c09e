/*
 * Lets several ChallengeStatusReceivers see each challenge outcome through the single receiver a
 * transaction accepts. The vararg order is the call order, and optional receivers can be passed
 * straight in as null.
 */
package sqip.internal.verification.vendor

import sqip.internal.verification.threeds.transaction.challenge.ChallengeStatusReceiver
import sqip.internal.verification.threeds.transaction.challenge.ChallengeStatusReceiver.CompletionEvent
import sqip.internal.verification.threeds.transaction.challenge.ChallengeStatusReceiver.ProtocolErrorEvent
import sqip.internal.verification.threeds.transaction.challenge.ChallengeStatusReceiver.RuntimeErrorEvent

/** Forwards every challenge outcome to each receiver that is not null, in order. */
internal class CompositeChallengeStatusReceiver(
  private vararg val receivers: ChallengeStatusReceiver?
) : ChallengeStatusReceiver {
  /**
   * All five methods forward the same event object to each receiver. If one receiver throws,
   * forEach stops there, later receivers miss the event and the exception goes to the caller.
   */
  override fun completed(event: CompletionEvent) = receivers.forEach { it?.completed(event) }

  override fun protocolError(event: ProtocolErrorEvent) = receivers.forEach { it?.protocolError(event) }

  override fun runtimeError(event: RuntimeErrorEvent) = receivers.forEach { it?.runtimeError(event) }

  override fun cancelled() = receivers.forEach { it?.cancelled() }

  override fun timedout() = receivers.forEach { it?.timedout() }
}
