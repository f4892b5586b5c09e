/*
 * Runs a no-argument action after a delay whose unit implementations define.
 */
package sqip.internal;

import unnamed.NoArgFunction;

public abstract interface DelayedExecutor
{
  public abstract void execute(long delay, NoArgFunction action);
}
