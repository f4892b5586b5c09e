/*
 * Both methods only null-check their argument and then return, so the results and providers passed
 * in are discarded.
 */
package sqip.internal;

import unnamed.FakeModeResult;
import unnamed.NoArgFunction;

public final class FakeMode {
  public static final FakeMode INSTANCE = new FakeMode();
  
  private FakeMode() {}
  
  public final void sendResult(FakeModeResult result) {
    result.getClass();
  }
  
  public final void setResultsProvider(NoArgFunction resultsProvider) {
    resultsProvider.getClass();
  }
}
