package androidx.fragment.app;

/** Stand-in for AndroidX Fragment: the signal that identifies one running transition effect. */
public final class g {
}
