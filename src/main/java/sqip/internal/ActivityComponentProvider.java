/*
 * Holds one process-wide BuyerVerificationActivityGraph in a static field and builds it on first
 * request. clear drops it, so the next getActivityComponent builds a fresh graph, and setForTest
 * replaces it outright.
 */
package sqip.internal;

public final class ActivityComponentProvider {
  public static final ActivityComponentProvider INSTANCE = new ActivityComponentProvider();
  
  private static BuyerVerificationActivityGraph activityComponentInternal;
  
  private ActivityComponentProvider() {}
  
  private final BuyerVerificationActivityGraph getActivityComponentInternal() {
    if (activityComponentInternal == null) {
      activityComponentInternal = BuyerVerificationActivityGraph.Companion.invoke();
    }
    return activityComponentInternal;
  }
  
  public final void clear() {
    activityComponentInternal = null;
  }
  
  public final BuyerVerificationActivityGraph getActivityComponent() {
    BuyerVerificationActivityGraph activityComponent = getActivityComponentInternal();
    activityComponent.getClass();
    return activityComponent;
  }
  
  public final void setForTest(BuyerVerificationActivityGraph activityComponent) {
    // getClass throws NullPointerException on null, so a null graph is refused rather than stored.
    activityComponent.getClass();
    activityComponentInternal = activityComponent;
  }
}
