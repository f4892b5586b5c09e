/*
 * Lets a 3DS transaction show and hide progress. An implementation that tracks its own state
 * overrides isProgressShown.
 */
package sqip.internal.verification.threeds.ui

/** The progress view shown while the 3DS authentication runs. */
interface ProgressView {
  fun showProgress()

  fun hideProgress()

  /** Nothing tracks the state, so a view is taken as shown and is always hidden. */
  val isProgressShown: Boolean
    get() = true
}
