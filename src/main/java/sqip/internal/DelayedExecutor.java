package sqip.internal;

import unnamed.kw;

public abstract interface DelayedExecutor
{
  /**
   * The unit of delay and the thread that runs action are left to implementations.
   */
  public abstract void execute(long delay, kw action);
}
