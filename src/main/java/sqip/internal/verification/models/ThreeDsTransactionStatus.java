/*
 * Enumerates 3-D Secure transaction statuses, each paired with a one-letter code. It also builds a
 * serializer that reads and writes each constant under that code rather than its Java name.
 * Companion.serializer returns the instance held by the lazy delegate. buildSerializer, by
 * contrast, builds a new one on every call.
 */
package sqip.internal.verification.models;

import java.lang.annotation.Annotation;
import java.util.ArrayList;
import java.util.List;

import unnamed.ArraysKt;
import unnamed.DefaultConstructorMarker;
import unnamed.EnumDescriptor;
import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import unnamed.EnumSerializer;
import unnamed.KSerializer;
import unnamed.Lazy;
import unnamed.LazyInitializer;
import unnamed.LazyKt;
import unnamed.Serializable;

@Serializable
public enum ThreeDsTransactionStatus {
  /**
   * Successful authentication
   */
  AUTHENTICATED("Y"),

  /**
   * Failed authentication
   */
  NOT_AUTHENTICATED("N"),

  /**
   * Authentication could not be performed
   */
  UNABLE_TO_PERFORM_AUTHENTICATION("U"),

  /**
   * Attempted authentication
   */
  AUTHENTICATION_ATTEMPTED("A"),

  /**
   * Authentication was rejected
   */
  AUTHENTICATION_ATTEMPT_REJECTED("R"),

  /**
   * Challenge required.
   */
  CHALLENGE_REQUIRED("C"),

  /**
   * Decoupled authentication required.
   */
  DECOUPLED_AUTHENTICATION_REQUIRED("D");

  /**
   * Built once from values(), so getEntries exposes the constants in declaration order.
   */
  private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
  public static final Companion Companion = new Companion(null);
  /**
   * Companion.get$cachedSerializer reads this delegate, so every serializer() call returns
   * whatever it holds.
   */
  private static final Lazy $cachedSerializer$delegate = LazyKt.lazy(new LazyInitializer(28));

  /**
   * The one-letter code for this constant, the same letter listed for it in newSerializer.
   */
  private final String value;

  ThreeDsTransactionStatus(final String value) {
    this.value = value;
  }

  // Builds the enum serializer, registering each constant under its serial name.
  private static final KSerializer newSerializer() {
    ThreeDsTransactionStatus[] statuses = values();
    // Codes are matched to constants by array index, so this array must follow the declaration
    // order. If a constant is added without a code here, getOrNull returns null and the constant's
    // name() is used instead.
    String[] serialNames = {"Y", "N", "U", "A", "R", "C", "D"};
    // Every entry is null, so the annotation loop below is skipped for each constant. It runs only
    // if an entry here is filled in.
    Annotation[][] annotations = {null, null, null, null, null, null, null};
    EnumDescriptor descriptor =
        new EnumDescriptor("sqip.internal.verification.models.ThreeDsTransactionStatus", statuses.length);
    int index = 0;
    for (ThreeDsTransactionStatus status : statuses) {
      int nextIndex = index + 1;
      String serialName = ArraysKt.getOrNull(index, serialNames);
      if (serialName == null) {
        serialName = status.name();
      }
      // Each constant adds one element in declaration order. For example, CHALLENGE_REQUIRED at
      // index 5 is registered under "C".
      descriptor.addElement(serialName, false);
      Annotation[] constantAnnotations = ArraysKt.getOrNull(index, annotations);
      if (constantAnnotations != null) {
        for (Annotation annotation : constantAnnotations) {
          int elementIndex = descriptor.elementIndex;
          List[] propertiesAnnotations = descriptor.propertiesAnnotations;
          List list = propertiesAnnotations[elementIndex];
          // The annotation list for an element is created the first time an annotation is attached
          // to it, with room for one.
          if (list == null) {
            list = new ArrayList<>(1);
            propertiesAnnotations[descriptor.elementIndex] = list;
          }
          list.add(annotation);
        }
      }
      index = nextIndex;
    }
    EnumSerializer serializer =
        new EnumSerializer("sqip.internal.verification.models.ThreeDsTransactionStatus", statuses);
    // Installing this descriptor makes the serializer use the letter codes, so AUTHENTICATED is
    // written and read as "Y".
    serializer.overriddenDescriptor = descriptor;
    return serializer;
  }

  /**
   * Returns a new serializer on every call, not the cached one.
   */
  public static KSerializer buildSerializer() {
    return newSerializer();
  }

  public static EnumEntries getEntries() {
    return $ENTRIES;
  }

  public final String getValue() {
    return this.value;
  }

  public static final class Companion {
    private Companion() {
    }

    public Companion(DefaultConstructorMarker marker) {
      this();
    }

    private final KSerializer get$cachedSerializer() {
      return (KSerializer) ThreeDsTransactionStatus.$cachedSerializer$delegate.getValue();
    }

    public final KSerializer serializer() {
      return get$cachedSerializer();
    }
  }
}
