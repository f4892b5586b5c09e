/*
 * Lists the possible verification status values with no attached data. getEntries returns the
 * constants as a list built once from values(), in declaration order.
 */
package sqip.internal.verification.models;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ThreeDsVerificationStatus {
  UNKNOWN_SQUARE_THREEDS_VERIFICATION_STATUS,

  CANCELED,

  CREATED,

  PENDING,

  CHALLENGED,

  COMPLETED,

  FAILED,

  AUTHENTICATED,

  REJECTED,

  ERROR;

  private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

  public static EnumEntries getEntries() {
    return $ENTRIES;
  }
}
