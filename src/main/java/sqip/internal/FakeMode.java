package sqip.internal;

import unnamed.kw;
import unnamed.mw;

/**
 * Both methods only reject null and otherwise discard their argument.
 */
public final class FakeMode {
  public static final FakeMode INSTANCE = new FakeMode();
  
  private FakeMode() {}
  
  public final void sendResult(mw result) {
    result.getClass();
  }
  
  public final void setResultsProvider(kw resultsProvider) {
    resultsProvider.getClass();
  }
}
