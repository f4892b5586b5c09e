/*
 * A static create returns a Factory that builds a new NetceteraThreeDS2ServiceAdapter through its
 * no-argument constructor each time it is invoked.
 */
package sqip.internal.verification.vendor.netcetera;

import unnamed.Factory;

/**
 * Provides the 3DS service over the vendor SDK.
 */
public final class NetceteraProviders {
  private NetceteraProviders() {}

  public static final class Companion {
    private Companion() {}

    public static final class ThreeDS2ServiceMetroFactory {
      public static Factory create() {
        return NetceteraThreeDS2ServiceAdapter::new;
      }
    }
  }
}
